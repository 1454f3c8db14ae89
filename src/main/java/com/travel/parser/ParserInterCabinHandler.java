/*
 * Collects InterCabin objects from a SAX stream into a list that getInterCabins returns. An
 * ArrayOfInterCabin element creates the list. Each InterCabin element creates the object that the
 * following field elements fill, and its end tag adds that object to the list.
 */
package com.travel.parser;

import com.travel.entity.InterCabin;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserInterCabinHandler extends DefaultHandler{
	
	

	public ArrayList<InterCabin> getInterCabins() {
		return InterCabins;
	}

	private String tagName;
	private StringBuilder text = new StringBuilder();
	private ArrayList<InterCabin> InterCabins;
	/**
	 * The field shares its type's name: as a call target the name means this field, while after
	 * new it means the class.
	 */
	private InterCabin InterCabin;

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
		// Clears the text of the previous element so a field does not inherit it.
		text.setLength(0);

		if ("ArrayOfInterCabin".equals(tagName)) {
			InterCabins = new ArrayList<InterCabin>();
		}

		else if ("InterCabin".equals(tagName)) {
			InterCabin = new InterCabin();
		}


	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		// Needs an ArrayOfInterCabin element opened earlier, or the list is null.
		if ("InterCabin".equals(localName)) {
			InterCabins.add(InterCabin);
		}
		// Whitespace that follows then matches no field.
		tagName = null;

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text split into several calls is routed whole: tempString is the element's text so far.
		String tempString = text.append(ch, start, length).toString();

		// The else-if chain calls at most one setter per chunk, on the cabin opened most recently.
		if ("CabinClass".equals(tagName)) {
			InterCabin.setCabinClass(tempString);
		}
		else if ("CabinCode".equals(tagName)) {
			InterCabin.setCabinCode(tempString);
		}
		else if ("CabinCurrency".equals(tagName)) {
			InterCabin.setCabinCurrency(tempString);
		}
		else if ("CabinFare".equals(tagName)) {
			InterCabin.setCabinFare(tempString);
		}
		else if ("CabinID".equals(tagName)) {
			InterCabin.setCabinID(tempString);
		}
		else if ("CabinType".equals(tagName)) {
			InterCabin.setCabinType(tempString);
		}
		else if ("FareType".equals(tagName)) {
			InterCabin.setFareType(tempString);
		}
		else if ("FareTypeCode".equals(tagName)) {
			InterCabin.setFareTypeCode(tempString);
		}
		else if ("PolicyType".equals(tagName)) {
			InterCabin.setPolicyType(tempString);
		}
		else if ("Seats".equals(tagName)) {
			InterCabin.setSeats(tempString);
		}

	}

}
