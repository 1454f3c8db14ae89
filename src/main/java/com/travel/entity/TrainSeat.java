/*
 * Describes one seat class a train offers: a class code and key as ints, and the seat id, seat
 * type and price as strings.
 */
package com.travel.entity;

import java.io.Serializable;

// 火车席位
public class TrainSeat implements Serializable {
	/**
	 * Both int fields default to 0 when unset, so a stored 0 cannot be told apart from a value
	 * that was never set.
	 */
	private int classCode;
	private int key;
	private String seatID;
	private String seatType;
	private String price;

	public int getClassCode() {
		return classCode;
	}

	public void setClassCode(int classCode) {
		this.classCode = classCode;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getSeatType() {
		return seatType;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
