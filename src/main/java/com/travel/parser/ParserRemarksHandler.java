/*
 * Builds a list of Remark objects, each with optional RemarkItem key/value pairs, from a SAX
 * stream rooted at ArrayOfRemark. Start tags create the list, a remark, its item list or an item.
 * characters fills the current remark or item from the text gathered so far. End tags add items to
 * the item list, attach that list to its remark and add each remark to the result. getRemarks is
 * null if ArrayOfRemark never opened.
 */
package com.travel.parser;

import com.travel.entity.Remark;
import com.travel.entity.RemarkItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserRemarksHandler extends DefaultHandler {

	private ArrayList<Remark> remarks;
	private ArrayList<RemarkItem> items;
	private Remark remark;
	private RemarkItem item;
	
	private String tagName;
	/**
	 * Text of the current element, cleared at every start tag.
	 */
	private StringBuilder text = new StringBuilder();
	
	public ArrayList<Remark> getRemarks() {
		return remarks;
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
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		text.setLength(0);
		
		if("ArrayOfRemark".equals(tagName)) {
			remarks = new ArrayList<Remark>();
		} else if("Remark".equals(tagName)) {
			remark = new Remark();
		} else if("Items".equals(tagName)) {
			items = new ArrayList<RemarkItem>();
		} else if("RemarkItem".equals(tagName)) {
			item = new RemarkItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text split into several calls is routed whole: value is the element's text so far.
		String value = text.append(ch, start, length).toString();
		if("Content".equals(tagName)) {
			remark.setContent(value);
		}
		if("InList".equals(tagName)) {
			remark.setInList(value);
		}
		if("Index".equals(tagName)) {
			// Integer.parseInt here and for MaxLength and MinLength throws NumberFormatException
			// on non-numeric text, which ends the parse.
			remark.setIndex(Integer.parseInt(value));
		}
		if("Input".equals(tagName)) {
			remark.setInput(value);
		}
		// IsOnline and LimitID are not used
		if("IsOnline".equals(tagName)) {
			
		} 
		if("LimitID".equals(tagName)) {
			
		}
		if("MaxLength".equals(tagName)) {
			remark.setMaxLength(Integer.parseInt(value));
		}
		if("MinLength".equals(tagName)) {
			remark.setMinLength(Integer.parseInt(value));
		}
		if("SubmitContent".equals(tagName)) {
			remark.setSubmitContent(value);
		}
		if("Title".equals(tagName)) {
			remark.setTitle_name(value);
		}
		// Key and Value go to the current item, so they need an open RemarkItem first.
		if("Key".equals(tagName)) {
			item.setKey(value);
		}
		if("Value".equals(tagName)) {
			item.setValue(value);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if("Remark".equals(localName)) {
			// Items is attached when it closes, before the enclosing Remark end adds that remark
			// to the result.
			remarks.add(remark);
		} else if("Items".equals(localName)) {
			remark.setItems(items);
		} else if("RemarkItem".equals(localName)) {
			items.add(item);
		}
		// With tagName null, text between elements matches no branch in characters.
		tagName = null;
	}

}
