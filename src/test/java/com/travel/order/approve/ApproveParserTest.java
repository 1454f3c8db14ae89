/*
 * Feeds handwritten XML replies straight to the approval-detail and claim-detail SAX handlers and
 * checks what they build. The detail handler is expected to turn the reply into an ordered list of
 * groups: one group per flight array and one per hotel or train element. The claim handler is
 * expected to build one Report per ReportItem with its own remarks and attendees. The parse helper
 * returns the same handler it was given, so each test reads the result from that handler's getter.
 */
package com.travel.order.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.travel.entity.Approve;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Report;
import com.travel.entity.TrainOrder;
import com.travel.parser.ParserApproveDetailHandler;
import com.travel.parser.ParserClaimDetailHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** The rules the approval screens rest on: the approval detail parser's groups, the claim detail parser. */
public class ApproveParserTest {

	/**
	 * Uses a namespace-aware factory. The SAXParser drives the handler's callbacks over the whole
	 * string, and the handler is returned so the caller can read what it collected.
	 */
	private static <H extends DefaultHandler> H parse(String xml, H handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler;
	}

	/**
	 * Builds one flight element with fixed fares of 900 lowest and 1200 nominal. An empty reason
	 * still writes an empty DenyReason element.
	 */
	private static String air(String no, String reason) {
		return "<AirApproveView><FlightNo>" + no + "</FlightNo><DenyReason>" + reason + "</DenyReason><LowFare>900</LowFare>"
				+ "<NominalFare>1200</NominalFare></AirApproveView>";
	}

	@Test
	public void eachFlightArrayIsOneGroupAndEachHotelOrTrainItsOwn() throws Exception {
		String xml = "<ApproveView><ApplicationNo>AP1</ApplicationNo><ArrayOfAirApproveView>" + air("CA1", "Late") + air("MU2", "")
				+ "</ArrayOfAirApproveView><HotelApproveView><HotelName>Garden</HotelName></HotelApproveView>"
				+ "<ArrayOfAirApproveView>" + air("CZ3", "Client") + "</ArrayOfAirApproveView>"
				+ "<TrainApproveView><TrainCode>G1</TrainCode><TrainDepartureTime>09:00</TrainDepartureTime></TrainApproveView>"
				+ "<Remarks><RemarkItem><Key>Cost centre</Key><Value>CC01</Value></RemarkItem></Remarks></ApproveView>";
		Approve approve = parse(xml, new ParserApproveDetailHandler()).getApprove();
		assertEquals("AP1", approve.getApplicationNo());
		// The reply carries no reason element, so the field stays null.
		assertNull(approve.getApplyReason());
		ArrayList<ArrayList<Object>> groups = approve.getDetailApprove();
		// Two flight arrays, a hotel and a train make four groups in document order. The first
		// array's two flights share group 0, and the later single flight becomes group 2 rather
		// than joining group 0.
		assertEquals(4, groups.size());
		assertEquals(2, groups.get(0).size());
		FlightOrder first = (FlightOrder) groups.get(0).get(0);
		assertEquals("CA1", first.getFlightNo());
		assertEquals("Late", first.getReason());
		// NominalFare is read into the selected fare and LowFare into the lowest fare.
		assertEquals("1200", first.getSelectFare());
		assertEquals("900", first.getLowFare());
		// An empty DenyReason element leaves the reason null, not an empty string.
		assertNull(((FlightOrder) groups.get(0).get(1)).getReason());
		assertEquals("Garden", ((HotelOrder) groups.get(1).get(0)).getHotelName());
		assertEquals("CZ3", ((FlightOrder) groups.get(2).get(0)).getFlightNo());
		assertEquals("09:00", ((TrainOrder) groups.get(3).get(0)).getTrainDeparteTime());
		// A remark's Key is read into code and its Value into nameCn.
		assertEquals("Cost centre", approve.getRemarks().get(0).getCode());
		assertEquals("CC01", approve.getRemarks().get(0).getNameCn());
	}

	@Test
	public void claimDetailReadsReportsWithTheirRemarksAndAttendees() throws Exception {
		String xml = "<ClaimDetail><ReportItems><ReportItem><ReportAmount>680</ReportAmount><ReportId>303</ReportId>"
				+ "<ReportType>Meals</ReportType><ClaimRemarks><ClaimRemark><Title>Project</Title><Value>Sales</Value></ClaimRemark>"
				+ "</ClaimRemarks><Attendees><Attendee><AttName>Chen</AttName><AttType>Client</AttType><AttCompany>Canton</AttCompany>"
				+ "</Attendee></Attendees></ReportItem><ReportItem><ReportId>304</ReportId></ReportItem></ReportItems></ClaimDetail>";
		ArrayList<Report> reports = parse(xml, new ParserClaimDetailHandler()).getReports();
		assertEquals(2, reports.size());
		Report meal = reports.get(0);
		// ReportId is read as an int; ReportAmount stays a string.
		assertEquals(303, meal.getReportId());
		assertEquals("680", meal.getAmount());
		assertEquals("Meals", meal.getType());
		assertEquals("Project", meal.getRemarks().get(0).getKey());
		assertEquals("Sales", meal.getRemarks().get(0).getValue());
		assertEquals("Chen", meal.getAttendees().get(0).getName());
		assertEquals("Canton", meal.getAttendees().get(0).getCompany());
		// The second report has neither element, and it gets empty lists rather than null. The
		// first report's remark and attendee do not carry over to it.
		assertTrue(reports.get(1).getRemarks().isEmpty() && reports.get(1).getAttendees().isEmpty());
	}
}
