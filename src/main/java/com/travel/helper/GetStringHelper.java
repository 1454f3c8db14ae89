/*
 * Extracts a single string from an XML reply. ParserStringHandler builds a model during a
 * namespace-aware SAX parse, and the model's getString value is returned.
 */
package com.travel.helper;

import com.travel.parser.ParserStringHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GetStringHelper {
	public static String getStringParse(String xmlStr) {
		String str = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserStringHandler myContentHandler = new ParserStringHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			// If getModel() returned null, the NullPointerException would be caught below, so the
			// caller sees null in that case as well.
			str = myContentHandler.getModel().getString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
