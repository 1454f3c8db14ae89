/*
 * Builds a list of Order objects from a SAX stream rooted at ArrayOfOrderView. When a tag opens,
 * startElement records its name, clears the text buffer and creates a fresh object if the tag is a
 * container: the order list, an order with its detail list, or a hotel, flight or sundries detail.
 * characters then routes the text it gathers to the setter matching the current tag. endElement
 * adds each finished detail to its order's list and each finished order to the result. An
 * OrderView must close before the next one opens, because a new start replaces the current order
 * and list; getOrders is null if no ArrayOfOrderView was seen.
 */
package com.travel.parser;

import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Order;
import com.travel.entity.Sundries;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserOrderHandler extends DefaultHandler {

	/**
	 * Null until ArrayOfOrderView opens; OrderView end tags add to it, so an OrderView outside
	 * that wrapper throws NullPointerException.
	 */
	private ArrayList<Order> orders;
	/**
	 * Details of the current order, mixing HotelOrder, FlightOrder and Sundries objects in end-tag
	 * order; replaced at every OrderView start.
	 */
	private ArrayList<Object> list;
	private Order order;
	private Sundries sundries;
	private HotelOrder hotel;
	private FlightOrder flight;
	/**
	 * Trimmed name of the innermost open element, or null between an end tag and the next start
	 * tag so that characters ignores that text.
	 */
	private String tagName;
	private StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本
	
	public ArrayList<Order> getOrders() {
		return orders;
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
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Namespace-aware parsers fill localName; others may pass it empty, so the qualified name
		// is used instead.
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Resetting here makes value in characters hold only this element's own text.
		text.setLength(0);
		if("ArrayOfOrderView".equals(tagName)) {
			orders = new ArrayList<Order>();
		}
		if("OrderView".equals(tagName)) {
			order = new Order();
			list = new ArrayList<Object>();
		}
		if("HotelOrderDetail".equals(tagName)) {
			hotel = new HotelOrder();
		}
		if("AirOrderDetail".equals(tagName)) {
			flight = new FlightOrder();
		}
		if("SundriesOrderDetail".equals(tagName)) {
			sundries = new Sundries();
		}
	}


	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Fields are filled only when their element is nested in the matching parent. For example,
		// text for a hotel field before any HotelOrderDetail start tag throws
		// NullPointerException.
		// One element's text may come in several calls: value is all of it so far, chunk this
		// call's part, which OrderCustomer adds on.
		String chunk = new String(ch, start, length);
		String value = text.append(chunk).toString();
		if("BookTime".equals(tagName)) {
			order.setBookTime(value);
		}
		if("OrderCustomer".equals(tagName)) {
			if(order.getOrderCustomer() == null) {
				order.setOrderCustomer(chunk);
			} else {
				order.setOrderCustomer(order.getOrderCustomer() + chunk);
			}
		}
		if("OrderNo".equals(tagName)) {
			order.setOrderNo(value);
		}
		if("ErrorMsg".equals(tagName)) {
			order.setErrorMsg(value);
		}
		if("ShowDelete".equals(tagName)) {
			// Exact, case-sensitive match: "True" or " true" sets false.
			if("true".equals(value)) {
				order.setIsDelete(true);
			} else {
				order.setIsDelete(false);
			}
		}
		if("State".equals(tagName)) {
			order.setState(value);
		}
		if("CheckIn".equals(tagName)) {
			hotel.setCheckIn(value);
		}
		if("CheckOut".equals(tagName)) {
			hotel.setCheckOut(value);
		}
		if("HotelFareAmount".equals(tagName)) {
			hotel.setTotal(value);
		}
		if("HotelName".equals(tagName)) {
			hotel.setHotelName(value);
		}
		if("AirFareAmount".equals(tagName)) {
			flight.setPrice(value);
		}
		if("ArrivalTime".equals(tagName)) {
			flight.setArrivesDate(value);
		}
		if("DepartureTime".equals(tagName)) {
			flight.setDepartesDate(value);
		}
		if("ArriveAirport".equals(tagName)) {
			flight.setArriveAirport(value);
		}
		if("DeparteAirport".equals(tagName)) {
			flight.setDeparteAirport(value);
		}
		if("S_DstCity".equals(tagName)) {
			sundries.setArriveCity(value);
		}
		if("S_OrgCity".equals(tagName)) {
			sundries.setStartCity(value);
		}
		if("S_StartTime".equals(tagName)) {
			sundries.setStartDate(value);
		}
		if("S_EndTime".equals(tagName)) {
			sundries.setArriveDate(value);
		}
		if("S_TypeName".equals(tagName)) {
			sundries.setTypeName(value);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Uses the same fallback to qName as startElement, so the names compared here are the ones
		// containers were created under.
		localName = localName.length() != 0 ? localName : qName;
		if("HotelOrderDetail".equals(localName)) {
			list.add(hotel);
		}
		if("AirOrderDetail".equals(localName)) {
			list.add(flight);
		}
		if("SundriesOrderDetail".equals(localName)) {
			list.add(sundries);
		}
		 // An order gets its detail list only at its own end tag; with no detail elements that
		 // list is empty, not null.
		 if("OrderView".equals(localName)) {
			 order.setList(list);
			 orders.add(order);
		}
		// Whitespace after an end tag must not reach the last field.
		tagName = null;
	}

}
