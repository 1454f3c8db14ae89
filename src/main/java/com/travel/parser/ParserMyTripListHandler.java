package com.travel.parser;

import com.travel.entity.MyTripView;
import com.travel.entity.OrderItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析我的行程列表
 * 
 */
public class ParserMyTripListHandler extends DefaultHandler {

	/**
	 * Same flow as the detail parser: start tags create objects, characters() fills them, end tags
	 * add them to lists.
	 */
	MyTripView myTripView;// 行程项
	ArrayList<MyTripView> myTripViews;// 行程
	OrderItem orderItem;
	ArrayList<OrderItem> orderItems;

	String tagName;

	/**
	 * Returns null until an ArrayOfMyTripView start tag has been seen.
	 */
	public ArrayList<MyTripView> getMyTripViews() {
		return myTripViews;
	}

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Each container or item tag replaces the previous list or object. The checks are independent
	 * ifs, but a tag name can match at most one of them.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		String tag_Name;
		if (localName.length() != 0) {
			tag_Name = localName;
		} else {
			tag_Name = qName;
		}
		this.tagName = tag_Name.trim();

		if ("ArrayOfMyTripView".equals(tagName)) {
			myTripViews = new ArrayList<MyTripView>();
		}
		if ("MyTripView".equals(tagName)) {
			myTripView = new MyTripView();
		}
		if ("OrderItems".equals(tagName)) {
			orderItems = new ArrayList<OrderItem>();
		}
		if ("OrderItem".equals(tagName)) {
			orderItem = new OrderItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String str = new String(ch, start, length);

		if ("ApprovalLevel".equals(tagName)) {

		}
		if ("BookTime".equals(tagName)) {
			myTripView.setBookTime(str);
		}
		if ("OrderCustomer".equals(tagName)) {
			// tagName is cleared after every call, so this appends only when a second
			// OrderCustomer element appears in the same trip view.
			if (myTripView.getPassenger() == null) {
				myTripView.setPassenger(str);
			} else {
				myTripView.setPassenger(myTripView.getPassenger() + str);
			}
		}
		if ("OrderFare".equals(tagName)) {
			if (myTripView.getOrderFare() == null) {
				myTripView.setOrderFare(str);
			} else {
				myTripView.setOrderFare(myTripView.getOrderFare() + str);
			}
		}
		if ("OrderNo".equals(tagName)) {
			myTripView.setOrderNo(str);
		}
		if ("ShowApproval".equals(tagName)) {
			if ("true".equals(str)) {
				myTripView.setIsApprove(true);
			} else {
				myTripView.setIsApprove(false);
			}
		}
		if ("ShowDelete".equals(tagName)) {
			if ("true".equals(str)) {
				myTripView.setIsDelete(true);
			} else {
				myTripView.setIsDelete(false);
			}
		}
		if ("ShowTicket".equals(tagName)) {
		}
		if ("StartsOn".equals(tagName)) {
			if (myTripView.getStartOn() == null) {
				myTripView.setStartOn(str);
			} else {
				myTripView.setStartOn(myTripView.getStartOn() + str);
			}
		}
		if ("State".equals(tagName)) {
			if (myTripView.getState() == null) {
				myTripView.setState(str);
			} else {
				myTripView.setState(myTripView.getState() + str);
			}
		}
		if ("ItemDate".equals(tagName)) {
			if (orderItem.getDate() == null) {
				orderItem.setDate(str);
			} else {
				orderItem.setDate(orderItem.getDate() + str);
			}
		}
		if ("ItemDelete".equals(tagName)) {
			if ("true".equals(str)) {
				orderItem.setIsDelete(true);
			} else {
				orderItem.setIsDelete(false);
			}
		}
		if ("ItemFare".equals(tagName)) {
			if (orderItem.getFare() == null) {
				orderItem.setFare(str);
			} else {
				orderItem.setFare(orderItem.getFare() + str);
			}
		}
		if ("ItemId".equals(tagName)) {
			orderItem.setId(str);
		}
		if ("ItemName".equals(tagName)) {
			if (orderItem.getName() == null) {
				orderItem.setName(str);
			} else {
				orderItem.setName(orderItem.getName() + str);
			}
		}
		if ("ItemType".equals(tagName)) {
			// Non-numeric text throws NumberFormatException and aborts the parse.
			orderItem.setType(Integer.valueOf(str));
		}
		// Matching is case-sensitive, so only a lower-case pnrCode tag is read here.
		if ("pnrCode".equals(tagName)) {
			if (orderItem.getPnrCode() == null) {
				orderItem.setPnrCode(str);
			} else {
				orderItem.setPnrCode(orderItem.getPnrCode() + str);
			}
		}

		// Because tagName is cleared, only the first characters() call after a start tag is used.
		// Later chunks of the same text, and whitespace after end tags, are ignored.
		this.tagName = null;
	}

	/**
	 * Only localName is compared. orderItem and myTripView are not cleared after being added; the
	 * next start tag replaces them.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("OrderItem".equals(localName)) {
			orderItems.add(orderItem);
		}
		if ("OrderItems".equals(localName)) {
			myTripView.setOrderItems(orderItems);
		}
		if ("MyTripView".equals(localName)) {
			myTripViews.add(myTripView);
		}
	}

}
