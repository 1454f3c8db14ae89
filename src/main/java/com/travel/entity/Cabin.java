/*
 * Serializable fare record for one cabin on a flight, holding codes, fare types and amounts mostly
 * as strings. Its one piece of logic is getPrice, which lets records filled through either field
 * family yield a price; the price sort reads that value from each flight's first cabin.
 */
package com.travel.entity;

import java.io.Serializable;

public class Cabin implements Serializable {
	/**
	 * Capitalized fields form a second naming family beside the lowercase ones below, each with
	 * its own accessor pair.
	 */
	private String BaseFare;
	private String CabinCode;
	private String CabinFareType;
	private String CabinShowType;
	private String FareAmount;

	private String NetFare;
	private String ResourceType;
	/**
	 * key, cabin and the fields after them are set independently of the capitalized group; nothing
	 * here keeps cabin and CabinCode in step.
	 */
	private String key;// 航班key
	private String cabin;// 仓位
	private String showType;// 特价标志
	private String cabinType;// 仓位等级
	private String price;// 价格
	/**
	 * Oil and construction fees are ints defaulting to 0, unlike the other amounts, which are
	 * strings and default to null.
	 */
	private int oil;// 燃油费
	private int planBuild;// 建设费
	private String discount;// 折扣
	private String totalFare;// 金额 + 税费
	private String totalTax;// 税费
	private String serviceFare;// 服务费

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	/**
	 * Falls back to FareAmount when price is unset: with price null and FareAmount "850", this
	 * returns "850"; it returns null only when both are null.
	 */
	public String getPrice() {
		return price == null ? FareAmount : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getOil() {
		return oil;
	}

	public void setOil(int oil) {
		this.oil = oil;
	}

	public int getPlanBuild() {
		return planBuild;
	}

	public void setPlanBuild(int planBuild) {
		this.planBuild = planBuild;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}

	public String getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	public String getServiceFare() {
		return serviceFare;
	}

	public void setServiceFare(String serviceFare) {
		this.serviceFare = serviceFare;
	}

	public String getNetFare() {
		return NetFare;
	}

	public void setNetFare(String netFare) {
		NetFare = netFare;
	}

	public String getBaseFare() {
		return BaseFare;
	}

	public void setBaseFare(String baseFare) {
		BaseFare = baseFare;
	}

	public String getCabinCode() {
		return CabinCode;
	}

	public void setCabinCode(String cabinCode) {
		CabinCode = cabinCode;
	}

	public String getCabinFareType() {
		return CabinFareType;
	}

	public void setCabinFareType(String cabinFareType) {
		CabinFareType = cabinFareType;
	}

	public String getCabinShowType() {
		return CabinShowType;
	}

	public void setCabinShowType(String cabinShowType) {
		CabinShowType = cabinShowType;
	}

	/**
	 * Returns the raw field, not the getPrice fallback.
	 */
	public String getFareAmount() {
		return FareAmount;
	}

	public void setFareAmount(String fareAmount) {
		FareAmount = fareAmount;
	}

}
