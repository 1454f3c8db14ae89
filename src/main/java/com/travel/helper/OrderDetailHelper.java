/*
 * Builds a single Order from an XML string by running ParserOrderDetailHandler over it. The
 * handler's order is returned once the parse ends.
 */
package com.travel.helper;

import com.travel.entity.Order;
import com.travel.parser.ParserOrderDetailHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class OrderDetailHelper {
	public static Order getOrderDetailParse(String xmlStr) {
		Order order = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserOrderDetailHandler myContentHandler = new ParserOrderDetailHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			order = myContentHandler.getOrder();
		} catch (Exception e) {
			// A failed parse or a null xmlStr ends here, so the method returns null rather than a
			// partial order.
			e.printStackTrace();
		}
		return order;
	}
}
