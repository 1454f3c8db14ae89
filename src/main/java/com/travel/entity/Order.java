/*
 * Groups one booking as a serializable bean: header text such as number, state, time, fare and
 * traveller, nullable Boolean flags for the allowed actions, and lists of flight, hotel, train,
 * sundry and insurance items. Each list starts empty, and each getter hands back the live list, so
 * callers add items by changing what the getter returns. A setter swaps in the given list
 * reference, so passing null makes later getters return null.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable{
	/**
	 * The field name starts with a capital letter, but its bean property is errorMsg, through
	 * getErrorMsg and setErrorMsg.
	 */
	private String ErrorMsg;// 错误消息
	private String orderNo;//订单单号
	private String state;//订单状态
	private String bookTime;// 订单预订时间
	private String orderFare;//订单价格
	private String orderCustomer;//订单出行人
	/**
	 * These Boolean wrappers start as null, not false, so unboxing one that was never set throws a
	 * NullPointerException.
	 */
	private Boolean isApproval;//是否能被审批
	private Boolean isDelete;//是否能被删除
	private Boolean isTicket;//是否能出票
	private Boolean isPayment;// 是否可支付
	private String startsOn;//订单中最早出行日期
	/**
	 * The elements are typed Object, so callers must cast each item to its real type when reading
	 * it.
	 */
	private ArrayList<Object> list=new ArrayList<Object>();//具体订单
	/**
	 * Each inner list is one group of items. The outer list starts empty, and no inner list exists
	 * until one is added.
	 */
	private ArrayList<ArrayList<Object>> detailOrders=new ArrayList<ArrayList<Object>>();//具体订单
	/**
	 * This is nested the same way: each inner list holds the FlightOrder items of one group, while
	 * hotels, trains, sundries and insurances are flat lists.
	 */
	private ArrayList<ArrayList<FlightOrder>> flights=new ArrayList<ArrayList<FlightOrder>>();
	private ArrayList<HotelOrder> hotels=new ArrayList<HotelOrder>();
	private ArrayList<TrainOrder> trains=new ArrayList<TrainOrder>();
	private ArrayList<Sundries> sundries=new ArrayList<Sundries>();
	private ArrayList<NewInsurance> insurances = new ArrayList<NewInsurance>();
	
	/**
	 * This is an int, so it reads 0 until setApprovalLevel is called.
	 */
	private int approvalLevel;// 审批级别
	public ArrayList<NewInsurance> getInsurances() {
		return insurances;
	}
	public void setInsurances(ArrayList<NewInsurance> insurances) {
		this.insurances = insurances;
	}
	public int getApprovalLevel() {
		return approvalLevel;
	}
	public void setApprovalLevel(int approvalLevel) {
		this.approvalLevel = approvalLevel;
	}
	public String getBookTime() {
		return bookTime;
	}
	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public String getOrderFare() {
		return orderFare;
	}
	public void setOrderFare(String orderFare) {
		this.orderFare = orderFare;
	}
	public String getOrderCustomer() {
		return orderCustomer;
	}
	public void setOrderCustomer(String orderCustomer) {
		this.orderCustomer = orderCustomer;
	}
	
	public Boolean getIsApproval() {
		return isApproval;
	}
	public void setIsApproval(Boolean isApproval) {
		this.isApproval = isApproval;
	}
	public Boolean getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}
	public Boolean getIsTicket() {
		return isTicket;
	}
	public void setIsTicket(Boolean isTicket) {
		this.isTicket = isTicket;
	}
	public String getStartsOn() {
		return startsOn;
	}
	public void setStartsOn(String startsOn) {
		this.startsOn = startsOn;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public ArrayList<Object> getList() {
		return list;
	}
	public void setList(ArrayList<Object> list) {
		this.list = list;
	}
	public ArrayList<ArrayList<Object>> getDetailOrders() {
		return detailOrders;
	}
	public void setDetailOrders(ArrayList<ArrayList<Object>> detailOrders) {
		this.detailOrders = detailOrders;
	}
	public ArrayList<ArrayList<FlightOrder>> getFlights() {
		return flights;
	}
	public void setFlights(ArrayList<ArrayList<FlightOrder>> flights) {
		this.flights = flights;
	}
	public ArrayList<HotelOrder> getHotels() {
		return hotels;
	}
	public void setHotels(ArrayList<HotelOrder> hotels) {
		this.hotels = hotels;
	}
	public ArrayList<TrainOrder> getTrains() {
		return trains;
	}
	public void setTrains(ArrayList<TrainOrder> trains) {
		this.trains = trains;
	}
	public ArrayList<Sundries> getSundries() {
		return sundries;
	}
	public void setSundries(ArrayList<Sundries> sundries) {
		this.sundries = sundries;
	}
	public Boolean getIsPayment() {
		return isPayment;
	}
	public void setIsPayment(Boolean isPayment) {
		this.isPayment = isPayment;
	}
	public String getErrorMsg() {
		return ErrorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}
}
