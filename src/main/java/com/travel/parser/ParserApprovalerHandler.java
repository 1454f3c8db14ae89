/*
 * Builds a map from each Key text to the data items (code, Chinese name, English name) read inside
 * the Value element that follows it, and records the application number. startElement opens a new
 * map, list or item, characters fills the field named by the tag opened last, and endElement files
 * each finished item into its list and each list into the map.
 */
package com.travel.parser;

import com.travel.entity.Item;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserApprovalerHandler extends DefaultHandler {
	String applicationNo;
	Item item;
	ArrayList<Item> items;
	String key;
	HashMap<String, ArrayList<Item>> map;
	String tagName;

	public HashMap<String, ArrayList<Item>> getMap() {
		return map;
	}

	public String getApplicationNo() {
		return applicationNo;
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

		if ("Approval".equals(tagName)) {
			map = new HashMap<String, ArrayList<Item>>();
		}

		if ("Value".equals(tagName)) {
			items = new ArrayList<Item>();
		}

		if ("DataItem".equals(tagName)) {
			item = new Item();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String xmlData = new String(ch, start, length);

		if ("ApplicationNO".equals(tagName)) {
			this.applicationNo = xmlData;
		}

		if ("Key".equals(tagName)) {
			key = xmlData;
		}

		if ("Code".equals(tagName)) {
			item.setCode(xmlData);
		}

		if ("NameCN".equals(tagName)) {
			item.setNameCn(xmlData);
		}

		if ("NameEN".equals(tagName)) {
			item.setNameEn(xmlData);
		}

		// Clearing the tag means only the first text callback after a start tag is stored, and
		// whitespace between elements reaches no field.
		this.tagName = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("DataItem".equals(localName)) {
			items.add(item);
		}

		if ("Value".equals(localName)) {
			// The list is stored under the most recent Key text, and a repeated key replaces the
			// earlier list.
			map.put(key, items);
		}
	}
}
