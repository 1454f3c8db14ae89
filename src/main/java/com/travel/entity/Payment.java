/*
 * Holds an order's payment data as one serializable value: the order number and the amounts are
 * kept as strings, alongside a list of banks and a list of payers.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 订单支付信息; lists start empty
public class Payment implements Serializable {
	private String orderNo;
	private String payAmount;
	private String serviceAmount;
	private String totalAmount;
	/**
	 * The two lists have getters but no setters, so callers fill them in place through the
	 * returned reference, and nothing here replaces them.
	 */
	private ArrayList<Bank> banks = new ArrayList<Bank>();
	private ArrayList<Payer> payers = new ArrayList<Payer>();

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(String serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public ArrayList<Bank> getBanks() {
		return banks;
	}

	public ArrayList<Payer> getPayers() {
		return payers;
	}
}
