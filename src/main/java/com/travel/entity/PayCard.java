/*
 * Holds one payment card as a serializable bean of five text fields, with the display form kept
 * apart from the number, period, bank and bank code.
 */
package com.travel.entity;

import java.io.Serializable;

public class PayCard implements Serializable{
	/**
	 * This is set independently of cardNumber; nothing here derives one from the other.
	 */
	private String cardDisplay;//信用卡展示信息
	private String cardNumber;// 信用卡号
	private String cardPeriod; //有效期
	private String cardBank;// 信用卡所属银行
	/**
	 * The code is stored beside the bank name, and nothing here keeps the two consistent.
	 */
	private String cardBankCode;
	public String getCardDisplay() {
		return cardDisplay;
	}
	public void setCardDisplay(String cardDisplay) {
		this.cardDisplay = cardDisplay;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getCardPeriod() {
		return cardPeriod;
	}
	public void setCardPeriod(String cardPeriod) {
		this.cardPeriod = cardPeriod;
	}
	public String getCardBank() {
		return cardBank;
	}
	public void setCardBank(String cardBank) {
		this.cardBank = cardBank;
	}
	public String getCardBankCode() {
		return cardBankCode;
	}
	public void setCardBankCode(String cardBankCode) {
		this.cardBankCode = cardBankCode;
	}
}
