/*
 * Turns a cabin list response into Cabin objects. ArrayOfCabinInfo starts the list, each CabinInfo
 * starts a Cabin that characters fills from its child elements, and endElement adds that Cabin to
 * the list when CabinInfo closes. text holds the current element's text and is emptied at every
 * start tag, while tagName is cleared at every end tag so that whitespace between elements is not
 * routed to a field.
 */
package com.travel.parser;

import com.travel.entity.Cabin;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserCabinHandler extends DefaultHandler {
	/*cabin Class*/
	private Cabin cabin;
	/*cabin List*/
	private ArrayList<Cabin> cabins;
	/*tag Name*/
	private String tagName;
	private StringBuilder text = new StringBuilder();

	public ArrayList<Cabin> getCabins() {
		return cabins;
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
		text.setLength(0);
		
		if("ArrayOfCabinInfo".equals(tagName)){
			cabins = new ArrayList<Cabin>();
		}else if("CabinInfo".equals(tagName)){
			//添加一个对象
			cabin = new Cabin();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The parser may split one element's text into several chunks: each call routes the
		// element's text so far, so the last one stores the whole text.
		String chunk = new String(ch,start,length);
		String data = text.append(chunk).toString();
		
		if("BaseFare".equals(tagName)){
			cabin.setBaseFare(data);
		}else if("CabinCode".equals(tagName)){
			cabin.setCabinCode(data);
		}else if("CabinFareType".equals(tagName)){
			cabin.setCabinFareType(data);
		}else if("CabinShowType".equals(tagName)){
			cabin.setCabinShowType(data);
		}else if("FareAmount".equals(tagName)){
			//去掉.号后面的数
			cabin.setFareAmount(splitPoint(data));
		}else if("Cabin".equals(tagName)){
			// Cabin, Discount and Key append each chunk instead of storing the text so far, so a
			// repeated element in the same CabinInfo is joined onto the earlier value.
			if(cabin.getCabin()==null){
				cabin.setCabin(chunk);
			}else{
				cabin.setCabin(cabin.getCabin()+chunk);
			}
		}else if("CabinShowType".equals(tagName)){
			cabin.setShowType(data);
		}else if("CabinType".equals(tagName)){
			cabin.setCabinType(data);
		}else if("Discount".equals(tagName)){
			if(cabin.getDiscount()==null){
				cabin.setDiscount(chunk);
			}else{
				cabin.setDiscount(cabin.getDiscount()+chunk);
			}
		}else if("Key".equals(tagName)){
			if(cabin.getKey()==null){
				cabin.setKey(chunk);
			}else{
				cabin.setKey(cabin.getKey()+chunk);
			}
		}else if("Oil".equals(tagName)){
			// Oil and PlanBuild drop any fraction before parsing, so 35.00 becomes 35. Text that
			// is not a whole number before its dot throws NumberFormatException out of the parse.
			cabin.setOil(Integer.valueOf(splitPoint(data)));
		}else if("PlanBuild".equals(tagName)){
			cabin.setPlanBuild(Integer.valueOf(splitPoint(data)));
		}else if("NetFare".equals(tagName)){
			cabin.setNetFare(data);
		}else if("ServiceFare".equals(tagName)){
			cabin.setServiceFare(data);
		}else if("TotalFare".equals(tagName)){
			cabin.setTotalFare(data);
		}else if("TotalTax".equals(tagName)){
			cabin.setTotalTax(splitPoint(data));
		}else if("ResourceType".equals(tagName)){
			cabin.setResourceType(data);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// This falls back to qName as startElement does, so end tags match with or without
		// namespace processing.
		localName = (localName.length() != 0) ? localName : qName;
		if("CabinInfo".equals(localName)){
			cabins.add(cabin);
		}
		tagName = null;
	}
	/**
	 * 去掉.后数
	 * @param source
	 * @return
	 */
	private String splitPoint(String source){
		// Keeps the text before the first dot: 12.50 gives 12, and text without a dot comes back
		// unchanged.
		return source.split("\\.")[0];
	}
}
