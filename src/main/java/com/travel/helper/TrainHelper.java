/*
 * Parses train XML into the public trains field of a helper instance. Callers construct the
 * helper, call getTrainParse, then read the field or call getTrains.
 */
package com.travel.helper;

import com.travel.entity.Train;
import com.travel.parser.ParserTrainHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TrainHelper {

	/**
	 * Initially empty, so reading before a parse yields an empty list, not null.
	 */
	public ArrayList<Train> trains = new ArrayList<Train>();

	public TrainHelper() {
	}

	public ArrayList<Train> getTrains() {
		return trains;
	}

	public void setTrains(ArrayList<Train> trains) {
		this.trains = trains;
	}

	public void getTrainParse(String xmlStr) {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			ParserTrainHandler myContentHandler = new ParserTrainHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
			// Replaces the list wholesale. If parsing fails, this line is skipped and the previous
			// list stays.
			trains = myContentHandler.getTrains();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
