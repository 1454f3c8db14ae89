/*
 * Feeds search replies for flights, hotels, trains, cities, travellers, remarks and insurance
 * straight to the SAX handlers, then checks the entity fields they fill. Every reply goes through
 * the shared parse helper, which indents it and reads it with a reader that is not
 * namespace-aware. Most replies also hold an entity reference. Handlers must therefore gather text
 * across chunks and match tags without localName. Several fields are joined into one string so
 * that a single assertion checks them together.
 */
package com.travel.parser;

import static org.junit.Assert.assertEquals;

import com.travel.entity.Cabin;
import com.travel.entity.CreditCard;
import com.travel.entity.Flight;
import com.travel.entity.HotelDetail;
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegmentView;
import com.travel.entity.NewInsurance;
import com.travel.entity.Remark;
import com.travel.entity.Train;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The search replies (flights, hotels, trains, cities, travellers, remarks, insurance) read the same
 * when indented, when text holds an entity reference (delivered in several chunks), and with a plain
 * reader that leaves localName empty.
 */
public class SearchReplyParsingTest {

	/**
	 * Shared by the flight and cabin replies; Oil "50.00" is expected back as 50, and PlanBuild
	 * "50" as 50.
	 */
	private static final String CABIN = "<CabinInfo><Cabin>Economy</Cabin><Oil>50.00</Oil><PlanBuild>50</PlanBuild></CabinInfo>";

	@Test
	public void flightReplies() throws Exception {
		// The &apos; splits the departure airport text into chunks. RouteType 1 puts the segment
		// in the outbound list that getGo_flights returns.
		ParserFlightHandler flights = parse(new ParserFlightHandler(), "<ArrayOfSimpleSegment><SimpleSegment>"
				+ "<AirportDeparte>Xi&apos;an</AirportDeparte><Cabins>" + CABIN + "</Cabins><FareType>1</FareType>"
				+ "<FlightNo>MU2101</FlightNo><RouteType>1</RouteType></SimpleSegment></ArrayOfSimpleSegment>");
		Flight flight = flights.getGo_flights().get(0);
		assertEquals("Xi'an MU2101 1", flight.getAirportDeparte() + " " + flight.getFlightNo() + " " + flight.getFareType());
		// The same cabin snippet on its own, read by the cabin handler instead of nested inside a
		// segment.
		Cabin cabin = parse(new ParserCabinHandler(), "<ArrayOfCabinInfo>" + CABIN + "</ArrayOfCabinInfo>").getCabins().get(0);
		assertEquals("Economy 50 50", cabin.getCabin() + " " + cabin.getOil() + " " + cabin.getPlanBuild());

		// The &amp; inside FareType must come back as a literal ampersand, joined with the text on
		// both sides.
		InterCabin inter = parse(new ParserInterCabinHandler(), "<ArrayOfInterCabin><InterCabin><CabinFare>4200</CabinFare>"
				+ "<FareType>Lowest &amp; fixed</FareType></InterCabin></ArrayOfInterCabin>").getInterCabins().get(0);
		assertEquals("4200 Lowest & fixed", inter.getCabinFare() + " " + inter.getFareType());
		// Segments nest inside a view, so the view's Fare and its first segment's fields must both
		// survive the nesting.
		InterSegmentView view = parse(new ParserInterSegmentsHandler(), "<ArrayOfInterSegmentView><InterSegmentView><Fare>5100</Fare>"
				+ "<InterSegments><InterSegment><AirportDeparte>Xi&apos;an</AirportDeparte><FlightNo>CA937</FlightNo></InterSegment>"
				+ "</InterSegments></InterSegmentView></ArrayOfInterSegmentView>").getInterSegmentViews().get(0);
		assertEquals("5100 Xi'an CA937", view.getFare() + " " + view.getInterSegments().get(0).getAirportDeparte() + " "
				+ view.getInterSegments().get(0).getFlightNo());
	}

	@Test
	public void hotelReplies() throws Exception {
		// count fills the hotel total separately from the HotelView list; HotelName maps to
		// getName and HotelType to getHoteltype.
		ParserHotelHandler hotels = parse(new ParserHotelHandler(), "<HotelSearchResult><count>1</count><hotels><HotelView>"
				+ "<HotelName>Bell &amp; Drum Inn</HotelName><HotelType>Inn &amp; hostel</HotelType></HotelView></hotels></HotelSearchResult>");
		assertEquals("1 Bell & Drum Inn Inn & hostel", hotels.getHotelCounts() + " " + hotels.getHotels().get(0).getName() + " "
				+ hotels.getHotels().get(0).getHoteltype());
		// The single string child of ImageUrl becomes one image, which prints as [a.jpg]. The
		// RoomType nested in RoomTypes becomes the first room type.
		HotelDetail hotel = parse(new ParserHotelDetailHandler(), "<HotelDetailView><Detail>Quiet &amp; central</Detail>"
				+ "<ImageUrl><string>a.jpg</string></ImageUrl><RoomTypes><RoomType><RoomTypeName>Twin</RoomTypeName></RoomType>"
				+ "</RoomTypes></HotelDetailView>").getHotel();
		assertEquals("Quiet & central [a.jpg] Twin", hotel.getDetail() + " " + hotel.getImages() + " "
				+ hotel.getRoomTypes().get(0).getRoomTypeName());
		// The landmark sits inside the Value of a keyed result; the assertion reads its Name and
		// RID from the landmark list.
		ParserLandmarkHandler marks = parse(new ParserLandmarkHandler(), "<ArrayOfQueryResultLandMark><QueryResultLandMark>"
				+ "<Key>2</Key><Value><LandMark><Name>Drum Tower</Name><RID>7</RID></LandMark></Value></QueryResultLandMark>"
				+ "</ArrayOfQueryResultLandMark>");
		assertEquals("Drum Tower 7", marks.getLandmarkArrays().get(0).getName() + " " + marks.getLandmarkArrays().get(0).getRid());
	}

	@Test
	public void trainAndCityReplies() throws Exception {
		// ShowType is read as a number, and the seat type comes from the nested FareList.
		Train train = parse(new ParserTrainHandler(), "<ArrayOfTrain><Train><FareList><TrainSeatModel><Key>11</Key>"
				+ "<SeatType>Second</SeatType></TrainSeatModel></FareList><ShowType>3</ShowType>"
				+ "<StationStart>Xi&apos;an North</StationStart><TrainCode>G88</TrainCode></Train></ArrayOfTrain>").getTrains().get(0);
		assertEquals("Xi'an North G88 3 Second", train.getStationStart() + " " + train.getTrainCode() + " " + train.getShowType()
				+ " " + train.getTrainSeats().get(0).getSeatType());
		// One DataItem snippet, reused by both the city handler and the data-item handler.
		String item = "<DataItem><Code>SIA</Code><NameEN>Xi&apos;an</NameEN></DataItem>";
		// The city handler keys its map by the QueryResult Key, here "X"; each entry holds that
		// key's data items.
		ParserCityHandler cities = parse(new ParserCityHandler(), "<ArrayOfQueryResult><QueryResult><Key>X</Key><Value>" + item
				+ "</Value></QueryResult></ArrayOfQueryResult>");
		assertEquals("SIA Xi'an", cities.getCitysMap().get("X").get(0).getCode() + " " + cities.getCitysMap().get("X").get(0).getNameEn());
		ParserDataItemHandler items = parse(new ParserDataItemHandler(), "<ArrayOfDataItem>" + item + "</ArrayOfDataItem>");
		// This entity exposes getNameEN where the city one has getNameEn, and both must read the
		// same NameEN text.
		assertEquals("SIA Xi'an", items.getDataItems().get(0).getCode() + " " + items.getDataItems().get(0).getNameEN());
	}

	@Test
	public void travellerRemarkAndInsuranceReplies() throws Exception {
		// Customer has no getters: nothing reads it yet, so its fields are read directly.
		Object customer = parse(new ParserCustomerHandler(), "<ArrayOfSimpleCustomer><SimpleCustomer><CreditCards><CreditCard>"
				+ "<CardNumber>6222</CardNumber></CreditCard></CreditCards><ID>C1</ID><NameEN>O&apos;Brien</NameEN></SimpleCustomer>"
				+ "</ArrayOfSimpleCustomer>").getCustomers().get(0);
		// The credit card list is nested two levels inside the customer, and the cast to
		// List<CreditCard> is unchecked.
		assertEquals("C1 O'Brien 6222", field(customer, "id") + " " + field(customer, "nameEN") + " "
				+ ((List<CreditCard>) field(customer, "creditCards")).get(0).getCardNumber());
		// Index is read as a number, and each RemarkItem as a key and value pair.
		Remark remark = parse(new ParserRemarksHandler(), "<ArrayOfRemark><Remark><Content>Cost centre &amp; project</Content>"
				+ "<Index>2</Index><Items><RemarkItem><Key>P1</Key><Value>Sales</Value></RemarkItem></Items></Remark></ArrayOfRemark>")
				.getRemarks().get(0);
		assertEquals("Cost centre & project 2 P1=Sales", remark.getContent() + " " + remark.getIndex() + " "
				+ remark.getItems().get(0).getKey() + "=" + remark.getItems().get(0).getValue());
		// Both the escaped name and the Rid, expected as 3, must come through the same
		// chunked-text path.
		NewInsurance insurance = parse(new ParserNewInsurance(), "<ArrayOfNewInsurance><NewInsurance>"
				+ "<InsuranceName>Delay &amp; loss</InsuranceName><Rid>3</Rid></NewInsurance></ArrayOfNewInsurance>")
				.getNewInsurances().get(0);
		assertEquals("Delay & loss 3", insurance.getInsuranceName() + " " + insurance.getRid());
	}

	/** Parses the reply indented (whitespace between all elements) with a plain, non-namespace-aware reader. */
	private static <H extends DefaultHandler> H parse(H handler, String xml) throws Exception {
		// Replacing every "><" with a line break and an indent puts whitespace text between all
		// elements, including those inside the CABIN snippet. The expected values show that this
		// whitespace must not end up in any field. The default factory is not namespace-aware.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml.replace("><", ">\n  <"))), handler);
		// Returning the handler lets callers chain straight to its getters.
		return handler;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// would throw NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		// The fields are private, so access must be opened before they can be read.
		f.setAccessible(true);
		return f.get(o);
	}
}
