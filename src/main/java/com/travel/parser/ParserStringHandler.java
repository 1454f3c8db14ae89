/*
 * SAX handler that collects the text of a string element into a StringModel; text is non-null only
 * between that element's start and end, and this decides what characters and endElement act on.
 */
package com.travel.parser;

import com.travel.entity.StringModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a reply holding a single string:
 * &lt;string xmlns="http://schemas.microsoft.com/2003/10/Serialization/"&gt;text&lt;/string&gt;.
 * The model stays null until a string element starts; its text is every characters chunk joined,
 * so escaped markup such as &amp;lt;br&amp;gt; comes out whole.
 */
public class ParserStringHandler extends DefaultHandler {

	StringModel model;
	StringBuilder text;

	public StringModel getModel() {
		return model;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Falls back to the qualified name when localName is empty.
		String tagName = localName.length() != 0 ? localName : qName;
		if ("string".equals(tagName.trim())) {
			// The model holds "" from the start, so once a string element has begun its value is
			// never null.
			model = new StringModel();
			model.setString("");
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Outside a string element text is null, so whitespace and the text of other elements are
		// ignored.
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String tagName = localName.length() != 0 ? localName : qName;
		if ("string".equals(tagName.trim()) && text != null) {
			model.setString(text.toString());
			// Clearing text stops any later characters from being collected after the element
			// closes.
			text = null;
		}
	}
}
