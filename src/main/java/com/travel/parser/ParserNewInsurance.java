/*
 * Builds a list of NewInsurance entities from SAX events. startElement records the element name
 * and empties the text buffer, opening the list on ArrayOfNewInsurance and a fresh entity on
 * NewInsurance. characters copies the buffered text into the field named by that element, and
 * endElement appends the finished entity. getNewInsurances returns null until ArrayOfNewInsurance
 * has opened.
 */
package com.travel.parser;

import com.travel.entity.NewInsurance;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserNewInsurance extends DefaultHandler{

    private ArrayList<NewInsurance> newInsurances;
    private NewInsurance newInsurance;
    private String tagName;
    private StringBuilder text = new StringBuilder();

    public ArrayList<NewInsurance> getNewInsurances(){
        return newInsurances;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Without namespace processing the local name is empty, so the qualified name is used
        // instead.
        tagName = (localName.length() != 0) ? localName : qName;
        tagName = tagName.trim();
        text.setLength(0);
        if ("ArrayOfNewInsurance".equals(tagName)) {
            newInsurances = new ArrayList<NewInsurance>();
        } else if("NewInsurance".equals(tagName)){
            newInsurance = new NewInsurance();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Text split into several calls is routed whole: tempString is the element's text so far.
        String tempString = text.append(ch, start, length).toString();
        if ("InsuranceAmount".equals(tagName)) {
            newInsurance.setInsuranceAmount(tempString);
        } else if ("InsuranceCode".equals(tagName)) {
            newInsurance.setInsuranceCode(tempString);
        } else if ("InsuranceName".equals(tagName)) {
            newInsurance.setInsuranceName(tempString);
        } else if ("Rid".equals(tagName)) {
            // Integer.parseInt throws NumberFormatException on anything but a plain integer,
            // surrounding whitespace included; split text such as 1 then 12 is parsed once per
            // prefix.
            newInsurance.setRid(Integer.parseInt(tempString));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        localName = (localName.length() != 0) ? localName : qName;
        if ("NewInsurance".equals(localName)) {
            newInsurances.add(newInsurance);
        }
        // Without this, whitespace after </Rid> would be appended to its text and make the next
        // parse fail.
        tagName = null;
    }
}
