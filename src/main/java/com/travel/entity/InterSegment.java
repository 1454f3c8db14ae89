/*
 * Describes one leg of an international itinerary: both airports with their codes, flight number,
 * Marketing and MarketingCode, plane type, cabin and start and arrival times. All twelve fields
 * are strings, reached through getters and setters that copy nothing and check nothing.
 * InterSegmentView gathers several of these legs in its list.
 */
package com.travel.entity;

import java.io.Serializable;

//航段信息
public class InterSegment implements Serializable {

    /**
     * Every field starts with a capital letter and is assigned without this. in its setter, so
     * each setter parameter must keep a lower-case first letter. The code fields are spelled
     * Arrivecode and Departcode, and their getters and setters follow that exact spelling.
     */
    private String AirportArrive;
    private String AirportArrivecode;
    private String AirportDepartcode;
    private String AirportDeparte;
    private String Cabin;
    private String CabinCodeLetter;
    private String FlightNo;
    private String Marketing;
    private String MarketingCode;
    private String PlaneType;
    private String TimeArrive;
    private String TimeStart;
	public String getAirportArrive() {
		return AirportArrive;
	}
	public void setAirportArrive(String airportArrive) {
		AirportArrive = airportArrive;
	}
	public String getAirportArrivecode() {
		return AirportArrivecode;
	}
	public void setAirportArrivecode(String airportArrivecode) {
		AirportArrivecode = airportArrivecode;
	}
	public String getAirportDeparte() {
		return AirportDeparte;
	}
	public void setAirportDeparte(String airportDeparte) {
		AirportDeparte = airportDeparte;
	}
	public String getAirportDepartcode() {
		return AirportDepartcode;
	}
	public void setAirportDepartcode(String airportDepartcode) {
		AirportDepartcode = airportDepartcode;
	}
	public String getFlightNo() {
		return FlightNo;
	}
	public void setFlightNo(String flightNo) {
		FlightNo = flightNo;
	}
	public String getPlaneType() {
		return PlaneType;
	}
	public void setPlaneType(String planeType) {
		PlaneType = planeType;
	}
	public String getTimeArrive() {
		return TimeArrive;
	}
	public void setTimeArrive(String timeArrive) {
		TimeArrive = timeArrive;
	}
	public String getTimeStart() {
		return TimeStart;
	}
	public void setTimeStart(String timeStart) {
		TimeStart = timeStart;
	}
	public String getCabin() {
		return Cabin;
	}
	public void setCabin(String cabin) {
		Cabin = cabin;
	}
	public String getMarketing() {
		return Marketing;
	}
	public void setMarketing(String marketing) {
		Marketing = marketing;
	}
	public String getMarketingCode() {
		return MarketingCode;
	}
	public void setMarketingCode(String marketingCode) {
		MarketingCode = marketingCode;
	}
	public String getCabinCodeLetter() {
		return CabinCodeLetter;
	}
	public void setCabinCodeLetter(String cabinCodeLetter) {
		CabinCodeLetter = cabinCodeLetter;
	}
}
