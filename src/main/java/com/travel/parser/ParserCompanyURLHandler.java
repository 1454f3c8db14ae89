/*
 * SAX handler that fills a CompanyURL from the text of its Company_Url element; the start and
 * characters callbacks share the name of the last opened tag.
 */
package com.travel.parser;

import com.travel.entity.CompanyURL;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the company directory's reply:
 * &lt;CompanyURL&gt;&lt;Company_Url&gt;…&lt;/Company_Url&gt;&lt;/CompanyURL&gt;.
 * The model stays null until a CompanyURL element starts.
 */
public class ParserCompanyURLHandler extends DefaultHandler {

	CompanyURL companyURL;
	String tagName;

	public CompanyURL getCompanyURL() {
		return companyURL;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Takes the qualified name when localName is empty, then trims it before the comparisons.
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		if ("CompanyURL".equals(tagName)) {
			companyURL = new CompanyURL();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String value = new String(ch, start, length);
		if ("Company_Url".equals(tagName)) {
			companyURL.setCompany_Url(value);
		}
		// Clearing the tag means only the first characters callback after a start tag is matched,
		// so whitespace after an end tag never overwrites the value.
		tagName = null;
	}
}
