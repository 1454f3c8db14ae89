/*
 * Parses an XML string into a list of News objects. It feeds the text through ParserNewsHandler on
 * a namespace-aware SAX reader.
 */
package com.travel.helper;

import com.travel.entity.News;
import com.travel.parser.ParserNewsHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NewsHelper {
	public static ArrayList<News> getNewsParse(String xmlStr) {
		ArrayList<News> newslist = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserNewsHandler myContentHandler = new ParserNewsHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			newslist = myContentHandler.getNewsList();
		} catch (Exception e) {
			// On any exception the stack trace is printed and null is returned instead of a list.
			e.printStackTrace();
		}
		return newslist;
	}
}
