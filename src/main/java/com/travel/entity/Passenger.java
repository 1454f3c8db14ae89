/*
 * One passenger on a flight order. Id, name, airCard, seat and ticket number are all strings that
 * stay null until set, and they travel with the order when it is serialized.
 */
package com.travel.entity;

import java.io.Serializable;

// 乘机人
public class Passenger implements Serializable {
	private String passengerId;
	private String name;
	private String airCard;
	private String seatNum;
	private String ticketNo;

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAirCard() {
		return airCard;
	}

	public void setAirCard(String airCard) {
		this.airCard = airCard;
	}

	public String getSeatNum() {
		return seatNum;
	}

	public void setSeatNum(String seatNum) {
		this.seatNum = seatNum;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
