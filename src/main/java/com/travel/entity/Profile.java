/*
 * Gathers a traveller's booking settings as a serializable bean: names, nationality, phone,
 * per-product search flags, document and remark lists, deny-reason and card lists, and approval,
 * ticketing and claim settings. Most lists start empty and their getters hand back the live list,
 * so callers fill them through the getters, but airCard and hotelCard start as null. Accessors
 * only read and write fields, and no rule here ties one setting to another.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {
	private String companyName;
	private String customerCN;
	private String customerEN;
	private String nationality;
	private String phone;
	/**
	 * The four search flags are Strings, not booleans, so their meaning depends on the text
	 * callers store.
	 */
	private String isInterAir;// 是否查国际机票
	private String isDomesticAir;// 是否查国内机票
	private String isHotel;// 是否查酒店
	private String isTrain;// 是否查火车票
	private ArrayList<String> documents = new ArrayList<String>();
	private ArrayList<Remark> remarks = new ArrayList<Remark>();
	private ArrayList<DataModel> airDenyReasons = new ArrayList<DataModel>();
	private ArrayList<DataModel> hotelDenyReasons = new ArrayList<DataModel>();
	/**
	 * Unlike the other lists, this one is not initialized, so getAirCard returns null until
	 * setAirCard is called; the same holds for hotelCard.
	 */
	private ArrayList<String> airCard;// 航空卡
	private ArrayList<String> hotelCard;// 酒店卡
	private boolean needApproval;//是否需要审批
	/**
	 * This is an int, not a boolean like needApproval, so it reads 0 until it is set.
	 */
	private int isTicket;// 是否出票
	/**
	 * This is a boolean, so it reads false until setNeedClaim is called.
	 */
	private boolean needClaim;//是否需要补领
	/**
	 * This is an int and reads 0 until setFlightStatus is called.
	 */
	private int flightStatus;//航变
	/**
	 * commission and serviceFee are lists of text, so any totals must be parsed and summed by
	 * callers.
	 */
	private ArrayList<String> commission = new ArrayList<String>();
	private ArrayList<String> serviceFee = new ArrayList<String>();
	/**
	 * Kept apart from creditCards; nothing here links entries of the two lists.
	 */
	private ArrayList<DataModel> creditCardType = new ArrayList<DataModel>();
	private ArrayList<CreditCard> creditCards = new ArrayList<CreditCard>();
	public String getIsInterAir() {
		return isInterAir;
	}
	public void setIsInterAir(String isInterAir) {
		this.isInterAir = isInterAir;
	}
	public String getIsTrain() {
		return isTrain;
	}
	public void setIsTrain(String isTrain) {
		this.isTrain = isTrain;
	}
	public String getIsDomesticAir() {
		return isDomesticAir;
	}
	public void setIsDomesticAir(String isDomesticAir) {
		this.isDomesticAir = isDomesticAir;
	}
	public String getIsHotel() {
		return isHotel;
	}
	public void setIsHotel(String isHotel) {
		this.isHotel = isHotel;
	}
	/**
	 * This is a second accessor pair for isInterAir: getInterAir/setInterAir and
	 * getIsInterAir/setIsInterAir read and write the same field, so bean tools see two properties,
	 * interAir and isInterAir, backed by one value.
	 */
	public String getInterAir() {
		return isInterAir;
	}
	public void setInterAir(String isInterAir) {
		this.isInterAir = isInterAir;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCustomerCN() {
		return customerCN;
	}
	public void setCustomerCN(String customerCN) {
		this.customerCN = customerCN;
	}
	public String getCustomerEN() {
		return customerEN;
	}
	public void setCustomerEN(String customerEN) {
		this.customerEN = customerEN;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * This getter is named with get rather than is; the JavaBeans rules accept both for a boolean,
	 * so the property is still needApproval.
	 */
	public boolean getNeedApproval() {
		return needApproval;
	}

	public void setNeedApproval(boolean needApproval) {
		this.needApproval = needApproval;
	}

	public ArrayList<String> getDocuments() {
		return documents;
	}
	public void setDocuments(ArrayList<String> documents) {
		this.documents = documents;
	}
	public ArrayList<Remark> getRemarks() {
		return remarks;
	}
	public void setRemarks(ArrayList<Remark> remarks) {
		this.remarks = remarks;
	}

	public ArrayList<DataModel> getAirDenyReasons() {
		return airDenyReasons;
	}
	public void setAirDenyReasons(ArrayList<DataModel> airDenyReasons) {
		this.airDenyReasons = airDenyReasons;
	}
	public ArrayList<DataModel> getHotelDenyReasons() {
		return hotelDenyReasons;
	}
	public void setHotelDenyReasons(ArrayList<DataModel> hotelDenyReasons) {
		this.hotelDenyReasons = hotelDenyReasons;
	}
	public ArrayList<String> getAirCard() {
		return airCard;
	}
	public void setAirCard(ArrayList<String> airCard) {
		this.airCard = airCard;
	}
	public ArrayList<String> getHotelCard() {
		return hotelCard;
	}
	public void setHotelCard(ArrayList<String> hotelCard) {
		this.hotelCard = hotelCard;
	}

	public ArrayList<String> getCommission() {
		return commission;
	}
	public void setCommission(ArrayList<String> commission) {
		this.commission = commission;
	}
	public ArrayList<String> getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(ArrayList<String> serviceFee) {
		this.serviceFee = serviceFee;
	}
	public ArrayList<CreditCard> getCreditCards() {
		return creditCards;
	}
	public void setCreditCards(ArrayList<CreditCard> creditCards) {
		this.creditCards = creditCards;
	}
	public ArrayList<DataModel> getCreditCardType() {
		return creditCardType;
	}
	public void setCreditCardType(ArrayList<DataModel> creditCardType) {
		this.creditCardType = creditCardType;
	}
	public boolean getNeedClaim() {
		return needClaim;
	}
	public void setNeedClaim(boolean needClaim) {
		this.needClaim = needClaim;
	}
	public int getFlightStatus() {
		return flightStatus;
	}
	public void setFlightStatus(int flightStatus) {
		this.flightStatus = flightStatus;
	}

	public int getIsTicket() {
		return isTicket;
	}

	public void setIsTicket(int isTicket) {
		this.isTicket = isTicket;
	}

}
