/*
 * Builds an Order from an XML string using ParserMyTripDetailHandler. It shares the method name of
 * OrderDetailHelper, but the SAX handler that fills the order is a different one.
 */
package com.travel.helper;

import com.travel.entity.Order;
import com.travel.parser.ParserMyTripDetailHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TripDetailHelper {
	public static Order getOrderDetailParse(String xmlStr) {
		Order order = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserMyTripDetailHandler myContentHandler = new ParserMyTripDetailHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			order = myContentHandler.getOrder();
		} catch (Exception e) {
			// Exceptions are printed and swallowed, leaving order null for the caller.
			e.printStackTrace();
		}
		return order;
	}
}
