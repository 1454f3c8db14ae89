/*
 * A paying customer with an int id, a name, and lists of certificates, pay cards and phone
 * numbers. The lists have no setters: callers add to them through the getters, which return the
 * live lists and are never null. customerId reads 0 until it is set.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 付款人; lists start empty
public class Payer implements Serializable {
	private int customerId;
	private String name;
	private ArrayList<DataModel> certificates = new ArrayList<DataModel>();
	private ArrayList<PayCard> payCards = new ArrayList<PayCard>();
	private ArrayList<String> phones = new ArrayList<String>();

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<DataModel> getCertificates() {
		return certificates;
	}

	public ArrayList<PayCard> getPayCards() {
		return payCards;
	}

	public ArrayList<String> getPhones() {
		return phones;
	}
}
