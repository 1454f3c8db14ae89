package com.travel.parser;

import com.travel.entity.Attendee;
import com.travel.entity.RemarkItem;
import com.travel.entity.Report;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserClaimDetailHandler extends DefaultHandler {
	/**
	 * 报销的详情的解析器
	 */
	Attendee attendee;
	RemarkItem remarkItem;
	Report report;
	ArrayList<Report> reports;
	String tagName;

	public String getTagName() {
		return tagName;
	}

	public ArrayList<Report> getReports() {
		return reports;
	}

	public void setReports(ArrayList<Report> reports) {
		this.reports = reports;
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
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		tagName = (localName.length() != 0) ? localName : qName;
		tagName = tagName.trim();

		if ("ReportItems".equals(tagName)) {
			// Each ReportItems start replaces the list, so only reports from the last block are
			// returned, and a list passed to setReports is dropped.
			reports = new ArrayList<Report>();
		}

		if ("ReportItem".equals(tagName)) {
			report = new Report();
		}

		if ("Attendee".equals(tagName)) {
			attendee = new Attendee();
		}

		if ("ClaimRemark".equals(tagName)) {
			remarkItem = new RemarkItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String xmlData = new String(ch, start, length);

		if ("ReportAddress".equals(tagName)) {
			// tagName is cleared after each chunk, so a non-null field means the same element
			// repeated in this report; the texts are joined without a separator.
			if (report.getAddress()==null){
				report.setAddress(xmlData);
			}else{
				report.setAddress(report.getAddress()+xmlData);
			}
		}

		if ("ReportAmount".equals(tagName)) {
			if (report.getAmount()==null){
				report.setAmount(xmlData);
			}else{
				report.setAmount(report.getAmount()+xmlData);
			}
		}

		if ("ReportDate".equals(tagName)) {
			report.setDate(xmlData);
		}

		if ("ReportDetail".equals(tagName)) {
			if (report.getDetail()==null){
				report.setDetail(xmlData);
			}else{
				report.setDetail(report.getDetail()+xmlData);
			}
		}

		if ("ReportId".equals(tagName)) {
			// Integer.valueOf throws NumberFormatException on text such as "12.0" or " 12", which
			// aborts the parse.
			report.setReportId(Integer.valueOf(xmlData));
		}

		if ("ReportOther".equals(tagName)) {
			if (report.getOther()==null){
				report.setOther(xmlData);
			}else{
				report.setOther(report.getOther()+xmlData);
			}
		}

		if ("ReportPaid".equals(tagName)) {
			if (report.getIsPaid()==null){
				report.setIsPaid(xmlData);
			}else{
				report.setIsPaid(report.getIsPaid()+xmlData);
			}
		}

		if ("ReportType".equals(tagName)) {
			if (report.getType()==null){
				report.setType(xmlData);
			}else{
				report.setType(report.getType()+xmlData);
			}
		}

		if ("Title".equals(tagName)) {
			// Title and Value fill the remark made at ClaimRemark start; the Att fields fill the
			// attendee made at Attendee start.
			if (remarkItem.getKey()==null){
				remarkItem.setKey(xmlData);
			}else{
				remarkItem.setKey(remarkItem.getKey()+xmlData);
			}
		}

		if ("Value".equals(tagName)) {
			if (remarkItem.getValue()==null){
				remarkItem.setValue(xmlData);
			}else{
				remarkItem.setValue(remarkItem.getValue()+xmlData);
			}
		}
		
		if("AttName".equals(tagName)){
			if(attendee.getName()==null){
				attendee.setName(xmlData);
			}else{
				attendee.setName(attendee.getName()+xmlData);
			}
		}
		
		if("AttType".equals(tagName)){
			if(attendee.getType()==null){
				attendee.setType(xmlData);
			}else{
				attendee.setType(attendee.getType()+xmlData);
			}
		}
		
		if("AttTitle".equals(tagName)){
			if(attendee.getTitle()==null){
				attendee.setTitle(xmlData);
			}else{
				attendee.setTitle(attendee.getTitle()+xmlData);
			}
		}
		
		if("AttCompany".equals(tagName)){
			if(attendee.getCompany()==null){
				attendee.setCompany(xmlData);
			}else{
				attendee.setCompany(attendee.getCompany()+xmlData);
			}
		}

		this.tagName = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("ClaimRemark".equals(localName)) {
			// Remarks and attendees are attached when they close, to the report currently open, so
			// they must nest inside a ReportItem.
			report.getRemarks().add(remarkItem);
		}

		if ("Attendee".equals(localName)) {
			report.getAttendees().add(attendee);
		}

		if ("ReportItem".equals(localName)) {
			reports.add(report);
		}
	}
}
