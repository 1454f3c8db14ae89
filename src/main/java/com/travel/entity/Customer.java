package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 常用旅客
public class Customer implements Serializable {
	private String id;
	private String companyID;
	private String groupID;
	private String nameCN;
	private String nameEN;
	private String email;
	private String phones;
	private ArrayList<Document> documents;
	private ArrayList<CreditCard> creditCards;
	private ArrayList<CreditCardForLi> cardsGo;
	private ArrayList<CreditCardForLi> cardsBack;

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getNameCN() {
		return nameCN;
	}

	public void setNameCN(String nameCN) {
		this.nameCN = nameCN;
	}

	public String getNameEN() {
		return nameEN;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhones() {
		return phones;
	}

	public void setPhones(String phones) {
		this.phones = phones;
	}

	public ArrayList<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(ArrayList<Document> documents) {
		this.documents = documents;
	}

	public ArrayList<CreditCard> getCreditCards() {
		return creditCards;
	}

	public void setCreditCards(ArrayList<CreditCard> creditCards) {
		this.creditCards = creditCards;
	}

	public ArrayList<CreditCardForLi> getCardsGo() {
		return cardsGo;
	}

	public void setCardsGo(ArrayList<CreditCardForLi> cardsGo) {
		this.cardsGo = cardsGo;
	}

	public ArrayList<CreditCardForLi> getCardsBack() {
		return cardsBack;
	}

	public void setCardsBack(ArrayList<CreditCardForLi> cardsBack) {
		this.cardsBack = cardsBack;
	}
}
