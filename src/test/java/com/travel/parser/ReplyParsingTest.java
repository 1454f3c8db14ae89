/*
 * Checks that the flight, train and single-string helpers turn namespaced service replies into
 * entities. Each test builds a reply string, hands it to a helper's parse method, and then reads
 * the lists or the value that the helper exposes.
 */
package com.travel.parser;

import static org.junit.Assert.assertEquals;

import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.entity.Train;
import com.travel.entity.TrainSeat;
import com.travel.helper.FlightHelper;
import com.travel.helper.GetStringHelper;
import com.travel.helper.TrainHelper;

import org.junit.Test;

/**
 * The app's helpers read compact service replies. Their readers must be namespace-aware: the
 * parsers match end tags on localName, which a plain JDK reader leaves empty.
 */
public class ReplyParsingTest {

	/**
	 * Puts every element in a default namespace and declares the i prefix. A reader that is not
	 * namespace-aware would leave localName empty, and the helpers' end-tag matching would then
	 * find nothing.
	 */
	private static final String NS = " xmlns=\"http://schemas.datacontract.org/2004/07/Travel\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"";

	@Test
	public void flightListSplitsOutboundAndReturnWithCabins() {
		// RouteType 1 marks the outbound segment and 2 the return one; the second segment has an
		// empty Cabins element.
		String xml = "<ArrayOfSimpleSegment" + NS + ">"
				+ segment("CA1831", "PEK", "1", "<CabinInfo><CabinCode>Y</CabinCode><FareAmount>1280.00</FareAmount><Oil>50.00</Oil></CabinInfo>")
				+ segment("MU5102", "SHA", "2", "")
				+ "</ArrayOfSimpleSegment>";
		FlightHelper helper = new FlightHelper();
		// The parse call fills the helper's outbound and return lists as a side effect, so the
		// getters are read only after it.
		helper.getFlightParse(xml);

		assertEquals(1, helper.getGo_list().size());
		Flight go = helper.getGo_list().get(0);
		assertEquals("CA1831", go.getFlightNo());
		assertEquals("PEK", go.getAirportDeparteCode());
		assertEquals("08:00", go.getTimeStart());
		Cabin cabin = go.getCabins().get(0);
		// The reply's "1280.00" must come back as "1280", and Oil "50.00" as the int 50.
		assertEquals("1280", cabin.getFareAmount());
		assertEquals(50, cabin.getOil());
		assertEquals(1, helper.getBack_list().size());
		assertEquals("MU5102", helper.getBack_list().get(0).getFlightNo());
	}

	/**
	 * Builds one segment with its children in alphabetical order. AirLineCode is the first two
	 * characters of the flight number, so "CA1831" gives "CA", and TimeStart is always 08:00.
	 */
	private static String segment(String no, String from, String route, String cabins) {
		return "<SimpleSegment><AirLineCode>" + no.substring(0, 2) + "</AirLineCode><AirportDeparteCode>" + from
				+ "</AirportDeparteCode><Cabins>" + cabins + "</Cabins><FlightNo>" + no + "</FlightNo><RouteType>"
				+ route + "</RouteType><TimeStart>08:00</TimeStart></SimpleSegment>";
	}

	@Test
	public void trainListKeepsEachTrainWithItsSeats() {
		// One train with two seat models, to check that the seats stay attached to their own train
		// and keep their order.
		String xml = "<ArrayOfTrain" + NS + "><Train><FareList>"
				+ "<TrainSeatModel><ClassCode>1</ClassCode><Key>11</Key><Price>553</Price><SeatID>S1</SeatID><SeatType>二等座</SeatType></TrainSeatModel>"
				+ "<TrainSeatModel><ClassCode>2</ClassCode><Key>12</Key><Price>933</Price><SeatID>S2</SeatID><SeatType>一等座</SeatType></TrainSeatModel>"
				+ "</FareList><RID>T1</RID><ShowType>3</ShowType><TimeStart>09:00</TimeStart><TrainCode>G1</TrainCode><TrainTypeCode>0</TrainTypeCode></Train>"
				+ "</ArrayOfTrain>";
		TrainHelper helper = new TrainHelper();
		helper.getTrainParse(xml);

		assertEquals(1, helper.getTrains().size());
		Train train = helper.getTrains().get(0);
		assertEquals("G1", train.getTrainCode());
		assertEquals(3, train.getShowType());
		assertEquals(2, train.getTrainSeats().size());
		// Index 1 is the second TrainSeatModel, so its ClassCode 2, Price 933 and SeatID S2 must
		// come back.
		TrainSeat seat = train.getTrainSeats().get(1);
		assertEquals(2, seat.getClassCode());
		assertEquals("933", seat.getPrice());
		assertEquals("S2", seat.getSeatID());
	}

	@Test
	public void singleStringReplyKeepsItsWholeText() {
		// The escaped tags arrive as entity references, so the text reaches the parser in several
		// chunks that must be joined into "a<br>b".
		String xml = "<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">a&lt;br&gt;b</string>";
		assertEquals("a<br>b", GetStringHelper.getStringParse(xml));
		// An empty element gives the empty string, not null.
		assertEquals("", GetStringHelper.getStringParse("<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\"/>"));
	}
}
