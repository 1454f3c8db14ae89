package com.travel.parser;

import com.travel.entity.Hotel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the hotel list of a search response, plus the total count kept as the raw text of the
 * count element.
 */
public class ParserHotelHandler extends DefaultHandler {
	public ArrayList<Hotel> getHotels() {
		return hotels;
	}

	public String getHotelCounts() {
		return hotelCounts;
	}

	private String tagName;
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
		// The hotels element must come before any HotelView. Otherwise the end of a HotelView adds
		// to a null list.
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
		String tempContent = new String(ch, start, length);
		if ("count".equals(tagName)) {
			hotelCounts = tempContent;
		}
		if ("HotelName".equals(tagName)) {
			// Within one HotelView, a second HotelName element appends its text to the first
			// instead of replacing it. Each new Hotel starts with a null name.
			if (hotel.getName() == null) {
				hotel.setName(tempContent);
			} else {
				hotel.setName(hotel.getName() + tempContent);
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

		if ("imageUrl".equals(tagName)) {
			// Repeated imageUrl elements within one HotelView are concatenated the same way.
			if (hotel.getImageUrl() == null) {
				hotel.setImageUrl(tempContent);
			} else {
				hotel.setImageUrl(hotel.getImageUrl() + tempContent);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("HotelView".equals(localName)) {
			hotels.add(hotel);
		}
		// The text chunks of one element are joined above; whitespace after its end is ignored.
		tagName = null;
	}
}
