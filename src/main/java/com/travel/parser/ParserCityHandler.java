/*
 * Builds an ordered map from each QueryResult's Key text to the city items listed in its Value
 * element. startElement opens the map, a city list or a city item, and characters fills the Key or
 * the current item's fields. endElement adds each finished item to its list and stores the list
 * when QueryResult closes. Results come from getCitysMap after parsing.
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

public class ParserCityHandler extends DefaultHandler {
	private Item cityItem;
	//单个城市
	private List<Item> cityList;
	//多个城市
	private Map<String, List<Item>> citysMap; 
	private String key;
	private String tagName;
	private StringBuilder text = new StringBuilder();
	
	public Map<String, List<Item>> getCitysMap() {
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
		tagName = (localName.length()!=0)?localName:qName;
		tagName = tagName.trim();
		text.setLength(0);
		
		if("ArrayOfQueryResult".equals(tagName)){
			// LinkedHashMap keeps the keys in the order their QueryResult elements close.
			citysMap = new LinkedHashMap<String, List<Item>>();
		}
		
		if("Value".equals(tagName)){
			cityList = new ArrayList<Item>();
		}
		
		if("DataItem".equals(tagName)){
			cityItem = new Item();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		localName = (localName.length()!=0)?localName:qName;
		if("DataItem".equals(localName)){
			cityList.add(cityItem);
		}
		
		if("QueryResult".equals(localName)){
			// A later QueryResult with the same key replaces the earlier list but keeps that key's
			// first position.
			citysMap.put(key, cityList);
		}
		this.tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text split into several calls is routed whole: data is the element's text so far.
		String chunk = new String(ch,start,length);
		String data = text.append(chunk).toString();
		
		if("Key".equals(tagName)){
			// Key is set from the running text, so each callback overwrites it with a longer
			// prefix and the last one leaves the full key.
			key = data;
		}
		
		if("Code".equals(tagName)){
			// A non-null code means a later chunk, or Code appeared again in this DataItem; the
			// texts are joined.
			if(cityItem.getCode()==null){
				cityItem.setCode(chunk);
			}else{
				cityItem.setCode(cityItem.getCode()+chunk);
			}
		}
		
		if("NameCN".equals(tagName)){
			if(cityItem.getNameCn()==null){
				cityItem.setNameCn(chunk);
			}else{
				cityItem.setNameCn(cityItem.getNameCn()+chunk);
			}
		}
		
		if("NameEN".equals(tagName)){
			if(cityItem.getNameEn()==null){
				cityItem.setNameEn(chunk);
			}else{
				cityItem.setNameEn(cityItem.getNameEn()+chunk);
			}
		}
	}

}
