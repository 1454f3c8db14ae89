/*
 * Builds a list of InterSegmentView objects, each with its own list of InterSegment objects, from
 * a SAX stream nested as ArrayOfInterSegmentView, InterSegmentView, InterSegments and
 * InterSegment. startElement creates the list or object for each of these levels. characters
 * passes buffered field text to the current view or segment by tag name, and endElement links each
 * finished object into the level above. The levels must nest in that order, since each end tag
 * writes into objects created by an enclosing start tag.
 */
package com.travel.parser;

import com.travel.entity.InterSegment;
import com.travel.entity.InterSegmentView;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserInterSegmentsHandler extends DefaultHandler {
	public ArrayList<InterSegmentView> getInterSegmentViews() {
		return interSegmentViews;
	}

	private String tagName;
	private StringBuilder text = new StringBuilder();
	/**
	 * Holds the finished views, which getInterSegmentViews returns after parsing.
	 */
	private ArrayList<InterSegmentView> interSegmentViews;
	private InterSegmentView interSegmentView;
	/**
	 * Holds the segments of the current view and is replaced at each InterSegments start.
	 */
	private ArrayList<InterSegment> interSegments;
	private InterSegment interSegment;

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void endDocument() throws SAXException {
		super.endDocument();

	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Each element's text starts empty, so characters sees only that element's own text.
		text.setLength(0);

		if ("ArrayOfInterSegmentView".equals(tagName)) {
			interSegmentViews = new ArrayList<InterSegmentView>();
		}

		else if ("InterSegmentView".equals(tagName)) {
			interSegmentView = new InterSegmentView();
		} else if ("InterSegments".equals(tagName)) {
			// A new list per InterSegments element keeps one view's segments out of the next view.
			interSegments = new ArrayList<InterSegment>();
		}

		else if ("InterSegment".equals(tagName)) {
			interSegment = new InterSegment();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("InterSegment".equals(localName)) {
			// A segment joins the list once all its fields have been read.
			interSegments.add(interSegment);
		} else if ("InterSegments".equals(localName)) {
			// The list goes onto the view when InterSegments closes; a view without that element
			// gets no segment list set here.
			interSegmentView.setInterSegments(interSegments);
		} else if ("InterSegmentView".equals(localName)) {
			// Views enter the result only at their end tag, with their segments already attached.
			interSegmentViews.add(interSegmentView);
		}
		// Clearing the tag keeps text between elements from reaching a setter.
		tagName = null;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text split into several calls is routed whole: tempString is the element's text so far.
		String tempString = text.append(ch, start, length).toString();

		// Tag names from here through isDirect fill the current view, and the rest fill the
		// current segment. No name appears in both groups, so the enclosing element does not
		// change where a value goes.
		if ("AirLine".equals(tagName)) {
			interSegmentView.setAirLine(tempString);
		}

		else if ("AirLineCode".equals(tagName)) {

			interSegmentView.setAirLineCode(tempString);
		} else if ("CabinName".equals(tagName)) {

			interSegmentView.setCabinName(tempString);
		} else if ("Curreny".equals(tagName)) {

			interSegmentView.setCurrency(tempString);
		} else if ("DateArrive".equals(tagName)) {

			interSegmentView.setDateArrive(tempString);
		} else if ("DateStart".equals(tagName)) {

			interSegmentView.setDateStart(tempString);
		} else if ("Days".equals(tagName)) {

			interSegmentView.setDays(tempString);
		} else if ("Departure".equals(tagName)) {

			interSegmentView.setDeparture(tempString);
		} else if ("Destination".equals(tagName)) {

			interSegmentView.setDestination(tempString);
		} else if ("Duration".equals(tagName)) {

			interSegmentView.setDuration(tempString);
		} else if ("Fare".equals(tagName)) {

			interSegmentView.setFare(tempString);
		} else if ("InterCabins".equals(tagName)) {

			// InterCabins is stored as plain text. A child start tag would change tagName and
			// clear the buffer, so only text before any child reaches this setter.
			interSegmentView.setInterCabins(tempString);
		} else if ("OptionType".equals(tagName)) {

			interSegmentView.setOptionType(tempString);
		} else if ("RouteType".equals(tagName)) {

			interSegmentView.setRouteType(tempString);
		} else if ("SegID".equals(tagName)) {

			interSegmentView.setSegID(tempString);
		} else if ("TotalTax".equals(tagName)) {

			interSegmentView.setTotalTax(tempString);
		} else if ("Transit".equals(tagName)) {

			interSegmentView.setTransit(tempString);
		} else if ("TransitTime".equals(tagName)) {

			interSegmentView.setTransitTime(tempString);
		} else if ("Date".equals(tagName)) {

			interSegmentView.setDate(tempString);
		} else if ("FaceValue".equals(tagName)) {

			interSegmentView.setFaceValue(tempString);
		} else if ("FareType".equals(tagName)) {

			interSegmentView.setFareType(tempString);
		} else if ("NetValue".equals(tagName)) {

			interSegmentView.setNetValue(tempString);
		} else if ("Palace".equals(tagName)) {

			interSegmentView.setPalace(tempString);
		} else if ("TaxValue".equals(tagName)) {

			interSegmentView.setTaxValue(tempString);
		} else if ("ServiceValue".equals(tagName)) {

			interSegmentView.setServiceValue(tempString);
		} else if ("Recommend".equals(tagName)) {

			interSegmentView.setRecommend(tempString);
		} else if ("isDirect".equals(tagName)) {

			interSegmentView.setIsDirect(tempString);
		} else if ("AirportArrive".equals(tagName)) {
			// Segment fields need an InterSegment element opened earlier in the stream.
			interSegment.setAirportArrive(tempString);
		} else if ("AirportArriveCode".equals(tagName)) {
			interSegment.setAirportArrivecode(tempString);
		} else if ("AirportDeparte".equals(tagName)) {
			interSegment.setAirportDeparte(tempString);
		} else if ("AirportDeparteCode".equals(tagName)) {
			interSegment.setAirportDepartcode(tempString);
		} else if ("FlightNo".equals(tagName)) {
			interSegment.setFlightNo(tempString);
		} else if ("PlaneType".equals(tagName)) {
			interSegment.setPlaneType(tempString);
		} else if ("TimeArrive".equals(tagName)) {
			interSegment.setTimeArrive(tempString);
		} else if ("TimeStart".equals(tagName)) {
			interSegment.setTimeStart(tempString);
		} else if ("Cabin".equals(tagName)) {
			interSegment.setCabin(tempString);
		} else if ("CabinCodeLetter".equals(tagName)) {
			interSegment.setCabinCodeLetter(tempString);
		} else if ("Marketing".equals(tagName)) {
			interSegment.setMarketing(tempString);
		} else if ("MarketingCode".equals(tagName)) {
			interSegment.setMarketingCode(tempString);
		}

	}

}
