/*
 * Groups hotel cities from a SAX stream into a map from a key string to that key's city items,
 * kept in the order the groups appear. Start tags create the map, each group's list and each city
 * item. characters records the key and appends city fields, and end tags add the item to its group
 * and put the group under the latest key. There is no text buffer, so each characters call sees
 * only its own chunk.
 */
package com.travel.parser;

import com.travel.entity.Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserHotelCityHandler extends DefaultHandler {

	/**
	 * LinkedHashMap keeps groups in insertion order; a repeated key replaces the earlier list but
	 * keeps the key's original position.
	 */
	private Map<String,List<Item>> citysMap;
	private List<Item> cityList;
	private Item cityItem;
	
	/**
	 * Read when a group closes, so the group's Key element must come before its end tag.
	 */
	private String key;
	private String tagName;
	
	
	public Map<String, List<Item>> getCitysMap(){
		return citysMap;
	}
	
	
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	
	@Override
	public void endDocument() throws SAXException {}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		
		if ("ArrayOfQueryHotelCity".equals(tagName)) { 
			citysMap = new LinkedHashMap<String, List<Item>>();
		}
		if("QueryHotelCity".equals(tagName)){
			cityList = new ArrayList<Item>();
		}
		if("ItemHotelCity".equals(tagName)){
			cityItem = new Item();
		}

	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		if("ItemHotelCity".equals(localName)){
			// The item goes into the list of the group that opened last.
			cityList.add(cityItem);
		}
		if("QueryHotelCity".equals(localName)){
			// Example: key "A" with two ItemHotelCity entries puts "A" mapped to a two-item list.
			citysMap.put(key, cityList);
		}
		// Clearing the tag keeps whitespace after an end tag out of the last field.
		tagName = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String data = new String(ch, start, length);
		if("Key".equals(tagName)){
			// Each call overwrites key with its own chunk, so key holds the text of the latest
			// call.
			key = data;
		}
		if("Code".equals(tagName)){
			// Each ItemHotelCity gets a new Item, so these fields start null; chunks "AB" and "C"
			// build "ABC".
			if (cityItem.getCode() == null) {
				cityItem.setCode(data);
			}else {
				cityItem.setCode(cityItem.getCode() + data);
			}
			
		}
		if("NameCN".equals(tagName)){
			if (cityItem.getNameCn() == null) {
				cityItem.setNameCn(data);
			}else {
				cityItem.setNameCn(cityItem.getNameCn() + data);
			}
			
		}
		if("NameEN".equals(tagName)){
			if (cityItem.getNameEn() == null) {
				cityItem.setNameEn(data);
			}else {
				cityItem.setNameEn(cityItem.getNameEn() + data);
			}
		} 
		if("ThreeCode".equals(tagName)){
			if (cityItem.getThree() == null) {
				cityItem.setThree(data);
			}else {
				cityItem.setThree(cityItem.getThree() + data);
			}
		}
	}
}
