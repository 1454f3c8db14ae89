/*
 * Builds a list of Train objects, each with its fare list of TrainSeat entries, from a SAX stream
 * rooted at ArrayOfTrain. Start tags clear the text buffer and create the train list, a train, a
 * fare list or a seat. characters writes each element's text into the current train or seat. Some
 * fields are overwritten with the full text so far, and others are built by appending each chunk.
 * End tags attach finished objects upward, and getTrains is null if ArrayOfTrain never opened.
 */
package com.travel.parser;

import com.travel.entity.Train;
import com.travel.entity.TrainSeat;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserTrainHandler extends DefaultHandler {

	/**
	 * Replaced at every ArrayOfTrain start, and Train end tags add to it.
	 */
	ArrayList<Train> trains;
	Train train;
	String tagName;
	StringBuilder text = new StringBuilder();
	/**
	 * Fare list of the current train, replaced at every FareList start.
	 */
	ArrayList<TrainSeat> trainSeats;
	TrainSeat trainSeat;
	
	public ArrayList<Train> getTrains() {
		return trains;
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
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Clearing here makes value in characters hold only this element's text.
		text.setLength(0);
		
		if("ArrayOfTrain".equals(tagName)) {
			trains = new ArrayList<Train>();
		}
		if("Train".equals(tagName)) {
			train = new Train();
		}
		if("FareList".equals(tagName)) {
			trainSeats = new ArrayList<TrainSeat>();
		}
		if("TrainSeatModel".equals(tagName)) {
			trainSeat = new TrainSeat();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text split into several calls is routed whole: value is the element's text so far.
		String chunk = new String(ch, start, length);
		String value = text.append(chunk).toString();
		// Train fields need an open Train; text for them before any Train start throws
		// NullPointerException.
		if("ArriveCityCode".equals(tagName)) {
			train.setArriveCityCode(value);
		}
		if("KM".equals(tagName)) {
			train.setKm(value);
		}
		if("LowPrice".equals(tagName)) {
			train.setLowFare(value);
		}
		if("RID".equals(tagName)) {
			train.setRid(value);
		}
		if("ShowType".equals(tagName)) {
			// Integer.valueOf here and on TrainTypeCode, ClassCode and Key throws
			// NumberFormatException on non-numeric text.
			train.setShowType(Integer.valueOf(value));
		}
		if("StartCityCode".equals(tagName)) {
			train.setStartCityCode(value);
		}
		if("StationArrive".equals(tagName)) {
			// On a fresh train this starts from the first chunk and appends the later ones, ending
			// with the full station name.
			if(null == train.getStationArrive()) {
				train.setStationArrive(chunk);
			} else {
				train.setStationArrive(train.getStationArrive() + chunk);
			}
		}
		if("StationStart".equals(tagName)) {
			if(null == train.getStationStart()) {
				train.setStationStart(chunk);
			} else {
				train.setStationStart(train.getStationStart() + chunk);
			}
		}
		if("TimeArrive".equals(tagName)) {
			train.setTimeArrive(value);
		}
		if("TimeStart".equals(tagName)) {
			train.setTimeStart(value);
		}
		if("TrainCode".equals(tagName)) {
			if(null == train.getTrainCode()) {
				train.setTrainCode(chunk);
			} else {
				train.setTrainCode(train.getTrainCode() + chunk);
			}
		}
		if("TrainType".equals(tagName)) {
			if(null == train.getTrainType()) {
				train.setTrainType(chunk);
			} else {
				train.setTrainType(train.getTrainType() + chunk);
			}
		}
		if("TrainTypeCode".equals(tagName)) {
			train.setTrainTypeCode(Integer.valueOf(value));
		}
		if("UseTime".equals(tagName)) {
			if(null == train.getUseTime()) {
				train.setUseTime(chunk);
			} else {
				train.setUseTime(train.getUseTime() + chunk);
			}
		}
		// Seat fields target the current TrainSeatModel, so they need one opened first.
		if("ClassCode".equals(tagName)) {
			trainSeat.setClassCode(Integer.valueOf(value));
		}
		if("Key".equals(tagName)) {
			trainSeat.setKey(Integer.valueOf(value));
		}
		if("Price".equals(tagName)) {
			trainSeat.setPrice(value);
		}
		if("SeatID".equals(tagName)) {
			trainSeat.setSeatID(value);
		}
		if("SeatType".equals(tagName)) {
			if(null == trainSeat.getSeatType()) {
				trainSeat.setSeatType(chunk);
			} else {
				trainSeat.setSeatType(trainSeat.getSeatType() + chunk);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		// Seats join the fare list on their end tag, the list goes to the train at FareList end,
		// and the train joins the result at Train end.
		if("TrainSeatModel".equals(localName)) {
			trainSeats.add(trainSeat);
		}
		if("FareList".equals(localName)) {
			// A train with no FareList element keeps whatever seat list Train gives it by default.
			train.setTrainSeats(trainSeats);;
		}
		if("Train".equals(localName)) {
			trains.add(train);
		}
		// Clearing keeps whitespace between elements out of the last field.
		tagName = null;
	}

}
