/*
 * Describes one hotel room offer as a serializable bean of text fields covering size, beds,
 * breakfast, currency, per-day and total prices, rate plan and network access. All prices are
 * stored as text and none is computed here, so avgRate, dailyRate and totalFare are only as
 * consistent as the caller makes them.
 */
package com.travel.entity;

import java.io.Serializable;

public class RoomType implements Serializable {
	private String area; // 房型面积
	private String avgRate; // 平均房价
	private String bedType;// 床型
	private String breakFast;// 早餐
	private String currency;// 货币类型
	/**
	 * Splitting on "," gives one entry per day, so the example 320,400,120 gives three entries,
	 * which sum to 840 as numbers. Nothing here checks the split or compares that sum with
	 * totalFare.
	 */
	private String dailyRate;// 每日价格，是由","分隔的，里面包含具体的每天是的价格，例：320,400,120
	private String floor; // 房间楼层
	private String guestType; // 客人类型
	/**
	 * hotelRoomType, roomTypeName and type are three separate strings, and this class never fills
	 * one from another.
	 */
	private String hotelRoomType; // 具体房型
	private String ratePlanCode;// 价格计划代码
	private String remark;// 备注
	/**
	 * This is a String, and the class enforces no uniqueness on it.
	 */
	private String roomCode;// 房间ID
	private String roomTypeName;// 房型名称
	/**
	 * Held apart from bedType; no code here derives one from the other.
	 */
	private String simpleBedType;// 床型分类
	private String totalFare; // 总价格
	private String type;// 房间类型
	/**
	 * This is text, like breakFast, so its meaning depends on the value the caller stores.
	 */
	private String wlan;// 无线网络

	public String getAvgRate() {
		return avgRate;
	}

	public void setAvgRate(String avgRate) {
		this.avgRate = avgRate;
	}

	public String getBedType() {
		return bedType;
	}

	public void setBedType(String bedType) {
		this.bedType = bedType;
	}

	public String getBreakFast() {
		return breakFast;
	}

	public void setBreakFast(String breakFast) {
		this.breakFast = breakFast;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDailyRate() {
		return dailyRate;
	}

	public void setDailyRate(String dailyRate) {
		this.dailyRate = dailyRate;
	}

	public String getHotelRoomType() {
		return hotelRoomType;
	}

	public void setHotelRoomType(String hotelRoomType) {
		this.hotelRoomType = hotelRoomType;
	}

	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWlan() {
		return wlan;
	}

	public void setWlan(String wlan) {
		this.wlan = wlan;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSimpleBedType() {
		return simpleBedType;
	}

	public void setSimpleBedType(String simpleBedType) {
		this.simpleBedType = simpleBedType;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getGuestType() {
		return guestType;
	}

	public void setGuestType(String guestType) {
		this.guestType = guestType;
	}

}
