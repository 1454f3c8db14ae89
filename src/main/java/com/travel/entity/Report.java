/*
 * Holds one expense report line: its id, type, date, amount, address, detail and paid flag as
 * plain values, plus its remark items and attendees, all serializable so the whole report can
 * travel as one extra.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 报销单明细; lists start empty
public class Report implements Serializable {
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int reportId;
	private String type;
	private String date;
	private String amount;
	private String address;
	private String detail;
	private String other;
	/**
	 * Kept as a string rather than a boolean; its values are whatever the caller stores.
	 */
	private String isPaid;
	/**
	 * Both lists have getters only, so callers add to the returned lists in place; nothing here
	 * replaces them or sets them to null.
	 */
	private ArrayList<RemarkItem> remarks = new ArrayList<RemarkItem>();
	private ArrayList<Attendee> attendees = new ArrayList<Attendee>();

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getIsPaid() {
		return isPaid;
	}

	public void setIsPaid(String isPaid) {
		this.isPaid = isPaid;
	}

	public ArrayList<RemarkItem> getRemarks() {
		return remarks;
	}

	public ArrayList<Attendee> getAttendees() {
		return attendees;
	}
}
