/*
 * Holds one flight offered by a search as plain fields with matching getters and setters, plus the
 * list of cabins that belong to it. Nothing is computed or checked. Every setter stores its
 * argument as given and every getter returns the stored value, so nulls and empty strings pass
 * through unchanged. Dates, times, duration and the level fields are all strings, so callers must
 * do any parsing or ordering. Serializing a Flight also serializes each element of cabins, so
 * those elements must be serializable too.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 航班信息
public class Flight implements Serializable {
	/**
	 * As a primitive int it reads 0 on a fresh object until setIsRound is called, so an unset
	 * flight looks like a one-way ticket under the scheme noted here.
	 */
	private int isRound; // 是否往返机票 0 单程 1往返
	/**
	 * Also defaults to 0, and the setter accepts any int without checking it against a set of
	 * allowed values.
	 */
	private int fareType; // 去程、回程
	private String airLine; // 航空公司
	private String airLineCode; // 航空公司编码 如CZ
	private String AirportDeparte; // 出发机场
	private String AirportArrive; // 到达机场
	private String AirportDeparteCode; // 出发机场 CKG
	private String AirportArriveCode; // 到达机场
	private String duration; // 历经时间
	private String week; // 星期
	private String dateArrive; // 抵达日期
	private String dateStart; // 起飞日期
	private String timeArrive; // 抵达时间
	private String timeStart; // 起飞时间
	private String flightNo; // 航班号
	private String planeType; // 飞机类型
	private String showLevel; // 方案类型 1:企业差旅标准共享方案 2：企业差旅标准式样 3：非合约方案
	private String starLevel; // 产品星级 5 v
	private String SegmentId; // 分段id
	private String SegmentShowLevel; // 分段方案类型
	private String SegmentStarLevel; // 分段产品星级

	private String RouteType; // 航班类型 直飞 经停
	/**
	 * Starts as an empty list, so getCabins returns null only after setCabins(null). getCabins
	 * hands out this same list, so adding to the result changes the flight. setCabins replaces the
	 * reference with the caller's list rather than copying it.
	 */
	private ArrayList<Cabin> cabins = new ArrayList<Cabin>();

	public Flight() {
	}

	public String getAirLineCode() {
		return airLineCode;
	}

	public void setAirLineCode(String airLineCode) {
		this.airLineCode = airLineCode;
	}

	public String getAirLine() {
		return airLine;
	}

	public void setAirLine(String airLine) {
		this.airLine = airLine;
	}

	public String getAirportDeparte() {
		return AirportDeparte;
	}

	public void setAirportDeparte(String airportDeparte) {
		// Fields that begin with a capital letter are assigned in their setters without this.,
		// which works only because each parameter begins in lower case. Renaming a parameter to
		// the field's exact spelling would make the assignment set the parameter to itself and
		// leave the field unchanged.
		AirportDeparte = airportDeparte;
	}

	public String getAirportArrive() {
		return AirportArrive;
	}

	public void setAirportArrive(String airportArrive) {
		AirportArrive = airportArrive;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDateArrive() {
		return dateArrive;
	}

	public void setDateArrive(String dateArrive) {
		this.dateArrive = dateArrive;
	}

	public String getDateStart() {
		return dateStart;
	}

	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	public String getTimeArrive() {
		return timeArrive;
	}

	public void setTimeArrive(String timeArrive) {
		this.timeArrive = timeArrive;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getPlaneType() {
		return planeType;
	}

	public void setPlaneType(String planeType) {
		this.planeType = planeType;
	}

	public int getFareType() {
		return fareType;
	}

	public void setFareType(int fareType) {
		this.fareType = fareType;
	}

	public int getIsRound() {
		return isRound;
	}

	public void setIsRound(int isRound) {
		this.isRound = isRound;
	}

	public String getShowLevel() {
		return showLevel;
	}

	public void setShowLevel(String showLevel) {
		this.showLevel = showLevel;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public ArrayList<Cabin> getCabins() {
		return cabins;
	}

	public void setCabins(ArrayList<Cabin> cabins) {
		this.cabins = cabins;
	}

	public String getAirportArriveCode() {
		return AirportArriveCode;
	}

	public void setAirportArriveCode(String airportArriveCode) {
		AirportArriveCode = airportArriveCode;
	}

	public String getAirportDeparteCode() {
		return AirportDeparteCode;
	}

	public void setAirportDeparteCode(String airportDeparteCode) {
		AirportDeparteCode = airportDeparteCode;
	}

	public String getRouteType() {
		return RouteType;
	}

	public void setRouteType(String routeType) {
		RouteType = routeType;
	}

	public String getSegmentId() {
		return SegmentId;
	}

	public void setSegmentId(String segmentId) {
		SegmentId = segmentId;
	}

	public String getSegmentShowLevel() {
		return SegmentShowLevel;
	}

	public void setSegmentShowLevel(String segmentShowLevel) {
		SegmentShowLevel = segmentShowLevel;
	}

	public String getSegmentStarLevel() {
		return SegmentStarLevel;
	}

	public void setSegmentStarLevel(String segmentStarLevel) {
		SegmentStarLevel = segmentStarLevel;
	}

}
