/*
 * One order entry inside a trip, held mostly as strings plus an int type and a deletion flag.
 * Because both of those are primitives, a new item reads 0 and false until set.
 */
package com.travel.entity;

import java.io.Serializable;

// 行程中的订单项
public class OrderItem implements Serializable {
	private String id;
	private String name;
	private String date;
	private String fare;
	private String pnrCode;
	/**
	 * Callers decide what each int value means; nothing here gives the values meaning.
	 */
	private int type;
	private boolean isDelete;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getPnrCode() {
		return pnrCode;
	}

	public void setPnrCode(String pnrCode) {
		this.pnrCode = pnrCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
}
