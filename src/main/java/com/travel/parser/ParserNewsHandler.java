/*
 * Builds a list of News entities, one per ActiveSegment element, from SAX events. startElement
 * notes the element name, empties the text buffer and creates the list on ArrayOfActiveSegment or
 * a fresh News on ActiveSegment. characters writes the element's text so far into the matching
 * News field, and endElement adds the News to the list when its ActiveSegment closes. getNewsList
 * returns null until ArrayOfActiveSegment has been seen.
 */
package com.travel.parser;

import com.travel.entity.News;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析新闻
 *
 */
public class ParserNewsHandler extends DefaultHandler {

	ArrayList<News> newsList;
	News news;
	String tagName;
	StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本

	public ArrayList<News> getNewsList(){
		return newsList;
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
		// Without namespace processing the local name is empty, so the qualified name stands in
		// for it.
		tagName = (localName.length() != 0) ? localName : qName;
		tagName = tagName.trim();
		text.setLength(0);
		if ("ArrayOfActiveSegment".equals(tagName)) {
			newsList = new ArrayList<News>();
		}
		if ("ActiveSegment".equals(tagName)) {
			news = new News();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Field text that arrives before any ActiveSegment has opened hits a null news and throws
		// NullPointerException.
		// One element's text may come in several calls; each call routes all of it so far.
		String tempString = text.append(ch, start, length).toString();
		// Each test is a separate if rather than else-if, so all are checked on every call, but
		// the names differ and at most one matches.
		if ("AirLine".equals(tagName)) {
			news.setAirlineCode(tempString);
		}
		if ("Date".equals(tagName)) {
			news.setDate(tempString);
		}
		if ("Delay".equals(tagName)) {
			news.setDelay(tempString);
		}
		if ("DepAirport".equals(tagName)) {
			news.setDepAirport(tempString);
		}
		// Dst-prefixed elements fill the arrive fields: DstAirport, DstTerm and DstDate, while
		// DstTime and DepTime fill the actual times, separate from the Plan ones.
		if ("DstAirport".equals(tagName)) {
			news.setArriveAirport(tempString);
		}
		if ("FlightNo".equals(tagName)) {
			news.setFlightNo(tempString);
		}
		if ("PlanDepTime".equals(tagName)) {
			news.setPlanStart(tempString);
		}
		if ("PlanDstTime".equals(tagName)) {
			news.setPlanArrive(tempString);
		}
		if ("DepTime".equals(tagName)) {
			news.setActualStart(tempString);
		}
		if ("DstTime".equals(tagName)) {
			news.setActualArrive(tempString);
		}
		if ("State".equals(tagName)) {
			news.setState(tempString);
		}
		if ("DepTerm".equals(tagName)) {
			news.setDepTerm(tempString);
		}
		if ("DstTerm".equals(tagName)) {
			news.setArriveTerm(tempString);
		}
		if ("DepDate".equals(tagName)) {
			news.setDepDate(tempString);
		}
		if ("DstDate".equals(tagName)) {
			news.setArriveDate(tempString);
		}
		if ("BoradingGate".equals(tagName)) {
			news.setBoardingGate(tempString);
		}
		if ("Carousel".equals(tagName)) {
			news.setCarousel(tempString);
		}
		if ("PreFlightNo".equals(tagName)) {
			news.setPreFlightNo(tempString);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		// Each ActiveSegment start makes a new News, so every close adds a distinct object; a
		// close outside ArrayOfActiveSegment meets a null list and throws NullPointerException.
		if ("ActiveSegment".equals(localName)) {
			newsList.add(news);
		}
		// Whitespace after an end tag must not reach the last field.
		tagName = null;
	}
}
