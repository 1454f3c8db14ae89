/*
 * Describes one miscellaneous product item, such as a car rental, meeting or catering booking. It
 * holds the item id and type, a contact name and phone, start and arrival city, address, date and
 * time, and a free remark. Every value is a plain string, so it is stored exactly as received.
 */
package com.travel.entity;

import java.io.Serializable;

// 其他产品 (租车/会议/餐饮等) 订单项
public class Sundries implements Serializable {
	private String itemID;
	/**
	 * basicType and typeName are separate strings; nothing here links one to the other.
	 */
	private String basicType;
	private String typeName;
	private String name;
	private String phone;
	private String startCity;
	private String arriveCity;
	private String startAdrs;
	private String arriveAdrs;
	/**
	 * Dates and times are held in separate fields; nothing here checks their format or that the
	 * start comes before the end.
	 */
	private String startDate;
	private String arriveDate;
	private String startTime;
	private String endTime;
	/**
	 * Free text with no length or format rule.
	 */
	private String remark;

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getBasicType() {
		return basicType;
	}

	public void setBasicType(String basicType) {
		this.basicType = basicType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public String getStartAdrs() {
		return startAdrs;
	}

	public void setStartAdrs(String startAdrs) {
		this.startAdrs = startAdrs;
	}

	public String getArriveAdrs() {
		return arriveAdrs;
	}

	public void setArriveAdrs(String arriveAdrs) {
		this.arriveAdrs = arriveAdrs;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
