/*
 * Serializable line of a claim: name, date, amount, paid value and id as strings, plus an int
 * type. Fields are public, so the accessors can be bypassed, and ItemType reads 0 when never set.
 */
package com.travel.entity;

import java.io.Serializable;

public class ClaimItem implements Serializable {
	public String ItemName;
	public String ItemDate;
	/**
	 * Amounts stay strings, so any arithmetic needs parsing by the caller.
	 */
	public String ItemAmount;
	public int ItemType;
	public String ItemPaid;
	public String ItemId;

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemDate() {
		return ItemDate;
	}

	public void setItemDate(String itemDate) {
		ItemDate = itemDate;
	}

	public String getItemAmount() {
		return ItemAmount;
	}

	public void setItemAmount(String itemAmount) {
		ItemAmount = itemAmount;
	}

	public int getItemType() {
		return ItemType;
	}

	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getItemPaid() {
		return ItemPaid;
	}

	public void setItemPaid(String itemPaid) {
		ItemPaid = itemPaid;
	}

}
