/*
 * Carries one result row of an international flight search: route ends, carrier, dates and
 * duration, a price breakdown of face value, tax, net value and service fee, transit details and
 * the list of legs. Each member only reads or replaces one field, with no parsing, totals or
 * checks between fields. Unlike the list in Flight, the leg list is not created up front.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

//国际机票查询结果
public class InterSegmentView  implements Serializable {

    private String SegID;
    private String AirLine;
    private String AirLineCode;
    private String CabinName;
    private String Departure;
    private String Destination;
    private String Currency;
    private String DateArrive;
    private String DateStart;
    /**
     * Date is kept alongside DateStart and DateArrive, and nothing links the three values.
     */
    private String Date;
    private String Days;
    private String Duration;
    /**
     * Holds one String rather than a collection, and no member here converts it to or from
     * InterCabin objects.
     */
    private String InterCabins;
    private String RouteType;
    /**
     * TotalTax and TaxValue are separate fields. Nothing here keeps them equal or computes either
     * one from the segments.
     */
    private String TotalTax;
    private String Fare;
    /**
     * FaceValue, NetValue and ServiceValue are strings even where their comments describe whole
     * numbers, so parse them before any arithmetic. Otherwise "1200" + "50" concatenates to
     * "120050" instead of adding to 1250.
     */
    private String FaceValue; // 整型 票面价
    private String TaxValue; // 加总税款
    private String NetValue; // 整型 结算价
    private String OptionType; // 合约类型
    private String FareType; // 政策类型
    private String ServiceValue; // 整型 服务费
    private String Transit; // 经停城市
    private String TransitTime; // 经停时间
    private String Recommend;// 是否推荐政策
    private String Palace;
	/**
	 * A String rather than a boolean. It is independent of RouteType, Transit and the number of
	 * legs, and nothing here derives one from the others.
	 */
	private String isDirect;//是否直飞
    /**
     * Left null until setInterSegments is called, so iterating getInterSegments() on a fresh view
     * throws NullPointerException. The setter keeps the caller's list itself, so later changes to
     * that list show through the view.
     */
    private ArrayList<InterSegment> InterSegments;
    
    
	public String getIsDirect() {
		return isDirect;
	}
	public void setIsDirect(String isDirect) {
		this.isDirect = isDirect;
	}
	public ArrayList<InterSegment> getInterSegments() {
		return InterSegments;
	}
	public void setInterSegments(ArrayList<InterSegment> interSegments) {
		InterSegments = interSegments;
	}
	public String getAirLine() {
		return AirLine;
	}
	public void setAirLine(String airLine) {
		AirLine = airLine;
	}
	public String getAirLineCode() {
		return AirLineCode;
	}
	public void setAirLineCode(String airLineCode) {
		AirLineCode = airLineCode;
	}
	public String getCabinName() {
		return CabinName;
	}
	public void setCabinName(String cabinName) {
		CabinName = cabinName;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public String getDateArrive() {
		return DateArrive;
	}
	public void setDateArrive(String dateArrive) {
		DateArrive = dateArrive;
	}
	public String getDateStart() {
		return DateStart;
	}
	public void setDateStart(String dateStart) {
		DateStart = dateStart;
	}
	public String getDays() {
		return Days;
	}
	public void setDays(String days) {
		Days = days;
	}
	public String getDeparture() {
		return Departure;
	}
	public void setDeparture(String departure) {
		Departure = departure;
	}
	public String getDestination() {
		return Destination;
	}
	public void setDestination(String destination) {
		Destination = destination;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getFare() {
		return Fare;
	}
	public void setFare(String fare) {
		Fare = fare;
	}
	public String getInterCabins() {
		return InterCabins;
	}
	public void setInterCabins(String interCabins) {
		InterCabins = interCabins;
	}
	public String getOptionType() {
		return OptionType;
	}
	public void setOptionType(String optionType) {
		OptionType = optionType;
	}
	public String getRouteType() {
		return RouteType;
	}
	public void setRouteType(String routeType) {
		RouteType = routeType;
	}
	public String getSegID() {
		return SegID;
	}
	public void setSegID(String segID) {
		SegID = segID;
	}
	public String getTotalTax() {
		return TotalTax;
	}
	public void setTotalTax(String totalTax) {
		TotalTax = totalTax;
	}
	public String getTransit() {
		return Transit;
	}
	public void setTransit(String transit) {
		Transit = transit;
	}
	public String getTransitTime() {
		return TransitTime;
	}
	public void setTransitTime(String transitTime) {
		TransitTime = transitTime;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getFaceValue() {
		return FaceValue;
	}
	public void setFaceValue(String faceValue) {
		FaceValue = faceValue;
	}
	public String getFareType() {
		return FareType;
	}
	public void setFareType(String fareType) {
		FareType = fareType;
	}
	public String getNetValue() {
		return NetValue;
	}
	public void setNetValue(String netValue) {
		NetValue = netValue;
	}
	public String getPalace() {
		return Palace;
	}
	public void setPalace(String palace) {
		Palace = palace;
	}
	public String getRecommend() {
		return Recommend;
	}
	public void setRecommend(String recommend) {
		Recommend = recommend;
	}
	public String getServiceValue() {
		return ServiceValue;
	}
	public void setServiceValue(String serviceValue) {
		ServiceValue = serviceValue;
	}
	public String getTaxValue() {
		return TaxValue;
	}
	public void setTaxValue(String taxValue) {
		TaxValue = taxValue;
	}
    
}
