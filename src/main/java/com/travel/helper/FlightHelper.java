/*
 * Parses flight XML into two lists held in the public go_list and back_list fields. A caller
 * creates a helper, calls getFlightParse, then reads the lists through the getters or the fields.
 */
package com.travel.helper;

import com.travel.entity.Flight;
import com.travel.parser.ParserFlightHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class FlightHelper {

	/**
	 * Starts empty, so a caller reading before any parse gets an empty list rather than null.
	 */
	public ArrayList<Flight> go_list = new ArrayList<Flight>();
	public ArrayList<Flight> back_list = new ArrayList<Flight>();

	public FlightHelper() {
	}

	/**
	 * @return the go_list
	 */
	public ArrayList<Flight> getGo_list() {
		return go_list;
	}

	/**
	 * @return the back_list
	 */
	public ArrayList<Flight> getBack_list() {
		return back_list;
	}

	public void getFlightParse(String xmlStr) {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserFlightHandler myContentHandler = new ParserFlightHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			// Both fields are replaced by the handler's lists, not merged. A second parse discards
			// the first result, and a failed parse leaves the previous lists in place.
			go_list = myContentHandler.getGo_flights();
			back_list = myContentHandler.getBack_flights();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
