/*
 * Serializable view of one claim with its reason, application and claim numbers, amounts, status
 * and approval levels, plus lists of claim items and claimers. All fields are public and mirrored
 * by plain accessors, so code may set them either way with the same effect.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClaimView implements Serializable {
	public String reason;
	public String appNo;
	public String apptime;
	/**
	 * Amount fields are strings, so sums or comparisons between claimAmount, estimateAmount and
	 * realPaid need parsing first.
	 */
	public String claimAmount;
	public String claimNo;
	/**
	 * Status is kept twice, as text and as an int, and nothing here keeps the two consistent.
	 */
	public String state;
	public int stateValue;
	/**
	 * Level counters are ints defaulting to 0; no check ties currentLevel to maxLevel.
	 */
	public int currentLevel;
	public String estimateAmount;
	public int maxLevel;
	public String psgs;
	public String realPaid;
	/**
	 * Both lists start empty rather than null, though the setters can still replace them with
	 * null.
	 */
	public ArrayList<ClaimItem> claimItems = new ArrayList<ClaimItem>();
	public ArrayList<ClaimInfo> claimers = new ArrayList<ClaimInfo>();

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getApptime() {
		return apptime;
	}

	public void setApptime(String apptime) {
		this.apptime = apptime;
	}

	public String getClaimAmount() {
		return claimAmount;
	}

	public void setClaimAmount(String claimAmount) {
		this.claimAmount = claimAmount;
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getStateValue() {
		return stateValue;
	}

	public void setStateValue(int stateValue) {
		this.stateValue = stateValue;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public String getEstimateAmount() {
		return estimateAmount;
	}

	public void setEstimateAmount(String estimateAmount) {
		this.estimateAmount = estimateAmount;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public String getPsgs() {
		return psgs;
	}

	public void setPsgs(String psgs) {
		this.psgs = psgs;
	}

	public String getRealPaid() {
		return realPaid;
	}

	public void setRealPaid(String realPaid) {
		this.realPaid = realPaid;
	}

	public ArrayList<ClaimItem> getClaimItems() {
		return claimItems;
	}

	public void setClaimItems(ArrayList<ClaimItem> claimItems) {
		this.claimItems = claimItems;
	}

	public ArrayList<ClaimInfo> getClaimers() {
		return claimers;
	}

	public void setClaimers(ArrayList<ClaimInfo> claimers) {
		this.claimers = claimers;
	}

}
