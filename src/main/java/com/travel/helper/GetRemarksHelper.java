/*
 * Parses an XML string into a list of Remark objects through ParserRemarksHandler with a
 * namespace-aware SAX reader. The list is read from the handler after the parse completes.
 */
package com.travel.helper;

import com.travel.entity.Remark;
import com.travel.parser.ParserRemarksHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GetRemarksHelper {
	public static ArrayList<Remark> getRemarksParse(String xmlStr) {
		ArrayList<Remark> remarks = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserRemarksHandler myContentHandler = new ParserRemarksHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			remarks = myContentHandler.getRemarks();
		} catch (Exception e) {
			// Any setup or parse error, or a null xmlStr, is printed here and the method returns
			// null instead of throwing.
			e.printStackTrace();
		}
		return remarks;
	}
}
