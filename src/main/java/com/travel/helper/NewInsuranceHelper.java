/*
 * Parses an XML string into a list of NewInsurance objects. ParserNewInsurance receives the SAX
 * events, and its list is returned after the parse.
 */
package com.travel.helper;

import com.travel.entity.NewInsurance;
import com.travel.parser.ParserNewInsurance;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NewInsuranceHelper {
	public static ArrayList<NewInsurance> getNewInsuranceParse(String xmlStr) {
		ArrayList<NewInsurance> newinsurances = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserNewInsurance myContentHandler = new ParserNewInsurance();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			newinsurances = myContentHandler.getNewInsurances();
		} catch (Exception e) {
			// Errors, including a null xmlStr, are printed and swallowed. The caller then receives
			// null, so it must check before iterating.
			e.printStackTrace();
		}
		return newinsurances;
	}
}
