/*
 * Collects the approval summaries of one list response. ArrayOfApproveView starts the list, each
 * ApproveView starts a new Approve that characters fills from its child elements, and endElement
 * appends that Approve when it closes. getApproves returns the list after parsing, or null if the
 * document had no ArrayOfApproveView.
 */
package com.travel.parser;

import com.travel.entity.Approve;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserApproveListHandler extends DefaultHandler {
	/**
	 * 审批单数据的解析器
	 */
	Approve approve;
	ArrayList<Approve> approves;
	String tagName;

	public ArrayList<Approve> getApproves() {
		return approves;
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
		
		if("ArrayOfApproveView".equals(tagName)){
			approves = new ArrayList<Approve>();
		}
		
		if ("ApproveView".equals(tagName)) {
			approve = new Approve();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String xmlData = new String(ch, start, length);
		
		if ("ApplicationNo".equals(tagName)) {
			approve.setApplicationNo(xmlData);
		}
		
		if("BookTime".equals(tagName)){
			approve.setCreateTime(xmlData);
		}
		
		if("Passenger".equals(tagName)){
			approve.setCustomers(xmlData);
		}
		
		if("OrderNo".equals(tagName)){
			approve.setOrderNum(xmlData);
		}
		
		if("State".equals(tagName)){
			approve.setState(xmlData);
		}

		// Clearing here means only the first text callback after each start tag is stored, and
		// whitespace between elements reaches no field.
		this.tagName = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("ApproveView".equals(localName)) {
			approves.add(approve);
		}
	}
}
