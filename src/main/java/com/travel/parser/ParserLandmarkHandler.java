/*
 * Splits LandMark elements from a SAX stream into two lists by the text of their Key element: "1"
 * goes to regionArrays and "2" goes to landmarkArrays. Unlike the other handlers, this one keeps
 * no text buffer. Instead, RID and Name are joined chunk by chunk onto the current Landmark.
 */
package com.travel.parser;

import com.travel.entity.Landmark;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserLandmarkHandler extends DefaultHandler {
	private ArrayList<Landmark> regionArrays;
	private ArrayList<Landmark> landmarkArrays;

	public ArrayList<Landmark> getRegionArrays() {
		return regionArrays;
	}

	public ArrayList<Landmark> getLandmarkArrays() {
		return landmarkArrays;
	}

	private String tagName;
	Landmark landmark;
	/**
	 * Holds the text of the latest Key element. It is not cleared between LandMarks, so a LandMark
	 * without a Key uses the previous value.
	 */
	String key;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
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
		if ("ArrayOfQueryResultLandMark".equals(tagName)) {
			regionArrays = new ArrayList<Landmark>();
			landmarkArrays = new ArrayList<Landmark>();
		}
		if ("LandMark".equals(tagName)) {
			landmark = new Landmark();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("LandMark".equals(localName)) {
			// Any key other than "1" or "2" leaves the landmark in neither list.
			if ("1".equals(key)) {
				regionArrays.add(landmark);
			}
			if ("2".equals(key)) {
				landmarkArrays.add(landmark);
			}
		}
		this.tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String tempContent = new String(ch, start, length);
		if ("Key".equals(tagName)) {
			key = tempContent;
		}
		if ("RID".equals(tagName)) {
			// Chunks are appended: for a Landmark whose RID is null, the chunks "10" and "25" make
			// "1025".
			if (landmark.getRid() == null) {
				landmark.setRid(tempContent);
			} else {
				landmark.setRid(landmark.getRid() + tempContent);
			}
		}
		if ("Name".equals(tagName)) {
			if (landmark.getName() == null) {
				landmark.setName(tempContent);
			} else {
				landmark.setName(landmark.getName() + tempContent);
			}
		}
	}
}
