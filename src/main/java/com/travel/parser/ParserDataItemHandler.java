/*
 * Parses a flat list of DataItem entries from a SAX stream, each with a code and Chinese and
 * English names. startElement creates the list and each entry, characters fills the open entry's
 * fields, and endElement adds the finished entry to the list.
 */
package com.travel.parser;

import com.travel.entity.DataItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserDataItemHandler extends DefaultHandler{
	
	private ArrayList<DataItem> dataItems;
	private DataItem dataItem;
	
	private String tagName;
	private StringBuilder text = new StringBuilder();
	
	public ArrayList<DataItem> getDataItems(){
		return dataItems;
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
		// The qualified name is used when the parser reports no local name, as happens without
		// namespace support.
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Clearing here limits the buffer to the element that just opened.
		text.setLength(0);
		if ("ArrayOfDataItem".equals(tagName)) { 
			dataItems = new ArrayList<DataItem>();
		}else if ("DataItem".equals(tagName)) {
			dataItem = new DataItem();
		}

	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Text split into several calls is routed whole: data is the element's text so far.
		String data = text.append(ch, start, length).toString();
		if ("Code".equals(tagName)) {
			dataItem.setCode(data);
		} else if ("NameCN".equals(tagName)) {
			dataItem.setNameCN(data);
		} else if ("NameEN".equals(tagName)) {
			dataItem.setNameEN(data);
		} 
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;

		if ("DataItem".equals(localName)) {
			// Adds to the list made by an earlier ArrayOfDataItem start tag.
			dataItems.add(dataItem);
		} 
		// Stops text after the end tag, such as indentation, from reaching the last field.
		tagName = null;
	}
	

}
