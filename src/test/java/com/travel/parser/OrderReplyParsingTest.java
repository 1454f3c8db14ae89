/*
 * Runs each reply parser twice on the same sample, once for each reader setting in READERS, and
 * checks that escaped ampersands and nested lists come out whole. parse indents the XML before
 * reading it, so every handler also sees whitespace text between tags that it must not keep as a
 * value. The order sample is shared: the trip-detail and order-detail handlers read it into
 * different shapes. The other tests build small replies inline for the list, news, payment,
 * profile and claim handlers.
 */
package com.travel.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.travel.entity.ClaimView;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.MyTripView;
import com.travel.entity.News;
import com.travel.entity.Order;
import com.travel.entity.Payer;
import com.travel.entity.Payment;
import com.travel.entity.Profile;
import com.travel.entity.Report;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The order, trip, payment, profile, news and claim parsers read indented replies whose text may
 * come in several chunks (the JDK's reader splits it at an entity), with a namespace-aware reader
 * as the app makes it and with a plain one that leaves localName empty.
 */
public class OrderReplyParsingTest {

	/**
	 * Namespace-aware first, then plain, matching the two reader kinds every test loops over.
	 */
	private static final boolean[] READERS = { true, false };

	private static <T extends DefaultHandler> T parse(T handler, String xml, boolean namespaceAware) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		// Replacing every "><" with a newline and a tab puts whitespace text between all adjacent
		// tags, including after the empty ErrorMsg element.
		reader.parse(new InputSource(new StringReader(xml.replace("><", ">\n\t<"))));
		return handler;
	}

	/**
	 * The default namespace on the root gives every element a namespace URI for the aware reader.
	 * The sample holds one flight group with one passenger, one hotel with two escaped texts, and
	 * one insurance.
	 */
	private static final String ORDER_VIEW = "<OrderView xmlns=\"http://schemas.datacontract.org/2004/07/Travel\">"
			+ "<ApprovalLevel>2</ApprovalLevel><ErrorMsg/><OrderNo>T1</OrderNo><Segment><ArrayOfAirOrderDetail><AirOrderDetail>"
			+ "<FlightNo>CA1831</FlightNo><PnrCode>PNR1</PnrCode><Passengers><Passenger><PassengerName>Li Lei</PassengerName>"
			+ "</Passenger></Passengers></AirOrderDetail></ArrayOfAirOrderDetail></Segment><Hotel><HotelOrderDetail>"
			+ "<Breakfast>Bread &amp; tea</Breakfast><HotelName>Inn &amp; Suites</HotelName><PnrCode>PNR2</PnrCode></HotelOrderDetail>"
			+ "</Hotel><Insurances><NewInsurance><InsuranceName>Air</InsuranceName><Rid>7</Rid></NewInsurance></Insurances></OrderView>";

	@Test
	public void tripDetailReadsEveryPartOfTheOrder() throws Exception {
		for (boolean aware : READERS) {
			Order order = parse(new ParserMyTripDetailHandler(), ORDER_VIEW, aware).getOrder();
			assertEquals("T1", order.getOrderNo());
			// The trip-detail handler keeps flights as a list of segment lists but hotels as a
			// flat list.
			FlightOrder flight = order.getFlights().get(0).get(0);
			assertEquals("CA1831", flight.getFlightNo());
			assertEquals("Li Lei", flight.getPassengers().get(0).getName());
			HotelOrder hotel = order.getHotels().get(0);
			assertEquals("Bread & tea", hotel.getBreakfast());
			assertEquals("Inn & Suites", hotel.getHotelName());
			// Rid is read as an int.
			assertEquals(7, order.getInsurances().get(0).getRid());
		}
	}

	@Test
	public void orderDetailGivesEachDetailItsOwnPnr() throws Exception {
		for (boolean aware : READERS) {
			Order order = parse(new ParserOrderDetailHandler(), ORDER_VIEW, aware).getOrder();
			// ApprovalLevel is read as an int. The empty ErrorMsg stays null despite the
			// whitespace that follows it.
			assertEquals(2, order.getApprovalLevel());
			assertNull(order.getErrorMsg());
			// Both PNRs use the same element name. The flight's lands in detail group 0 and the
			// hotel's in group 1, each on its own detail.
			assertEquals("PNR1", ((FlightOrder) order.getDetailOrders().get(0).get(0)).getPnrCode());
			HotelOrder hotel = (HotelOrder) order.getDetailOrders().get(1).get(0);
			assertEquals("PNR2", hotel.getPnrCode());
			assertEquals("Bread & tea", hotel.getBreakfast());
			assertEquals("Inn & Suites", hotel.getHotelName());
		}
	}

	@Test
	public void orderAndTripListsKeepWholeNames() throws Exception {
		for (boolean aware : READERS) {
			Order order = parse(new ParserOrderHandler(), "<ArrayOfOrderView><OrderView><OrderCustomer>Li Lei &amp; Han Mei</OrderCustomer>"
					+ "<HotelOrderDetail><HotelName>Inn &amp; Suites</HotelName></HotelOrderDetail></OrderView></ArrayOfOrderView>", aware)
					.getOrders().get(0);
			assertEquals("Li Lei & Han Mei", order.getOrderCustomer());
			// A hotel detail inside an OrderView is collected into the order's list.
			assertEquals("Inn & Suites", ((HotelOrder) order.getList().get(0)).getHotelName());

			MyTripView trip = parse(new ParserMyTripListHandler(), "<ArrayOfMyTripView><MyTripView><OrderCustomer>Li Lei &amp; Han Mei</OrderCustomer>"
					+ "<OrderNo>T1</OrderNo><OrderItems><OrderItem><ItemName>Inn &amp; Suites</ItemName></OrderItem></OrderItems>"
					+ "</MyTripView></ArrayOfMyTripView>", aware).getMyTripViews().get(0);
			// OrderCustomer is read into the trip's passenger, and ItemName into each item's name.
			assertEquals("Li Lei & Han Mei", trip.getPassenger());
			assertEquals("Inn & Suites", trip.getOrderItems().get(0).getName());
		}
	}

	@Test
	public void newsPaymentAndProfileKeepWholeTexts() throws Exception {
		for (boolean aware : READERS) {
			News news = parse(new ParserNewsHandler(), "<ArrayOfActiveSegment><ActiveSegment><DepAirport>Capital T3 &amp; T2</DepAirport>"
					+ "<FlightNo>CA1831</FlightNo></ActiveSegment></ArrayOfActiveSegment>", aware).getNewsList().get(0);
			assertEquals("Capital T3 & T2", news.getDepAirport());

			Payment payment = parse(new ParserPaymentHandler(), "<PaymentView><Banks><Bank><BankName>Industrial &amp; Commercial Bank</BankName>"
					+ "</Bank></Banks><Payers><Payer><PayerName>Li Lei</PayerName><Certificates><Certificate><Name>ID &amp; card</Name></Certificate>"
					+ "</Certificates><PayCards><PayCard><CardNum>6222</CardNum></PayCard></PayCards><Phones><string>138 &amp; 139</string></Phones>"
					+ "</Payer></Payers></PaymentView>", aware).getPayment();
			assertEquals("Industrial & Commercial Bank", payment.getBanks().get(0).getBankName());
			Payer payer = payment.getPayers().get(0);
			assertEquals("ID & card", payer.getCertificates().get(0).getName());
			assertEquals("6222", payer.getPayCards().get(0).getCardNumber());
			// Each string element under Phones becomes one list entry, so the escaped text gives a
			// single entry.
			assertEquals("[138 & 139]", payer.getPhones().toString());

			Profile profile = parse(new ParserProfileHandler(), "<Profile><CompanyName>Smith &amp; Sons</CompanyName><AirCards><string>CA &amp; MU</string>"
					+ "</AirCards><RemarkConfig><Remark><Items><RemarkItem><Value>Sales &amp; Marketing</Value></RemarkItem></Items></Remark>"
					+ "</RemarkConfig></Profile>", aware).getProfile();
			assertEquals("Smith & Sons", profile.getCompanyName());
			// AirCards' string elements fill the air card list the same way.
			assertEquals("[CA & MU]", profile.getAirCard().toString());
			assertEquals("Sales & Marketing", profile.getRemarks().get(0).getItems().get(0).getValue());
		}
	}

	@Test
	public void claimListAndDetailKeepWholeTexts() throws Exception {
		for (boolean aware : READERS) {
			ClaimView claim = parse(new ParserClaimListHandler(), "<ArrayOfClaimView><ClaimView><AppReason>Visit &amp; audit</AppReason>"
					+ "<ClaimItems><ClaimItem><ItemName>Taxi &amp; bus</ItemName></ClaimItem></ClaimItems></ClaimView></ArrayOfClaimView>", aware)
					.getClaimViews().get(0);
			// AppReason is read into the claim's reason, and ItemName into each claim item.
			assertEquals("Visit & audit", claim.getReason());
			assertEquals("Taxi & bus", claim.getClaimItems().get(0).getItemName());

			Report report = parse(new ParserClaimDetailHandler(), "<ClaimDetail><ReportItems><ReportItem><ReportDetail>Taxi &amp; bus</ReportDetail>"
					+ "<ReportId>12</ReportId></ReportItem></ReportItems></ClaimDetail>", aware).getReports().get(0);
			assertEquals("Taxi & bus", report.getDetail());
			// ReportDetail fills the report's detail, and ReportId is read as an int.
			assertEquals(12, report.getReportId());
		}
	}
}
