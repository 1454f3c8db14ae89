/*
 * Turns an XML string into a list of Customer objects. A namespace-aware SAX reader streams the
 * text through ParserCustomerHandler, and the handler's list is read once the parse ends.
 */
package com.travel.helper;

import com.travel.entity.Customer;
import com.travel.parser.ParserCustomerHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CustomerHelper {
	public static ArrayList<Customer> getCustomersParse(String xmlStr) {
		ArrayList<Customer> customers = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserCustomerHandler myContentHandler = new ParserCustomerHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			customers = myContentHandler.getCustomers();
		} catch (Exception e) {
			// Failures are only printed, so the caller gets null instead of an exception. This
			// includes a null xmlStr, because the StringReader constructor throws inside the try.
			e.printStackTrace();
		}
		return customers;
	}
}
