/*
 * A serializable frequent-traveller record holding identity and contact strings plus four lists.
 * Every field starts null, the lists included. Each list setter stores the caller's list itself
 * rather than a copy. The id field is set through setID.
 */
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
	/**
	 * cardsGo and cardsBack hold CreditCardForLi entries, which carry only a card number and a
	 * customer id rather than full card details.
	 */
	private ArrayList<CreditCardForLi> cardsGo;
	private ArrayList<CreditCardForLi> cardsBack;

	public void setID(String id) {
		this.id = id;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setNameCN(String nameCN) {
		this.nameCN = nameCN;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhones(String phones) {
		this.phones = phones;
	}

	public void setDocuments(ArrayList<Document> documents) {
		this.documents = documents;
	}

	public void setCreditCards(ArrayList<CreditCard> creditCards) {
		this.creditCards = creditCards;
	}

	public void setCardsGo(ArrayList<CreditCardForLi> cardsGo) {
		this.cardsGo = cardsGo;
	}

	public void setCardsBack(ArrayList<CreditCardForLi> cardsBack) {
		this.cardsBack = cardsBack;
	}
}
