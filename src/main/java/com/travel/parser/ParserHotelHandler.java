/*
 * Reads a SAX stream of hotel search results into a list of Hotel objects plus the text of the
 * count element. startElement sets the open tag, clears the buffer and creates either the list or
 * a new Hotel. characters fills the current hotel according to the tag, and endElement adds each
 * finished hotel to the list.
 */
package com.travel.parser;

import com.travel.entity.Hotel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserHotelHandler extends DefaultHandler {
	public ArrayList<Hotel> getHotels() {
		return hotels;
	}

	public String getHotelCounts() {
		return hotelCounts;
	}

	private String tagName;
	private StringBuilder text = new StringBuilder();
	/**
	 * Text of the count element as read; null if no count element appeared.
	 */
	String hotelCounts;
	ArrayList<Hotel> hotels;
	Hotel hotel;

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXException {
		if (localName.length() != 0) {
			tagName = localName;
		} else {
			tagName = qName;
		}
		tagName = tagName.trim();
		text.setLength(0);
		if ("hotels".equals(tagName)) {
			hotels = new ArrayList<Hotel>();
		}
		if ("HotelView".equals(tagName)) {
			hotel = new Hotel();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may split one element's text into several calls: tempContent is the
		// element's text so far, so the last call stores the whole text.
		String chunk = new String(ch, start, length);
		String tempContent = text.append(chunk).toString();
		if ("count".equals(tagName)) {
			hotelCounts = tempContent;
		}
		// HotelName appends each raw chunk to the stored name: for a new Hotel whose name is null,
		// the chunks "Grand " and "Hotel" make "Grand Hotel".
		if ("HotelName".equals(tagName)) {
			if (hotel.getName() == null) {
				hotel.setName(chunk);
			} else {
				hotel.setName(hotel.getName() + chunk);
			}
		}

		if ("ID".equals(tagName)) {
			hotel.setId(tempContent);
		}
		if ("Price".equals(tagName)) {
			hotel.setPrice(tempContent);
		}
		if ("StarLevel".equals(tagName)) {
			hotel.setStarLevel(tempContent);
		}
		if ("HotelType".equals(tagName)) {
			hotel.setHoteltype(tempContent);
		}

		// The lower-case imageUrl tag is joined from chunks in the same way.
		if ("imageUrl".equals(tagName)) {
			if (hotel.getImageUrl() == null) {
				hotel.setImageUrl(chunk);
			} else {
				hotel.setImageUrl(hotel.getImageUrl() + chunk);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		// hotels must already exist, so HotelView elements have to sit inside a hotels element.
		if ("HotelView".equals(localName)) {
			hotels.add(hotel);
		}
		// The text chunks of one element are joined above; whitespace after its end is ignored.
		tagName = null;
	}
}
