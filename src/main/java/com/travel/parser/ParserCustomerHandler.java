/*
 * Builds a list of Customer objects from a SAX stream, each with its documents, its credit cards
 * and two lists of membership cards. Start tags create the current customer, document, card or
 * list. characters stores the element's text in the current object that owns that tag, and end
 * tags link the finished object or list to its parent. Only one current object per kind is held,
 * so a child must close before a sibling of the same kind opens.
 */
package com.travel.parser;

import com.travel.entity.CreditCard;
import com.travel.entity.CreditCardForLi;
import com.travel.entity.Customer;
import com.travel.entity.Document;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserCustomerHandler extends DefaultHandler {

	/**
	 * Null until an ArrayOfSimpleCustomer start tag creates it.
	 */
	private ArrayList<Customer> customers;
	private Customer customer;
	private ArrayList<Document> documents;
	private Document document;
	private ArrayList<CreditCard> creditCards;
	private CreditCard creditCard;
	/**
	 * Shared by cardsBack and cardsGo: each of those start tags replaces it with a new list, so at
	 * its end tag the customer receives only the cards read since that start.
	 */
	private ArrayList<CreditCardForLi> creditsCardForLi;
	private CreditCardForLi creditCardForLi;

	private String tagName;
	private StringBuilder text = new StringBuilder();

	public ArrayList<Customer> getCustomers() {
		return customers;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// An empty local name means the parser lacks namespace support, so the qualified name is
		// used instead.
		tagName = localName.length() == 0 ? qName : localName;
		tagName = tagName.trim();
		// From here the buffer holds only this element's text.
		text.setLength(0);
		if ("ArrayOfSimpleCustomer".equals(tagName)) { // 解析是否是arrayobject
														// starttag
			customers = new ArrayList<Customer>();
		} else if ("SimpleCustomer".equals(tagName)) {
			customer = new Customer();
		} else if ("Documents".equals(tagName)) {
			documents = new ArrayList<Document>();
		} else if ("Document".equals(tagName)) {
			document = new Document();
		} else if ("CreditCards".equals(tagName)) {
			creditCards = new ArrayList<CreditCard>();
		} else if ("CreditCard".equals(tagName)) {
			creditCard = new CreditCard();
		} else if ("cardsBack".equals(tagName)) {
			creditsCardForLi = new ArrayList<CreditCardForLi>();
		} else if ("cardsGo".equals(tagName)) {
			creditsCardForLi = new ArrayList<CreditCardForLi>();
		} else if ("MemberShip".equals(tagName)) {
			creditCardForLi = new CreditCardForLi();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("Document".equals(localName)) {
			documents.add(document);
		} else if ("Documents".equals(localName)) {
			// The list is handed to the customer when Documents closes; the next Documents start
			// makes a new list, so this one stays with this customer.
			customer.setDocuments(documents);
		} else if ("SimpleCustomer".equals(localName)) {
			customers.add(customer);
		} else if ("CreditCards".equals(localName)) {
			customer.setCreditCards(creditCards);
		} else if ("CreditCard".equals(localName)) {
			creditCards.add(creditCard);
		} else if ("cardsBack".equals(localName)) {
			// Example: cardsGo holding two MemberShip entries, then cardsBack holding one, gives
			// setCardsGo a two-item list and setCardsBack a separate one-item list.
			customer.setCardsBack(creditsCardForLi);
		} else if ("cardsGo".equals(localName)) {
			customer.setCardsGo(creditsCardForLi);
		} else if ("MemberShip".equals(localName)) {
			// A MemberShip read before any cardsBack or cardsGo list exists is dropped instead of
			// added.
			if (creditsCardForLi != null) {
				creditsCardForLi.add(creditCardForLi);
			}

		}
		// Clearing the tag keeps whitespace between this end tag and the next start tag out of the
		// field that just closed.
		tagName = null;
	}

	/**
	 * The parser may split one element's text into several calls. Each call routes the element's
	 * text so far, so the last one stores the whole text.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String data = text.append(ch, start, length).toString();
		if ("CardNum".equals(tagName)) {
			creditCard.setCardNum(data);
		} else if ("CardNumber".equals(tagName)) {
			creditCard.setCardNumber(data);
		} else if ("CardType".equals(tagName)) {
			creditCard.setCardType(data);
		} else if ("CreditCardCode".equals(tagName)) {
			creditCard.setCode(data);
		} else if ("NameOfCard".equals(tagName)) {
			creditCard.setCustomerName(data);
		} else if ("Period".equals(tagName)) {
			creditCard.setPeriod(data);
		} else if ("DocumentNumber".equals(tagName)) {
			document.setDocumentNumber(data);
		} else if ("Rid".equals(tagName)) {
			document.setRid(data);
		} else if ("nameDoc".equals(tagName)) {
			document.setNameDoc(data);
		} else if ("Email".equals(tagName)) {
			customer.setEmail(data);
		} else if ("GroupID".equals(tagName)) {
			customer.setGroupID(data);
		} else if ("ID".equals(tagName)) {
			customer.setID(data);
		} else if ("NameCN".equals(tagName)) {
			customer.setNameCN(data);
		} else if ("NameEN".equals(tagName)) {
			customer.setNameEN(data);
		} else if ("Phones".equals(tagName)) {
			customer.setPhones(data);
		} else if ("CompanyID".equals(tagName)) {
			customer.setCompanyID(data);
		} else if ("CardNumbers".equals(tagName)) {
			// CardNumbers and CustomerId go into the membership card created by the latest
			// MemberShip start tag.
			creditCardForLi.setCardNumber(data);
		} else if ("CustomerId".equals(tagName)) {
			creditCardForLi.setCustomerId(data);
		}

	}
}
