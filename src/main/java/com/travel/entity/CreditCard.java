/*
 * A serializable record of one credit card, held as six strings that are each null until their
 * setter runs. cardNum and cardNumber are independent fields, so setting one leaves the other
 * unchanged.
 */
package com.travel.entity;

import java.io.Serializable;

// 信用卡
public class CreditCard implements Serializable {
	private String cardNum;
	private String cardNumber;
	private String cardType;
	private String code;
	private String customerName;
	private String period;

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
}
