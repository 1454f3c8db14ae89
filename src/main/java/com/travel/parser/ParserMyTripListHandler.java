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
	StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本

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
		text.setLength(0);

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

		// One element's text may come in several calls: str is all of it so far, chunk this call's
		// part, which the appending fields below add on.
		String chunk = new String(ch, start, length);
		String str = text.append(chunk).toString();

		if ("ApprovalLevel".equals(tagName)) {

		}
		if ("BookTime".equals(tagName)) {
			myTripView.setBookTime(str);
		}
		if ("OrderCustomer".equals(tagName)) {
			// Each chunk is added on, so a second OrderCustomer element in the same trip view is
			// joined to the first.
			if (myTripView.getPassenger() == null) {
				myTripView.setPassenger(chunk);
			} else {
				myTripView.setPassenger(myTripView.getPassenger() + chunk);
			}
		}
		if ("OrderFare".equals(tagName)) {
			if (myTripView.getOrderFare() == null) {
				myTripView.setOrderFare(chunk);
			} else {
				myTripView.setOrderFare(myTripView.getOrderFare() + chunk);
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
				myTripView.setStartOn(chunk);
			} else {
				myTripView.setStartOn(myTripView.getStartOn() + chunk);
			}
		}
		if ("State".equals(tagName)) {
			if (myTripView.getState() == null) {
				myTripView.setState(chunk);
			} else {
				myTripView.setState(myTripView.getState() + chunk);
			}
		}
		if ("ItemDate".equals(tagName)) {
			if (orderItem.getDate() == null) {
				orderItem.setDate(chunk);
			} else {
				orderItem.setDate(orderItem.getDate() + chunk);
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
				orderItem.setFare(chunk);
			} else {
				orderItem.setFare(orderItem.getFare() + chunk);
			}
		}
		if ("ItemId".equals(tagName)) {
			orderItem.setId(str);
		}
		if ("ItemName".equals(tagName)) {
			if (orderItem.getName() == null) {
				orderItem.setName(chunk);
			} else {
				orderItem.setName(orderItem.getName() + chunk);
			}
		}
		if ("ItemType".equals(tagName)) {
			// Non-numeric text throws NumberFormatException and aborts the parse.
			orderItem.setType(Integer.valueOf(str));
		}
		// Matching is case-sensitive, so only a lower-case pnrCode tag is read here.
		if ("pnrCode".equals(tagName)) {
			if (orderItem.getPnrCode() == null) {
				orderItem.setPnrCode(chunk);
			} else {
				orderItem.setPnrCode(orderItem.getPnrCode() + chunk);
			}
		}
	}

	/**
	 * localName is compared, or qName when a plain reader leaves it empty. orderItem and myTripView
	 * are not cleared after being added; the next start tag replaces them.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("OrderItem".equals(localName)) {
			orderItems.add(orderItem);
		}
		if ("OrderItems".equals(localName)) {
			myTripView.setOrderItems(orderItems);
		}
		if ("MyTripView".equals(localName)) {
			myTripViews.add(myTripView);
		}
		// Whitespace after an end tag must not reach the last field.
		this.tagName = null;
	}

}
