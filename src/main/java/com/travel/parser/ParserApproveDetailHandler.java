/*
 * Reads one approval detail document into an Approve object: the application number, the apply
 * reason, the remarks and the grouped hotel, train and flight orders. startElement creates the
 * object for the element just opened, and characters writes text into the object the current tag
 * belongs to. endElement attaches each finished object to its parent, and the order groups are set
 * on the Approve when ApproveView closes. Call getApprove after parsing; it holds whatever the
 * last ApproveView produced.
 */
package com.travel.parser;

import com.travel.entity.Approve;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Item;
import com.travel.entity.TrainOrder;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserApproveDetailHandler extends DefaultHandler {
	/**
	 * 审批单详情的Parser
	 */
	Approve approve;
	ArrayList<Object> child_orders;// 订单
	FlightOrder flight;
	HotelOrder hotel;
	Item item;
	/**
	 * Each order gets its own inner list: a hotel or train view gives a list with one order, and
	 * each ArrayOfAirApproveView gives one list with all of its flights.
	 */
	ArrayList<ArrayList<Object>> orders;
	ArrayList<Item> remarks;// 备注
	String tagName;
	TrainOrder train;

	public Approve getApprove() {
		return approve;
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
		tagName = (localName.length() != 0) ? localName : qName;
		tagName = tagName.trim();

		if ("ApproveView".equals(tagName)) {
			approve = new Approve();
			// Both are replaced together, so each ApproveView starts with no order groups.
			orders = new ArrayList<ArrayList<Object>>();
		}

		if ("HotelApproveView".equals(tagName)) {
			child_orders = new ArrayList<Object>();
			hotel = new HotelOrder();
		}

		if ("TrainApproveView".equals(tagName)) {
			child_orders = new ArrayList<Object>();
			train = new TrainOrder();
		}

		// Flights share one list per array, while each hotel and train view gets a list of its
		// own.
		if ("ArrayOfAirApproveView".equals(tagName)) {
			child_orders = new ArrayList<Object>();
		}

		if ("AirApproveView".equals(tagName)) {
			flight = new FlightOrder();
		}

		if ("Remarks".equals(tagName)) {
			remarks = new ArrayList<Item>();
		}

		if ("RemarkItem".equals(tagName)) {
			item = new Item();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String xmlData = new String(ch, start, length);

		if ("ApplicationNo".equals(tagName)) {
			approve.setApplicationNo(xmlData);
		}

		if ("ApplyReason".equals(tagName)) {
			// tagName is cleared after the first text callback, so this join runs only when
			// ApplyReason appears again in the same approval: texts A and B give AB.
			if (approve.getApplyReason() == null) {
				approve.setApplyReason(xmlData);
			} else {
				approve.setApplyReason(approve.getApplyReason()+xmlData);
			}
		}

		if ("CheckIn".equals(tagName)) {
			hotel.setCheckIn(xmlData);
		}

		if ("CheckOut".equals(tagName)) {
			hotel.setCheckOut(xmlData);
		}

		if ("HotelFareAmount".equals(tagName)) {
			hotel.setTotal(xmlData);
		}

		if ("HotelName".equals(tagName)) {
			hotel.setHotelName(xmlData);
		}

		if ("RoomName".equals(tagName)) {
			hotel.setRoomName(xmlData);
		}

		if ("AirFareAmount".equals(tagName)) {
			flight.setPrice(xmlData);
		}

		if ("ArrivalTime".equals(tagName)) {
			flight.setArrivesDate(xmlData);
		}

		if ("Cabin".equals(tagName)) {
			if (flight.getCabin()==null){
				flight.setCabin(xmlData);
			}else{
				flight.setCabin(flight.getCabin()+xmlData);
			}
		}

		if ("DenyReason".equals(tagName)) {
			if (flight.getReason()==null){
				flight.setReason(xmlData);
			}else {
				flight.setReason(flight.getReason()+xmlData);
			}
		}

		if ("DepartureTime".equals(tagName)) {
			flight.setDepartesDate(xmlData);
		}

		if ("OrgAirport".equals(tagName)) {
			flight.setDeparteAirport(xmlData);
		}

		if ("DesAirport".equals(tagName)) {
			flight.setArriveAirport(xmlData);
		}

		if ("FlightNo".equals(tagName)) {
			flight.setFlightNo(xmlData);
		}

		if ("LowFare".equals(tagName)) {
			flight.setLowFare(xmlData);
		}

		if ("NominalFare".equals(tagName)) {
			flight.setSelectFare(xmlData);
		}

		if ("TrainArrivalTime".equals(tagName)) {
			train.setTrainArriveTime(xmlData);
		}

		if ("TrainArrive".equals(tagName)) {
			train.setTrainArrive(xmlData);
		}

		if ("TrainArriveCode".equals(tagName)) {
			train.setTrainArriveCode(xmlData);
		}

		if ("TrainCode".equals(tagName)) {
			train.setTrainCode(xmlData);
		}

		if ("TrainDeparte".equals(tagName)) {
			train.setTrainDeparte(xmlData);
		}

		if ("TrainDeparteCode".equals(tagName)) {
			train.setTrainDeparteCode(xmlData);
		}

		if ("TrainDepartureTime".equals(tagName)) {
			train.setTrainDeparteTime(xmlData);
		}

		if ("TrainFareAmount".equals(tagName)) {
			train.setTrainFare(xmlData);
		}

		if ("TrainSeat".equals(tagName)) {
			train.setTrainSeat(xmlData);
		}

		if ("TrainType".equals(tagName)) {
			train.setTrainType(xmlData);
		}

		// Remark entries reuse Item, with the Key text going to the code and the Value text to the
		// Chinese name.
		if ("Key".equals(tagName)) {
			item.setCode(xmlData);
		}

		if ("Value".equals(tagName)) {
			if (item.getNameCn()==null){
				item.setNameCn(xmlData);
			}else{
				item.setNameCn(item.getNameCn()+xmlData);
			}
		}

		// Only the first text callback after a start tag reaches a field, and whitespace between
		// elements falls through every branch.
		this.tagName = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// End tags are matched on localName alone, which a namespace-aware parser fills.
		if ("RemarkItem".equals(localName)) {
			remarks.add(item);
		}

		if ("Remarks".equals(localName)) {
			approve.setRemarks(remarks);
		}

		if ("HotelApproveView".equals(localName)) {
			child_orders.add(hotel);
			orders.add(child_orders);
		}

		if ("TrainApproveView".equals(localName)) {
			child_orders.add(train);
			orders.add(child_orders);
		}

		// Each flight joins the list opened by the enclosing ArrayOfAirApproveView, and that list
		// is added to orders only when the array closes.
		if ("AirApproveView".equals(localName)) {
			child_orders.add(flight);
		}

		if ("ArrayOfAirApproveView".equals(localName)) {
			orders.add(child_orders);
		}

		// For a hotel view followed by an air array of two flights, the detail becomes [[hotel],
		// [flight1, flight2]].
		if ("ApproveView".equals(localName)) {
			approve.setDetailApprove(orders);
		}
	}
}
