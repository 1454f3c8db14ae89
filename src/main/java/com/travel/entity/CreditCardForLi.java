/*
 * Pairs a card number with a customer id for Customer's cardsGo and cardsBack lists. Both values
 * are set only through setters.
 */
package com.travel.entity;

import java.io.Serializable;

// 旅客往返程信用卡
public class CreditCardForLi implements Serializable {
	private String cardNumber;
	private String customerId;

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
