/*
 * Builds one HotelDetail, with its room types and image URLs, from SAX events. startElement
 * records the open element's name, clears the text buffer and creates the object that a container
 * element stands for. characters passes the buffered text to the setter matching that name, on the
 * hotel or on the current room type. endElement links finished room types and images into their
 * lists, and the lists into the hotel. These callbacks share tagName, the buffer and the current
 * objects, so a container must open before any field inside it.
 */
package com.travel.parser;

import com.travel.entity.HotelDetail;
import com.travel.entity.RoomType;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserHotelDetailHandler extends DefaultHandler {
	/**
	 * Name of the element whose text is being read, or null after any end tag; characters routes
	 * text only by this value.
	 */
	private String tagName;
	/**
	 * Holds the text seen since the last start tag and is reset in startElement.
	 */
	private StringBuilder text = new StringBuilder();
	HotelDetail hotel;
	ArrayList<RoomType> roomTypes;
	RoomType roomType;
	ArrayList<String> images;

	/**
	 * Null unless a HotelDetailView element was parsed.
	 */
	public HotelDetail getHotel() {
		return hotel;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXException {
		// A namespace-aware parser fills localName; otherwise localName is empty and qName holds
		// the tag.
		if (localName.length() != 0) {
			tagName = localName;
		} else {
			tagName = qName;
		}
		tagName = tagName.trim();
		text.setLength(0);
		if ("HotelDetailView".equals(tagName)) {
			hotel = new HotelDetail();
		}
		if ("RoomTypes".equals(tagName)) {
			roomTypes = new ArrayList<RoomType>();
		}
		if ("ImageUrl".equals(tagName)) {
			images = new ArrayList<String>();
		}
		// A fresh RoomType per element keeps each list entry a separate object.
		if ("RoomType".equals(tagName)) {
			roomType = new RoomType();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may split one element's text across several calls. Each call gets the
		// element's text so far, so the last one stores the whole text.
		String tempContent = text.append(ch, start, length).toString();
		// Hotel fields need a HotelDetailView element opened first, or hotel is null here.
		if ("Address".equals(tagName)) {
			hotel.setAddress(tempContent);
		}
		if ("CheckIn".equals(tagName)) {
			hotel.setCheckIn(tempContent);
		}
		if ("CheckOut".equals(tagName)) {
			hotel.setCheckOut(tempContent);
		}
		if ("Detail".equals(tagName)) {
			hotel.setDetail(tempContent);
		}
		if ("Fax".equals(tagName)) {
			hotel.setFax(tempContent);
		}
		if ("FoodService".equals(tagName)) {
			hotel.setFood(tempContent);
		}
		if ("HotelService".equals(tagName)) {
			hotel.setHotelservice(tempContent);
		}
		if ("HotelID".equals(tagName)) {
			hotel.setHotelID(tempContent);
		}
		if ("LeisureService".equals(tagName)) {
			hotel.setLeisure(tempContent);
		}
		if ("MeetingService".equals(tagName)) {
			hotel.setMeeting(tempContent);
		}
		if ("Guarantee".equals(tagName)) {
			hotel.setGuarantee(tempContent);
		}
		if ("Laitude".equals(tagName)) {
			hotel.setLatitude(tempContent);
		}
		if ("Longitude".equals(tagName)) {
			hotel.setLongitude(tempContent);
		}
		if ("Name".equals(tagName)) {
			hotel.setName(tempContent);
		}
		if ("PicUrl".equals(tagName)) {
			hotel.setImgUrl(tempContent);
		}
		if ("Policy".equals(tagName)) {
			hotel.setPolicy(tempContent);
		}
		if ("Telephone".equals(tagName)) {
			hotel.setTel(tempContent);
		}
		if ("TrafficInfo".equals(tagName)) {
			hotel.setTraffic(tempContent);
		}
		// Room type fields write into the RoomType opened most recently.
		if ("Area".equals(tagName)) {
			roomType.setArea(tempContent);
		}
		if ("AvgRate".equals(tagName)) {
			roomType.setAvgRate(tempContent);
		}
		if ("BedType".equals(tagName)) {
			roomType.setBedType(tempContent);
		}
		if ("BreakFast".equals(tagName)) {
			roomType.setBreakFast(tempContent);
		}
		if ("Currency".equals(tagName)) {
			roomType.setCurrency(tempContent);
		}
		if ("DailyRate".equals(tagName)) {
			roomType.setDailyRate(tempContent);
		}
		if ("Floor".equals(tagName)) {
			roomType.setFloor(tempContent);
		}
		if ("GuestType".equals(tagName)) {
			roomType.setGuestType(tempContent);
		}
		if ("HotelRoomType".equals(tagName)) {
			roomType.setHotelRoomType(tempContent);
		}
		if ("RatePlanCode".equals(tagName)) {
			roomType.setRatePlanCode(tempContent);
		}
		if ("Remark".equals(tagName)) {
			roomType.setRemark(tempContent);
		}
		if ("RoomCode".equals(tagName)) {
			roomType.setRoomCode(tempContent);
		}
		if ("RoomTypeName".equals(tagName)) {
			roomType.setRoomTypeName(tempContent);
		}
		if ("SimpleBedType".equals(tagName)) {
			roomType.setSimpleBedType(tempContent);
		}
		if ("TotalFare".equals(tagName)) {
			roomType.setTotalFare(tempContent);
		}
		if ("Type".equals(tagName)) {
			roomType.setType(tempContent);
		}
		if ("WLAN".equals(tagName)) {
			roomType.setWlan(tempContent);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("RoomType".equals(localName)) {
			roomTypes.add(roomType);
		}
		if ("RoomTypes".equals(localName)) {
			hotel.setRoomTypes(roomTypes);
		}
		if ("ImageUrl".equals(localName)) {
			hotel.setImages(images);
		}
		// The buffer was reset when this string element opened, so it now holds the element's
		// whole text, which goes into the list made by the latest ImageUrl.
		if ("string".equals(localName)) {
			images.add(text.toString());
		}
		// Text after an end tag, such as indentation, then matches no setter until the next start
		// tag.
		this.tagName = null;
	}
}
