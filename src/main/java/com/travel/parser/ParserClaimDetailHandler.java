/*
 * Reads a claim detail response into a list of Report objects, each carrying its remarks and
 * attendees. startElement opens the list, a report, an attendee or a remark, and characters writes
 * the current element's text into the object it belongs to. endElement attaches remarks and
 * attendees to the report started last and adds each report to the list when ReportItem closes.
 * text is emptied at each start tag and tagName is cleared at each end tag. getReports gives the
 * result after parsing.
 */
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
	StringBuilder text = new StringBuilder(); // 当前节点已读到的全部文本

	public String getTagName() {
		return tagName;
	}

	public ArrayList<Report> getReports() {
		return reports;
	}

	/**
	 * Replaces the list, and a later ReportItems start tag during a parse replaces it again.
	 */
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
		text.setLength(0);

		if ("ReportItems".equals(tagName)) {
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
		// One element's text may come in several calls: xmlData is all of it so far, chunk this
		// call's part, which the appending fields below add on.
		String chunk = new String(ch, start, length);
		String xmlData = text.append(chunk).toString();

		if ("ReportAddress".equals(tagName)) {
			// Each chunk is added on, and when the same element repeats in this report the texts
			// are joined without a separator.
			if (report.getAddress()==null){
				report.setAddress(chunk);
			}else{
				report.setAddress(report.getAddress()+chunk);
			}
		}

		if ("ReportAmount".equals(tagName)) {
			if (report.getAmount()==null){
				report.setAmount(chunk);
			}else{
				report.setAmount(report.getAmount()+chunk);
			}
		}

		if ("ReportDate".equals(tagName)) {
			// The date is set from the running text, so the last callback leaves the complete
			// date.
			report.setDate(xmlData);
		}

		if ("ReportDetail".equals(tagName)) {
			if (report.getDetail()==null){
				report.setDetail(chunk);
			}else{
				report.setDetail(report.getDetail()+chunk);
			}
		}

		if ("ReportId".equals(tagName)) {
			// The id is parsed from the running text on every callback, so chunks 12 and 3 first
			// set 12 and then 123. Text that is not an integer throws NumberFormatException out of
			// the parse.
			report.setReportId(Integer.valueOf(xmlData));
		}

		if ("ReportOther".equals(tagName)) {
			if (report.getOther()==null){
				report.setOther(chunk);
			}else{
				report.setOther(report.getOther()+chunk);
			}
		}

		if ("ReportPaid".equals(tagName)) {
			if (report.getIsPaid()==null){
				report.setIsPaid(chunk);
			}else{
				report.setIsPaid(report.getIsPaid()+chunk);
			}
		}

		if ("ReportType".equals(tagName)) {
			if (report.getType()==null){
				report.setType(chunk);
			}else{
				report.setType(report.getType()+chunk);
			}
		}

		if ("Title".equals(tagName)) {
			// Title and Value fill a RemarkItem as its key and value, and the item attaches to a
			// report only when ClaimRemark closes.
			if (remarkItem.getKey()==null){
				remarkItem.setKey(chunk);
			}else{
				remarkItem.setKey(remarkItem.getKey()+chunk);
			}
		}

		if ("Value".equals(tagName)) {
			if (remarkItem.getValue()==null){
				remarkItem.setValue(chunk);
			}else{
				remarkItem.setValue(remarkItem.getValue()+chunk);
			}
		}
		
		// Attendee fields follow the same append rule as the report fields above.
		if("AttName".equals(tagName)){
			if(attendee.getName()==null){
				attendee.setName(chunk);
			}else{
				attendee.setName(attendee.getName()+chunk);
			}
		}
		
		if("AttType".equals(tagName)){
			if(attendee.getType()==null){
				attendee.setType(chunk);
			}else{
				attendee.setType(attendee.getType()+chunk);
			}
		}
		
		if("AttTitle".equals(tagName)){
			if(attendee.getTitle()==null){
				attendee.setTitle(chunk);
			}else{
				attendee.setTitle(attendee.getTitle()+chunk);
			}
		}
		
		if("AttCompany".equals(tagName)){
			if(attendee.getCompany()==null){
				attendee.setCompany(chunk);
			}else{
				attendee.setCompany(attendee.getCompany()+chunk);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		localName = (localName.length() != 0) ? localName : qName;
		if ("ClaimRemark".equals(localName)) {
			// Remarks and attendees go to the report started most recently, so ClaimRemark and
			// Attendee are expected inside a ReportItem, after its start tag.
			report.getRemarks().add(remarkItem);
		}

		if ("Attendee".equals(localName)) {
			report.getAttendees().add(attendee);
		}

		if ("ReportItem".equals(localName)) {
			// reports must already exist here, so ReportItem elements sit inside ReportItems.
			reports.add(report);
		}
		// Whitespace after an end tag must not reach the last field.
		this.tagName = null;
	}
}
