/*
 * Stores one hotel order: hotel name and address, contact numbers, room and bed, stay dates, daily
 * and total amounts, service fee and reference numbers. Each getter returns its field and each
 * setter overwrites it, with no checks, parsing or links between fields. Amounts and counts such
 * as total, nights and rooms are kept as strings.
 */
package com.travel.entity;

import java.io.Serializable;

public class HotelOrder implements Serializable {

	private String hotelName; // 酒店名称
	private String orderNo; // 订单号
	private String phone; // 联系电话
	private String efax; // 联系方式
	private String bedName; // 房型名称
	private String breakfast; // 早餐
	/**
	 * checkIn and checkOut are free text, and nothing here checks that the check-out value comes
	 * after the check-in value.
	 */
	private String checkIn; // 入住时间
	private String checkOut; // 离店时间
	private String confirmNo; // 确认号
	private String hotelAddress; // 酒店地址
	private String dailyFare; // 每日价格
	/**
	 * total is not derived from dailyFare, nights or rooms. With dailyFare "300" and nights "2",
	 * total still holds whatever the caller set, so anything that needs the sum must compute it
	 * and store it.
	 */
	private String total; // 总金额
	private String serviceFee; // 服务费
	private String itemId;
	private String nameP;  
	/**
	 * PnrCode starts with a capital letter, so its setter assigns without this. Keep the parameter
	 * named pnrCode, or the assignment will target the parameter instead of the field.
	 */
	private String PnrCode;
	/**
	 * A boxed Boolean that is null until setIsDelete is called, so unboxing it directly in a
	 * condition throws NullPointerException.
	 */
	private Boolean isDelete;  
	private String lan;//单位
	private String nights;//住宿晚数
	private String roomName;
	private String rooms;

	public String getPnrCode() {
		return PnrCode;
	}

	public void setPnrCode(String pnrCode) {
		PnrCode = pnrCode;
	}

	public String getEfax() {
		return efax;
	}

	public void setEfax(String efax) {
		this.efax = efax;
	}

	public String getNameP() {
		return nameP;
	}

	public void setNameP(String nameP) {
		this.nameP = nameP;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBedName() {
		return bedName;
	}

	public void setBedName(String bedName) {
		this.bedName = bedName;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}

	public String getConfirmNo() {
		return confirmNo;
	}

	public void setConfirmNo(String confirmNo) {
		this.confirmNo = confirmNo;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getDailyFare() {
		return dailyFare;
	}

	public void setDailyFare(String dailyFare) {
		this.dailyFare = dailyFare;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public String getLan() {
		return lan;
	}

	public void setLan(String lan) {
		this.lan = lan;
	}

	public String getNights() {
		return nights;
	}

	public void setNights(String nights) {
		this.nights = nights;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRooms() {
		return rooms;
	}

	public void setRooms(String rooms) {
		this.rooms = rooms;
	}

	
}
