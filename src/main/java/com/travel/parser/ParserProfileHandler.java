/*
 * Builds one Profile, with its nested lists, from a SAX stream. Start tags open container objects,
 * characters writes the text it gathers into whichever object owns the current tag, and end tags
 * attach finished objects to their parent. There are two shared working lists. itemModelList
 * collects DataModel entries for AirDenyReasons, HotelDenyReasons and CreditCardType. stringList
 * collects "string" entries for AirCards, HotelCards, Documents, Commission and ServiceFee.
 * Because each container's start tag allocates a fresh list, the profile receives a separate list
 * per container. Credit cards and remarks with their key/value items follow the same open, fill
 * and attach pattern, and getProfile is null if no Profile element was seen.
 */
package com.travel.parser;

import com.travel.entity.CreditCard;
import com.travel.entity.DataModel;
import com.travel.entity.Item;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.entity.RemarkItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserProfileHandler extends DefaultHandler {
	
	/**
	 * Replaced at every Profile start; only the last one survives.
	 */
	Profile profile;
	ArrayList<CreditCard> creditCards;
	/**
	 * Current card; CardNum, CardNumber, CardType, CreditCardCode, NameOfCard and Period text goes
	 * here, so it must be open first.
	 */
	CreditCard creditCard;
	DataModel dataModel;
	Item item;
	ArrayList<RemarkItem> remarkItems;
	RemarkItem remarkItem;
	Remark remark;
	ArrayList<Remark> remarks;
	ArrayList<Item> creditCardType;
	/**
	 * Reused by three containers: each start tag makes a new list, DataModel end tags fill it, and
	 * the container's end tag gives it to the profile.
	 */
	ArrayList<DataModel> itemModelList;
	/**
	 * Reused by five containers and filled by their "string" children.
	 */
	ArrayList<String> stringList;
	
	String tagName;
	/**
	 * Text of the current element, cleared at every start tag.
	 */
	StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本

	public Profile getProfile() {
		return profile;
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
		
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		text.setLength(0);
		
		// Else-if chain: a tag opens at most one container.
		if ("Profile".equals(tagName)) {
			profile = new Profile();
		} else if ("AirDenyReasons".equals(tagName)
				|| "HotelDenyReasons".equals(tagName)
				|| "CreditCardType".equals(tagName)) {
			// A fresh list per container keeps, for example, air and hotel deny reasons apart even
			// though one field holds them.
			itemModelList = new ArrayList<DataModel>();
		} else if ("DataModel".equals(tagName)) {
			dataModel = new DataModel();
		} else if ("AirCards".equals(tagName) || "Commission".equals(tagName)
				|| "ServiceFee".equals(tagName)
				|| "Documents".equals(tagName)
				|| "HotelCards".equals(tagName)) {
			stringList = new ArrayList<String>();
		} else if ("CreditCards".equals(tagName)) {
			creditCards = new ArrayList<CreditCard>();
		} else if ("CreditCard".equals(tagName)) {
			creditCard = new CreditCard();
		} else if ("RemarkConfig".equals(tagName)) {
			remarks = new ArrayList<Remark>();
		} else if ("Remark".equals(tagName)) {
			remark = new Remark();
		} else if ("Items".equals(tagName)) {
			remarkItems = new ArrayList<RemarkItem>();
		} else if ("RemarkItem".equals(tagName)) {
			remarkItem = new RemarkItem();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = localName.length() != 0 ? localName : qName;
		// Each DataModel goes into whichever item list was opened last, so DataModel elements must
		// sit inside one of the three list containers.
		if (localName.equals("DataModel")) {
			itemModelList.add(dataModel);
		} else if (localName.equals("AirDenyReasons")) {
			profile.setAirDenyReasons(itemModelList);
		} else if (localName.equals("HotelDenyReasons")) {
			profile.setHotelDenyReasons(itemModelList);
		} else if (localName.equals("CreditCardType")) {
			profile.setCreditCardType(itemModelList);
		} else if (localName.equals("AirCards")) {
			profile.setAirCard(stringList);
		} else if (localName.equals("HotelCards")) {
			profile.setHotelCard(stringList);
		} else if (localName.equals("Documents")) {
			profile.setDocuments(stringList);
		} else if (localName.equals("Commission")) {
			profile.setCommission(stringList);
		} else if (localName.equals("ServiceFee")) {
			profile.setServiceFee(stringList);
		} else if (localName.equals("CreditCard")) {
			// Cards join the list opened by CreditCards, which the profile receives when
			// CreditCards closes.
			creditCards.add(creditCard);
		} else if (localName.equals("CreditCards")) {
			profile.setCreditCards(creditCards);
		} else if (localName.equals("RemarkItem")) {
			remarkItems.add(remarkItem);
		} else if (localName.equals("Items")) {
			// Items attaches to the current remark, so Items must be nested inside Remark and the
			// remark itself is added only at its own end tag.
			remark.setItems(remarkItems);
		} else if (localName.equals("Remark")) {
			remarks.add(remark);
		} else if (localName.equals("RemarkConfig")) {
			profile.setRemarks(remarks);
		}
		// Whitespace after an end tag must not reach the last field.
		tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// One element's text may come in several calls; each call routes all of it so far.
		String value = text.append(ch, start, length).toString();
		// Code and Name always target dataModel wherever they appear; before any DataModel start
		// they throw NullPointerException.
		if("Code".equals(tagName)) {
			dataModel.setCode(value);
		}
		if("Name".equals(tagName)) {
			dataModel.setName(value);
		}
		// A "string" element's first chunk adds its entry and later chunks complete it.
		if("string".equals(tagName)) {
			// First chunk adds the entry and later chunks replace it with the longer text.
			// Example: "AB" then "CD" adds "AB" (2 equals 2), then sets the last entry to "ABCD"
			// (4 differs from 2).
			if(value.length() == length) {
				stringList.add(value);
			} else {
				stringList.set(stringList.size() - 1, value);
			}
		}
		if("CompanyName".equals(tagName)) {
			profile.setCompanyName(value);
		}
		if("CustomerCN".equals(tagName)) {
			profile.setCustomerCN(value);
		}
		if("CustomerEN".equals(tagName)) {
			profile.setCustomerEN(value);
		}
		if("FlightStatus".equals(tagName)) {
			// Integer.valueOf here and on Index, MaxLength and MinLength throws
			// NumberFormatException on non-numeric text.
			profile.setFlightStatus(Integer.valueOf(value));
		}
		if("IsTicket".equals(tagName)) {
			profile.setIsTicket(Integer.valueOf(value));
		}
		if("Nationality".equals(tagName)) {
			profile.setNationality(value);
		}
		if("NeedApproval".equals(tagName)) {
			// Case-insensitive, so "True" and "TRUE" set true; any other text sets false.
			if("true".equalsIgnoreCase(value)) {
				profile.setNeedApproval(true);
			} else {
				profile.setNeedApproval(false);
			}
		}
		if("NeedClaim".equals(tagName)) {
			if("true".equalsIgnoreCase(value)) {
				profile.setNeedClaim(true);
			} else {
				profile.setNeedClaim(false);
			}
		}
		if("Phone".equals(tagName)) {
			profile.setPhone(value);
		}
		if("CardNum".equals(tagName)) {
			creditCard.setCardNum(value);
		}
		if("CardNumber".equals(tagName)) {
			creditCard.setCardNumber(value);
		}
		if("CardType".equals(tagName)) {
			creditCard.setCardType(value);
		}
		if("CreditCardCode".equals(tagName)) {
			creditCard.setCode(value);
		}
		if("NameOfCard".equals(tagName)) {
			creditCard.setCustomerName(value);
		}
		if("Period".equals(tagName)) {
			creditCard.setPeriod(value);
		}
		if("Content".equals(tagName)) {
			remark.setContent(value);
		}
		if("InList".equals(tagName)) {
			remark.setInList(value);
		}
		if("Index".equals(tagName)) {
			remark.setIndex(Integer.valueOf(value));
		}
		if("Input".equals(tagName)) {
			remark.setInput(value);
		}
		if("MaxLength".equals(tagName)) {
			remark.setMaxLength(Integer.valueOf(value));
		}
		if("MinLength".equals(tagName)) {
			remark.setMinLength(Integer.valueOf(value));
		}
		if("SubmitContent".equals(tagName)) {
			remark.setSubmitContent(value);
		}
		if("Title".equals(tagName)) {
			// Title text is stored through setTitle_name.
			remark.setTitle_name(value);
		}
		if("Key".equals(tagName)) {
			remarkItem.setKey(value);
		}
		if("Value".equals(tagName)) {
			remarkItem.setValue(value);
		}
		// The four service flags are stored as raw strings, not booleans.
		if("isInterAir".equals(tagName)) {
			profile.setInterAir(value);
		}
		if("isTrain".equals(tagName)) {
			profile.setIsTrain(value);
		}
		if("isDomesticAir".equals(tagName)) {
			profile.setIsDomesticAir(value);
		}
		if("isHotel".equals(tagName)) {
			profile.setIsHotel(value);
		}
	}
}
