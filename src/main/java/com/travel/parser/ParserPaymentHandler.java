/*
 * Builds one Payment from a SAX stream. startElement clears the text buffer and, when its tag
 * opens, creates the payment, a bank, a payer, a certificate or a pay card. characters writes the
 * current element's text into the object that tag belongs to. endElement files banks into the
 * payment, certificates and pay cards into the current payer, and payers into the payment. Some
 * fields are set to the whole text read so far and others grow by appending each chunk; on a fresh
 * object both end with the element's full text. getPayment is null if no PaymentView was seen.
 */
package com.travel.parser;

import com.travel.entity.Bank;
import com.travel.entity.DataModel;
import com.travel.entity.PayCard;
import com.travel.entity.Payer;
import com.travel.entity.Payment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserPaymentHandler extends DefaultHandler {

	/**
	 * Package-private like the containers below; replaced at every PaymentView start, so only the
	 * last one is returned.
	 */
	Payment payment;
	private String tagName;
	private StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本
	Bank bank;
	Payer payer;
	PayCard payCard;
	/**
	 * Current certificate, held as a DataModel; all Code and Name text goes here, so those tags
	 * need an open Certificate first.
	 */
	DataModel certificate;
	
	public Payment getPayment() {
		return payment;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	/**
	 * Overridden with an empty body; the DefaultHandler version does nothing either.
	 */
	@Override
	public void endDocument() throws SAXException {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		text.setLength(0);
		if("PaymentView".equals(tagName)) {
			payment = new Payment();
		}
		if("Bank".equals(tagName)) {
			bank = new Bank();
		}
		if("Payer".equals(tagName)) {
			payer  = new Payer();
		}
		if("Certificate".equals(tagName)) {
			certificate = new DataModel();
		}
		if("PayCard".equals(tagName)) {
			payCard = new PayCard();
		}
	}

	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		localName = localName.length() != 0 ? localName : qName;
		// Banks, certificates, pay cards and payers are added to lists taken from getters, so
		// Payment and Payer must hand out non-null lists.
		if("Bank".equals(localName)) {
			payment.getBanks().add(bank);
		}
		if("Certificate".equals(localName)) {
			payer.getCertificates().add(certificate);
		}
		if("PayCard".equals(localName)) {
			payer.getPayCards().add(payCard);
		}
		if("Payer".equals(localName)) {
			payment.getPayers().add(payer);
		}
		// Whitespace after an end tag must not reach the last field.
		tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// One element's text may come in several calls: value is all of it so far, chunk this
		// call's part, which the appending fields below add on.
		String chunk = new String(ch, start, length);
		String value = text.append(chunk).toString();
		if("BankCode".equals(tagName)) {
			bank.setBankCode(value);
		}
		if("BankName".equals(tagName)) {
			bank.setBankName(value);
		}
		if("OrderNo".equals(tagName)) {
			payment.setOrderNo(value);
		}
		if("PayAmount".equals(tagName)) {
			// Starts from the first chunk and appends the later ones; if the field already held
			// text, the new text is added to it rather than replacing it.
			if(null == payment.getPayAmount()) {
				payment.setPayAmount(chunk);
			} else {
				payment.setPayAmount(payment.getPayAmount() + chunk);
			}
		}
		if("Service".equals(tagName)) {
			if(null == payment.getServiceAmount()) {
				payment.setServiceAmount(chunk);
			} else {
				payment.setServiceAmount(payment.getServiceAmount() + chunk);
			}
		}
		if("Total".equals(tagName)) {
			if(null == payment.getTotalAmount()) {
				payment.setTotalAmount(chunk);
			} else {
				payment.setTotalAmount(payment.getTotalAmount() + chunk);
			}
		}
		if("Code".equals(tagName)) {
			if(null == certificate.getCode()) {
				certificate.setCode(chunk);
			} else {
				certificate.setCode(certificate.getCode() + chunk);
			}
		}
		if("Name".equals(tagName)) {
			if(null == certificate.getName()) {
				certificate.setName(chunk);
			} else {
				certificate.setName(certificate.getName() + chunk);
			}
		}
		if("CustomerId".equals(tagName)) {
			// Integer.valueOf throws NumberFormatException on non-numeric or blank CustomerId
			// text, which ends the parse.
			payer.setCustomerId(Integer.valueOf(value));
		}
		if("PayerName".equals(tagName)) {
			payer.setName(value);
		}
		if("CardDisplayNum".equals(tagName)) {
			if(null == payCard.getCardDisplay()) {
				payCard.setCardDisplay(chunk);
			} else {
				payCard.setCardDisplay(payCard.getCardDisplay() + chunk);
			}
		}
		if("CardNum".equals(tagName)) {
			// Plain fields like this one are overwritten with the longer text on each call, so the
			// last call leaves the full number.
			payCard.setCardNumber(value);
		}
		if("PayCardBankCode".equals(tagName)) {
			payCard.setCardBankCode(value);
		}
		if("PayCardBankName".equals(tagName)) {
			payCard.setCardBank(value);
		}
		if("Period".equals(tagName)) {
			if(null == payCard.getCardPeriod()) {
				payCard.setCardPeriod(chunk);
			} else {
				payCard.setCardPeriod(payCard.getCardPeriod() + chunk);
			}
		}
		// Each "string" element adds one phone number to the current payer; its later chunks
		// complete that number.
		if("string".equals(tagName)) {
			// text was cleared at this element's start, so value.length() equals length only on
			// the first chunk. Example: chunks "138" and "00001111" give value "138" (3 equals 3,
			// so it is added), then "13800001111" (11 differs from 8, so it replaces the last
			// entry).
			if(value.length() == length) {
				payer.getPhones().add(value);
			} else {
				payer.getPhones().set(payer.getPhones().size() - 1, value);
			}
		}
	}

}
