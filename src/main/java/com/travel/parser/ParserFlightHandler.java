/*
 * Reads flight segments and their cabins from a SAX stream and sorts each segment into an outbound
 * list or a return list. Start tags create the two lists, a segment, its cabin list and each
 * cabin. characters writes leaf text into the current segment or cabin. End tags add a cabin to
 * its list, give the list to the segment, and file the segment by its route type, which is held in
 * a separate field and read when the segment closes.
 */
package com.travel.parser;

import com.travel.entity.Cabin;
import com.travel.entity.Flight;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserFlightHandler extends DefaultHandler {

	private final String TAG = "ParserFlightHandler";

	private ArrayList<Flight> go_flights;
	private ArrayList<Flight> back_flights;
	private Flight flight;
	private ArrayList<Cabin> cabins;
	private Cabin cabin;

	private String tagName;
	private StringBuilder text = new StringBuilder();

	private boolean is_key = false;
	
	/**
	 * Set from a RouteType element and kept until the next one, not reset per segment, so a
	 * segment without its own RouteType is filed by the previous value.
	 */
	private String routeType;
	/**
	 * A segment whose route type equals this string goes to go_flights; any other value sends it
	 * to back_flights.
	 */
	private static final String ROUTE_TYPE = "1"; //去程

	public ArrayList<Flight> getGo_flights() {
		return go_flights;
	}
	
	public ArrayList<Flight> getBack_flights(){
		return back_flights;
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
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Clearing here makes the buffer hold only the text of the element that just opened.
		text.setLength(0);
		if ("ArrayOfSimpleSegment".equals(tagName)) { // 解析是否是arrayobject
														// starttag
			go_flights = new ArrayList<Flight>();
			back_flights = new ArrayList<Flight>();
		} else if ("SimpleSegment".equals(tagName)) { // 解析是否是Segment starttag
			flight = new Flight();
		} else if ("Cabins".equals(tagName)) { // 解析是否是Cabins starttag
			cabins = new ArrayList<Cabin>();
		} else if ("CabinInfo".equals(tagName)) { // 解析是否是cabininfo starttag
			cabin = new Cabin();
		} else if ("Key".equals(tagName)) {
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may split one element's text into several calls: data is the element's text
		// so far, so the last call stores the whole text.
		String chunk = new String(ch, start, length);
		String data = text.append(chunk).toString();

		// Flight
		if ("AirLine".equals(tagName)) {
			flight.setAirLine(data);
		} else if ("AirLineCode".equals(tagName)) {
			flight.setAirLineCode(data);
		} else if ("AirportArrive".equals(tagName)) {
			// Appending fields join each chunk to the stored value, so text split as "Term" and
			// "inal 2" ends as "Terminal 2".
			if (flight.getAirportArrive() == null) {
				flight.setAirportArrive(chunk);
			} else {
				flight.setAirportArrive(flight.getAirportArrive() + chunk);
			}

		} else if ("AirportDeparte".equals(tagName)) {
			if (flight.getAirportDeparte() == null) {
				flight.setAirportDeparte(chunk);
			} else {
				flight.setAirportDeparte(flight.getAirportDeparte() + chunk);
			}
		} else if ("DateArrive".equals(tagName)) {
			flight.setDateArrive(data);
		} else if ("DateStart".equals(tagName)) {
			flight.setDateStart(data);
		} else if ("Duration".equals(tagName)) {
			if (flight.getDuration() == null) {
				flight.setDuration(chunk);
			} else {
				flight.setDuration(flight.getDuration() + chunk);
			}
		} else if ("Week".equals(tagName)) {
			if (flight.getWeek() == null) {
				flight.setWeek(chunk);
			} else {
				flight.setWeek(flight.getWeek() + chunk);
			}
		} else if ("FareType".equals(tagName)) {
			// Text that is not a plain integer throws NumberFormatException and ends the parse.
			flight.setFareType(Integer.valueOf(data));
		} else if ("FlightNo".equals(tagName)) {
			if (flight.getFlightNo() == null) {
				flight.setFlightNo(chunk);
			} else {
				flight.setFlightNo(flight.getFlightNo() + chunk);
			}
		} else if ("IsRound".equals(tagName)) {
			flight.setIsRound(Integer.valueOf(data));
		} else if ("PlaneType".equals(tagName)) {
			flight.setPlaneType(data);
		} else if ("RouteType".equals(tagName)) {
			// The route type goes into its own field instead of the flight, because endElement
			// reads it to choose the target list.
			routeType = data;
		} else if ("SegmentShowLevel".equals(tagName)) {
			flight.setShowLevel(data);
		} else if ("SegmentStarLevel".equals(tagName)) {
			flight.setStarLevel(data);
		} else if ("TimeArrive".equals(tagName)) {
			flight.setTimeArrive(data);
		} else if ("TimeStart".equals(tagName)) {
			flight.setTimeStart(data);
		} else if ("AirportArriveCode".equals(tagName)) {
			flight.setAirportArriveCode(data);
		} else if ("AirportDeparteCode".equals(tagName)) {
			flight.setAirportDeparteCode(data);
		} else if ("RouteType".equals(tagName)) {
			flight.setRouteType(data);
		} else if ("SegmentId".equals(tagName)) {
			flight.setSegmentId(data);
		} else if ("SegmentShowLevel".equals(tagName)) {
			flight.setSegmentShowLevel(data);
		} else if ("SegmentStarLevel".equals(tagName)) {
			flight.setSegmentStarLevel(data);
		}
		// Cabin
		else if ("BaseFare".equals(tagName)) {

			cabin.setBaseFare(data);
		} else if ("CabinCode".equals(tagName)) {
			cabin.setCabinCode(data);
		} else if ("CabinFareType".equals(tagName)) {
			cabin.setCabinFareType(data);
		} else if ("CabinShowType".equals(tagName)) {
			cabin.setCabinShowType(data);
		} else if ("FareAmount".equals(tagName)) {
			// The fare keeps only the text before the first dot, so "1280.00" becomes "1280".
			cabin.setFareAmount(splitPoint(data));
		} else if ("Cabin".equals(tagName)) {
			if (cabin.getCabin() == null) {
				cabin.setCabin(chunk);
			} else {
				cabin.setCabin(cabin.getCabin() + chunk);
			}
		} else if ("CabinShowType".equals(tagName)) {
			cabin.setShowType(data);
		} else if ("CabinType".equals(tagName)) {
			cabin.setCabinType(data);
		} else if ("Discount".equals(tagName)) {
			if (cabin.getDiscount() == null) {
				cabin.setDiscount(chunk);
			} else {
				cabin.setDiscount(cabin.getDiscount() + chunk);
			}
		} else if ("Key".equals(tagName)) {
			if (cabin.getKey() == null) {
				cabin.setKey(chunk);
			} else {
				cabin.setKey(cabin.getKey() + chunk);
			}
		} else if ("Oil".equals(tagName)) {
			// "35.00" becomes "35" and then the integer 35; text whose part before the dot is not
			// an integer throws NumberFormatException.
			cabin.setOil(Integer.valueOf(splitPoint(data)));
		} else if ("PlanBuild".equals(tagName)) {
			cabin.setPlanBuild(Integer.valueOf(splitPoint(data)));
		} else if ("NetFare".equals(tagName)) {
			cabin.setNetFare(data);
		} else if ("ServiceFare".equals(tagName)) {
			cabin.setServiceFare(data);
		} else if ("TotalFare".equals(tagName)) {
			cabin.setTotalFare(data);
		} else if ("TotalTax".equals(tagName)) {
			cabin.setTotalTax(splitPoint(data));
		} else if ("ResourceType".equals(tagName)) {
			cabin.setResourceType(data);
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("Key".equals(localName)) {
			is_key = false;
		} else if ("CabinInfo".equals(localName)) {
			// The cabin goes into the list opened by the latest Cabins start tag.
			cabins.add(cabin);
		} else if ("Cabins".equals(localName)) {
			flight.setCabins(cabins);
		} else if ("SimpleSegment".equals(localName)) {
			// Throws NullPointerException if no RouteType has been read before the first segment
			// closes.
			if (routeType.equals(ROUTE_TYPE)) {
				go_flights.add(flight);
			}else{
				back_flights.add(flight);
			}
		}
		// Clearing the tag keeps whitespace after an end tag out of the last field.
		tagName = null;
	}

	/**
	 * Splits on a literal dot, escaped because split takes a regex, and returns the first piece;
	 * text with no dot comes back unchanged.
	 */
	private String splitPoint(String data) {
		return data.split("\\.")[0];
	}

}
