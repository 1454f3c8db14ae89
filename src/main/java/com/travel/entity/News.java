/*
 * Carries the status of one flight as a serializable bean of text fields: airline, number,
 * airports, terminals, gate, carousel, planned and actual times, and a state. No field is parsed
 * or checked here, so every value, dates and times included, stays in the form the caller set. Any
 * field left unset reads null.
 */
package com.travel.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class News implements Serializable{
	/**
	 * Airline code and flight number are separate fields, and nothing here joins them into one
	 * flight code.
	 */
	private String airlineCode;//航班公司
	private String flightNo;//航班号 
	private String date;//出发日期  yyyy-MM-dd
	/**
	 * This is stored as a String rather than a boolean, so callers compare its text instead of
	 * testing it as a flag.
	 */
	private String delay;//是否延误
	private String depAirport;//起飞机场
	private String arriveAirport;//到达机场
	/**
	 * Planned and actual times are separate fields. Nothing here compares them or updates delay
	 * from them.
	 */
	private String planStart;//计划起飞
	private String planArrive;//计划到达
	private String actualStart;//实际起飞
	private String actualArrive;//实际到达
	private String state;//机票状态
	private String arriveTerm;//到达航站楼
	private String depTerm;//起飞航站楼
	private String boardingGate;//登机口
	private String carousel;//到达转盘
	/**
	 * depDate and arriveDate are kept apart from date, and no code here keeps the three in step.
	 */
	private String depDate;//计划起飞日期
	private String arriveDate;//计划到达日期
	/**
	 * This is plain text, and the bean holds no link to another News object.
	 */
	private String preFlightNo;//前序航班
	public String getAirlineCode() {
		return airlineCode;
	}
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
	}
	public String getDepAirport() {
		return depAirport;
	}
	public void setDepAirport(String depAirport) {
		this.depAirport = depAirport;
	}
	public String getArriveAirport() {
		return arriveAirport;
	}
	public void setArriveAirport(String arriveAirport) {
		this.arriveAirport = arriveAirport;
	}
	public String getPlanStart() {
		return planStart;
	}
	public void setPlanStart(String planStart) {
		this.planStart = planStart;
	}
	public String getPlanArrive() {
		return planArrive;
	}
	public void setPlanArrive(String planArrive) {
		this.planArrive = planArrive;
	}
	public String getActualStart() {
		return actualStart;
	}
	public void setActualStart(String actualStart) {
		this.actualStart = actualStart;
	}
	public String getActualArrive() {
		return actualArrive;
	}
	public void setActualArrive(String actualArrive) {
		this.actualArrive = actualArrive;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getArriveTerm() {
		return arriveTerm;
	}
	public void setArriveTerm(String arriveTerm) {
		this.arriveTerm = arriveTerm;
	}
	public String getDepTerm() {
		return depTerm;
	}
	public void setDepTerm(String depTerm) {
		this.depTerm = depTerm;
	}
	public String getBoardingGate() {
		return boardingGate;
	}
	public void setBoardingGate(String boardingGate) {
		this.boardingGate = boardingGate;
	}
	public String getCarousel() {
		return carousel;
	}
	public void setCarousel(String carousel) {
		this.carousel = carousel;
	}
	public String getDepDate() {
		return depDate;
	}
	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}
	public String getArriveDate() {
		return arriveDate;
	}
	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}
	public String getPreFlightNo() {
		return preFlightNo;
	}
	public void setPreFlightNo(String preFlightNo) {
		this.preFlightNo = preFlightNo;
	}
	
	
}
