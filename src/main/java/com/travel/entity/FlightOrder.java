/*
 * Carries one booked flight order: the flight and its timing, both airports with city and
 * terminal, fares, PNR, state and the passengers on it. Every member is a plain getter or setter
 * over its field, with no validation or derived values, so whatever the caller stores, including
 * null, is what comes back. Prices and times are strings. The passenger list starts empty and is
 * shared by reference with whoever reads or replaces it.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 机票订单
public class FlightOrder implements Serializable {

	private String arrives; // 到达时间
	private String departes; // 出发时间
	/**
	 * date, departesDate and arrivesDate are three independent strings, and setting one never
	 * updates the others.
	 */
	private String date; // 日期
	private String flightNo; // 航班号
	private String state; // 订单状态
	private String pnrCode; // pnr代码
	private String meal; // 餐食
	/**
	 * Price and the fare fields are strings, so comparing them directly gives text order, not
	 * numeric order. For example, "900".compareTo("1000") is positive, so parse the values before
	 * picking the lower fare.
	 */
	private String price; // 票面价
	private String lowFare; // 低价
	private String selectFare; // 所选价
	private String reason; // 低价原因
	private String airport; // 机场信息

	private String arriveAirport; // 到达机场
	private String arriveAirportCode; //到达机场的三字码 如CKG
	private String arriveCity;//到达机场的城市信息
	private String arriveTerminal;//到达机场的航站楼信息

	private String departeAirport; // 出发机场
	private String departeAirportCode; // 出发机场的三字码 如CKG

	private String departeCity;//出发机场的城市信息
	private String departeTerminal;//出发机场的航站楼信息
	/**
	 * Named with a capital letter, so setCabin assigns it without this. This works only while the
	 * parameter is spelled cabin; naming it Cabin would assign the parameter to itself.
	 */
	private String Cabin; // 舱位
	private String airlineCode; // 航空公司
	/**
	 * Stored independently of arrives and departes, and no member here keeps the two pairs in
	 * step.
	 */
	private String scheduleArrive; // 计划到达时间
	private String scheduleDepart; // 计划出发时间
	/**
	 * A Boolean object rather than a boolean, so it stays null until it is set. A condition such
	 * as if (order.getIsDelete()) throws NullPointerException when the flag was never set;
	 * Boolean.TRUE.equals(order.getIsDelete()) avoids that.
	 */
	private Boolean isDelete;
	private String itemId;

	private String arrivesDate; // 到达日期
	private String departesDate; // 出发日期
	private String airCraft;//飞机型号
	/**
	 * Begins as an empty list. getPassengers returns this same instance, so callers can add
	 * passengers directly. setPassengers swaps in the caller's list without copying it, and stores
	 * null if passed null.
	 */
	private ArrayList<Passenger> passengers = new ArrayList<Passenger>();

	public String getAirCraft() {
		return airCraft;
	}

	public void setAirCraft(String airCraft) {
		this.airCraft = airCraft;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public String getArriveAirport() {
		return arriveAirport;
	}

	public void setArriveAirport(String arriveAirport) {
		this.arriveAirport = arriveAirport;
	}

	public String getArriveAirportCode() {
		return arriveAirportCode;
	}

	public void setArriveAirportCode(String arriveAirportCode) {
		this.arriveAirportCode = arriveAirportCode;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public String getArriveTerminal() {
		return arriveTerminal;
	}

	public void setArriveTerminal(String arriveTerminal) {
		this.arriveTerminal = arriveTerminal;
	}

	public String getArrives() {
		return arrives;
	}

	public void setArrives(String arrives) {
		this.arrives = arrives;
	}

	public String getArrivesDate() {
		return arrivesDate;
	}

	public void setArrivesDate(String arrivesDate) {
		this.arrivesDate = arrivesDate;
	}

	public String getCabin() {
		return Cabin;
	}

	public void setCabin(String cabin) {
		Cabin = cabin;
	}

	public String getDeparteAirport() {
		return departeAirport;
	}

	public void setDeparteAirport(String departeAirport) {
		this.departeAirport = departeAirport;
	}

	public String getDeparteAirportCode() {
		return departeAirportCode;
	}

	public void setDeparteAirportCode(String departeAirportCode) {
		this.departeAirportCode = departeAirportCode;
	}

	public String getDeparteCity() {
		return departeCity;
	}

	public void setDeparteCity(String departeCity) {
		this.departeCity = departeCity;
	}

	public String getDeparteTerminal() {
		return departeTerminal;
	}

	public void setDeparteTerminal(String departeTerminal) {
		this.departeTerminal = departeTerminal;
	}

	public String getDepartes() {
		return departes;
	}

	public void setDepartes(String departes) {
		this.departes = departes;
	}

	public String getDepartesDate() {
		return departesDate;
	}

	public void setDepartesDate(String departesDate) {
		this.departesDate = departesDate;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMeal() {
		return meal;
	}

	public void setMeal(String meal) {
		this.meal = meal;
	}

	public String getPnrCode() {
		return pnrCode;
	}

	public void setPnrCode(String pnrCode) {
		this.pnrCode = pnrCode;
	}

	public String getLowFare() {
		return lowFare;
	}

	public void setLowFare(String lowFare) {
		this.lowFare = lowFare;
	}

	public String getSelectFare() {
		return selectFare;
	}

	public void setSelectFare(String selectFare) {
		this.selectFare = selectFare;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public ArrayList<Passenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(ArrayList<Passenger> passengers) {
		this.passengers = passengers;
	}

	public String getScheduleArrive() {
		return scheduleArrive;
	}

	public void setScheduleArrive(String scheduleArrive) {
		this.scheduleArrive = scheduleArrive;
	}

	public String getScheduleDepart() {
		return scheduleDepart;
	}

	public void setScheduleDepart(String scheduleDepart) {
		this.scheduleDepart = scheduleDepart;
	}

}
