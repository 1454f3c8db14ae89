/*
 * Summarises one trip for a list view: booking time, passenger, fare, order number, start, state,
 * deletion and approval flags, plus the order items behind it. Getters and setters store and
 * return values exactly as given, with no checks or derived fields.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTripView implements Serializable {
	
	private String bookTime;// 预订时间
	private String passenger;// 旅客
	private String orderFare;// 订单费用
	private String orderNo;// 订单号
	private String startOn;// 行程开始
	private String state;// 状态
	/**
	 * isDelete and isApprove are boxed Booleans that stay null until set, so unboxing either one
	 * directly in a condition throws NullPointerException.
	 */
	private Boolean isDelete;
	private Boolean isApprove;
	/**
	 * Package-private and starts as an empty list. getOrderItems returns this same instance, and
	 * setOrderItems replaces it with the caller's list without copying.
	 */
	ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();  
    
	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public String getPassenger() {
		return passenger;
	}

	public void setPassenger(String passenger) {
		this.passenger = passenger;
	}

	public String getOrderFare() {
		return orderFare;
	}

	public void setOrderFare(String orderFare) {
		this.orderFare = orderFare;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getStartOn() {
		return startOn;
	}

	public void setStartOn(String startOn) {
		this.startOn = startOn;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public Boolean getIsApprove() {
		return isApprove;
	}

	public void setIsApprove(Boolean isApprove) {
		this.isApprove = isApprove;
	}

	public ArrayList<OrderItem> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(ArrayList<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	
}
