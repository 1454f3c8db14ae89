/*
 * Builds one Order from an XML trip-detail document as a SAX handler. startElement records the
 * open tag's name and creates a fresh object or list for each container tag. characters sends the
 * open leaf element's text to a field of whichever hotel, train, sundries, flight, passenger or
 * insurance object is current. endElement adds finished objects to their lists and hands the lists
 * to the order, or passengers to the flight. The parser must drive these callbacks in document
 * order, and getOrder is read once parsing ends.
 */
package com.travel.parser;

import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.NewInsurance;
import com.travel.entity.Order;
import com.travel.entity.Passenger;
import com.travel.entity.Sundries;
import com.travel.entity.TrainOrder;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析我的行程详情
 * 
 */
public class ParserMyTripDetailHandler extends DefaultHandler {

	/**
	 * Created only at an OrderView start tag and null before it, so every order-level leaf and
	 * every container end tag (Hotel, Train, Sundries, Segment, Insurances) must sit inside
	 * OrderView or a NullPointerException follows.
	 */
	private Order order;// 订单对象
	private ArrayList<HotelOrder> hotels;// 酒店
	private ArrayList<TrainOrder> trains;// 火车
	private ArrayList<Sundries> sundries;// 其他
	/**
	 * One ArrayOfAirOrderDetail group, filled with an AirOrderDetail on each of its end tags and
	 * added to flights when the group closes.
	 */
	private ArrayList<FlightOrder> flightGroup;// 航班组
	/**
	 * Groups collected under one Segment; each entry is one ArrayOfAirOrderDetail list, so two
	 * groups of three flights give a list of two lists of three.
	 */
	private ArrayList<ArrayList<FlightOrder>> flights;// 航班
	/**
	 * hotel, train, sundrie and flight are non-null only between their detail element's start and
	 * end tags, and characters writes to them directly, so their leaf elements must be nested
	 * inside that detail element.
	 */
	private HotelOrder hotel;
	private TrainOrder train;
	private Sundries sundrie;
	private FlightOrder flight;
	/**
	 * Not cleared when its element ends; it keeps the last passenger until the next Passenger
	 * start tag replaces it.
	 */
	private Passenger passenger;// 乘客
	private ArrayList<Passenger> passengers;
	private ArrayList<NewInsurance> insurances;
	private NewInsurance newInsurance;

	/**
	 * Set on every start tag, read by characters() and cleared on every end tag, so text goes to the
	 * field whose element is open and whitespace between elements goes nowhere.
	 */
	private String tagName;// 用于判断当前解析到的节点名字
	private StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Returns null if no OrderView element was seen; otherwise the order built from the last
	 * OrderView start tag.
	 */
	public Order getOrder() {
		return order;
	}

	/**
	 * Every start tag resets the text buffer, so text never carries over from one element to the
	 * next; only container tags also allocate objects, and leaf tags just set tagName.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Non-namespace-aware readers pass an empty localName, so qName is the fallback.
		String tag_Name;
		if (localName.length() != 0) {
			tag_Name = localName;
		} else {
			tag_Name = qName;
		}
		this.tagName = tag_Name.trim();
		// Without this reset, str in characters would begin with the previous element's text.
		text.setLength(0);

		if ("OrderView".equals(tag_Name)) {
			this.order = new Order();
		} else if ("Hotel".equals(tagName)) {
			hotels = new ArrayList<HotelOrder>();
		} else if ("HotelOrderDetail".equals(tagName)) {
			hotel = new HotelOrder();
		} else if ("Train".equals(tagName)) {
			trains = new ArrayList<TrainOrder>();
		} else if ("TrainOrderDetail".equals(tagName)) {
			train = new TrainOrder();
		} else if ("Sundries".equals(tagName)) {
			sundries = new ArrayList<Sundries>();
		} else if ("SundriesOrderDetail".equals(tagName)) {
			sundrie = new Sundries();
		} else if ("Segment".equals(tagName)) {
			// A new Segment replaces the whole group list, so only groups that close after this
			// start tag reach setFlights at the Segment end.
			flights = new ArrayList<ArrayList<FlightOrder>>();
		} else if ("ArrayOfAirOrderDetail".equals(tagName)) {
			flightGroup = new ArrayList<FlightOrder>();
		} else if ("AirOrderDetail".equals(tagName)) {
			flight = new FlightOrder();
		} else if ("Passengers".equals(tagName)) {
			// A new list per Passengers element keeps each flight's passengers separate from
			// earlier flights'.
			passengers = new ArrayList<Passenger>();
		} else if ("Passenger".equals(tagName)) {
			passenger = new Passenger();
		} else if ("Insurances".equals(tagName)) {
			insurances = new ArrayList<NewInsurance>();
		} else if ("NewInsurance".equals(tagName)) {
			newInsurance = new NewInsurance();
		}
	}

	/**
	 * Dispatches on tagName only, not on nesting, so a leaf name shared by two containers goes to
	 * the single branch that names it; a null tagName, set at every end tag, matches no branch.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// One element's text may come in several calls: str is all of it so far, chunk this call's
		// part, which the appending fields below add on.
		String chunk = new String(ch, start, length);
		// Example with HotelName "Grand" delivered as "Gr" then "and": str is "Gr", then "Grand",
		// so str-based setters end with "Grand" after being overwritten; chunk-based ones go from
		// null to "Gr", then "Gr"+"and".
		String str = text.append(chunk).toString();

		// Integer.valueOf throws NumberFormatException for text that is not a whole number, and
		// that exception leaves the parse.
		if ("ApprovalLevel".equals(tagName)) {
			order.setApprovalLevel(Integer.valueOf(str));
		} else if ("BookTime".equals(tagName)) {
			order.setBookTime(str);
		} else if ("OrderCustomer".equals(tagName)) {
			// Chunk-based fields add on to whatever the object already holds, so a value set
			// earlier on the same object is extended, not replaced.
			if (order.getOrderCustomer() == null) {
				order.setOrderCustomer(chunk);
			} else {
				order.setOrderCustomer(order.getOrderCustomer() + chunk);
			}
		} else if ("OrderFare".equals(tagName)) {
			if (order.getOrderFare() == null) {
				order.setOrderFare(chunk);
			} else {
				order.setOrderFare(order.getOrderFare() + chunk);
			}
		} else if ("OrderNo".equals(tagName)) {
			order.setOrderNo(str);
		} else if ("ShowApproval".equals(tagName)) {
			// Only the exact text "true" gives true; "True", " true" or an empty element gives
			// false. A value split as "tr" then "ue" is false after the first call and true after
			// the second.
			if ("true".equals(str)) {
				order.setIsApproval(true);
			} else {
				order.setIsApproval(false);
			}
		} else if ("ShowDelete".equals(tagName)) {
			if ("true".equals(str)) {
				order.setIsDelete(true);
			} else {
				order.setIsDelete(false);
			}
		} else if ("ShowTicket".equals(tagName)) {
			if ("true".equals(str)) {
				order.setIsTicket(true);
			} else {
				order.setIsTicket(false);
			}
		} else if ("ShowPayment".equals(tagName)) {
			if ("true".equals(str)) {
				order.setIsPayment(true);
			} else {
				order.setIsPayment(false);
			}
		} else if ("BedName".equals(tagName)) {
			// Hotel fields assume a HotelOrderDetail is open; outside one, hotel is null and the
			// setter call throws.
			hotel.setBedName(str);
		} else if ("Breakfast".equals(tagName)) {
			hotel.setBreakfast(str);
		} else if ("CheckIn".equals(tagName)) {
			hotel.setCheckIn(str);
		} else if ("CheckOut".equals(tagName)) {
			hotel.setCheckOut(str);
		} else if ("HotelAddress".equals(tagName)) {
			if (hotel.getHotelAddress() == null) {
				hotel.setHotelAddress(chunk);
			} else {
				hotel.setHotelAddress(hotel.getHotelAddress() + chunk);
			}
		} else if ("HotelDailyFare".equals(tagName)) {
			if (hotel.getDailyFare() == null) {
				hotel.setDailyFare(chunk);
			} else {
				hotel.setDailyFare(hotel.getDailyFare() + chunk);
			}
		} else if ("HotelFareAmount".equals(tagName)) {
			if (hotel.getTotal() == null) {
				hotel.setTotal(chunk);
			} else {
				hotel.setTotal(hotel.getTotal() + chunk);
			}
		} else if ("HotelItemId".equals(tagName)) {
			hotel.setItemId(str);
		} else if ("HotelName".equals(tagName)) {
			if (hotel.getHotelName() == null) {
				hotel.setHotelName(chunk);
			} else {
				hotel.setHotelName(hotel.getHotelName() + chunk);
			}
		} else if ("HotelServiceFee".equals(tagName)) {
			if (hotel.getServiceFee() == null) {
				hotel.setServiceFee(chunk);
			} else {
				hotel.setServiceFee(hotel.getServiceFee() + chunk);
			}
		} else if ("HotelShowDelete".equals(tagName)) {
			if ("true".equals(str)) {
				hotel.setIsDelete(true);
			} else {
				hotel.setIsDelete(false);
			}
		} else if ("Nights".equals(tagName)) {
			hotel.setNights(str);
		} else if ("Rooms".equals(tagName)) {
			hotel.setRooms(str);
		} else if ("LAN".equals(tagName)) {
			hotel.setLan(str);
		} else if ("RoomName".equals(tagName)) {
			if (hotel.getRoomName() == null) {
				hotel.setRoomName(chunk);
			} else {
				hotel.setRoomName(hotel.getRoomName() + chunk);
			}
		} else if ("AirCraft".equals(tagName)) {
			flight.setAirCraft(str);
		} else if ("AirFareAmount".equals(tagName)) {
			flight.setPrice(str);
		} else if ("AirItemId".equals(tagName)) {
			flight.setItemId(str);
		} else if ("AirShowDelete".equals(tagName)) {
			if ("true".equals(str)) {
				flight.setIsDelete(true);
			} else {
				flight.setIsDelete(false);
			}
		} else if ("AirlineCode".equals(tagName)) {
			flight.setAirlineCode(str);
		} else if ("AirportName".equals(tagName)) {
			if (flight.getAirport() == null) {
				flight.setAirport(chunk);
			} else {
				flight.setAirport(flight.getAirport() + chunk);
			}
		} else if ("ArriveAirport".equals(tagName)) {
			if (flight.getArriveAirport() == null) {
				flight.setArriveAirport(chunk);
			} else {
				flight.setArriveAirport(flight.getArriveAirport() + chunk);
			}
		} else if ("ArriveCity".equals(tagName)) {
			if (flight.getArriveCity() == null) {
				flight.setArriveCity(chunk);
			} else {
				flight.setArriveCity(flight.getArriveCity() + chunk);
			}
		} else if ("ArriveTerminal".equals(tagName)) {
			if (flight.getArriveTerminal() == null) {
				flight.setArriveTerminal(chunk);
			} else {
				flight.setArriveTerminal(flight.getArriveTerminal() + chunk);
			}
		} else if ("Arrives".equals(tagName)) {
			flight.setArrives(str);
		} else if ("ArrivesDate".equals(tagName)) {
			flight.setArrivesDate(str);
		} else if ("Cabin".equals(tagName)) {
			if (flight.getCabin() == null) {
				flight.setCabin(chunk);
			} else {
				flight.setCabin(flight.getCabin() + chunk);
			}
		} else if ("DeparteAirport".equals(tagName)) {
			if (flight.getDeparteAirport() == null) {
				flight.setDeparteAirport(chunk);
			} else {
				flight.setDeparteAirport(flight.getDeparteAirport() + chunk);
			}
		} else if ("DeparteAirportCode".equals(tagName)) {
			flight.setDeparteAirportCode(str);
		} else if ("DeparteCity".equals(tagName)) {
			if (flight.getDeparteCity() == null) {
				flight.setDeparteCity(chunk);
			} else {
				flight.setDeparteCity(flight.getDeparteCity() + chunk);
			}
		} else if ("DeparteDate".equals(tagName)) {
			if (flight.getDate() == null) {
				flight.setDate(chunk);
			} else {
				flight.setDate(flight.getDate() + chunk);
			}
		} else if ("DeparteTerminal".equals(tagName)) {
			if (flight.getDeparteTerminal() == null) {
				flight.setDeparteTerminal(chunk);
			} else {
				flight.setDeparteTerminal(flight.getDeparteTerminal() + chunk);
			}
		} else if ("Departs".equals(tagName)) {
			flight.setDepartes(str);
		} else if ("DepartsDate".equals(tagName)) {
			flight.setDepartesDate(str);
		} else if ("FlightNo".equals(tagName)) {
			flight.setFlightNo(str);
		} else if ("FlightState".equals(tagName)) {
			flight.setState(str);
		} else if ("Meal".equals(tagName)) {
			flight.setMeal(str);
		} else if ("PnrCode".equals(tagName)) {
			// The PnrCode goes to whichever of flight and hotel is open, found by the null checks
			// that endElement's clearing makes reliable; if both are open, both get it, and if
			// neither, it is dropped.
			if (flight != null) {
				flight.setPnrCode(str);
			}
			if (hotel != null) {
				hotel.setPnrCode(str);
			}
		} else if ("ScheduleArrive".equals(tagName)) {
			flight.setScheduleArrive(str);
		} else if ("ScheduleDepart".equals(tagName)) {
			flight.setScheduleDepart(str);
		} else if ("AirCardNum".equals(tagName)) {
			// Passenger leaves need an earlier Passenger start tag; passenger is never cleared, so
			// a stray leaf outside one overwrites the previous passenger.
			passenger.setAirCard(str);
		} else if ("PassengerID".equals(tagName)) {
			passenger.setPassengerId(str);
		} else if ("PassengerName".equals(tagName)) {
			passenger.setName(str);
		} else if ("SeatNum".equals(tagName)) {
			passenger.setSeatNum(str);
		} else if ("TicketNo".equals(tagName)) {
			passenger.setTicketNo(str);
		} else if ("S_BasicType".equals(tagName)) {
			sundrie.setBasicType(str);
		} else if ("S_DstAddress".equals(tagName)) {
			if (sundrie.getArriveAdrs() == null) {
				sundrie.setArriveAdrs(chunk);
			} else {
				sundrie.setArriveAdrs(sundrie.getArriveAdrs() + chunk);
			}
		} else if ("S_DstCity".equals(tagName)) {
			sundrie.setArriveCity(str);
		} else if ("S_EndDate".equals(tagName)) {
			sundrie.setArriveDate(str);
		} else if ("S_EndTime".equals(tagName)) {
			sundrie.setEndTime(str);
		} else if ("S_ItemId".equals(tagName)) {
			sundrie.setItemID(str);
		} else if ("S_Name".equals(tagName)) {
			if (sundrie.getName() == null) {
				sundrie.setName(chunk);
			} else {
				sundrie.setName(sundrie.getName() + chunk);
			}
		} else if ("S_OrgAddress".equals(tagName)) {
			if (sundrie.getStartAdrs() == null) {
				sundrie.setStartAdrs(chunk);
			} else {
				sundrie.setStartAdrs(sundrie.getStartAdrs() + chunk);
			}
		} else if ("S_OrgCity".equals(tagName)) {
			sundrie.setStartCity(str);
		} else if ("S_Phone".equals(tagName)) {
			sundrie.setPhone(str);
		} else if ("S_Remark".equals(tagName)) {
			if (sundrie.getRemark() == null) {
				sundrie.setRemark(chunk);
			} else {
				sundrie.setRemark(sundrie.getRemark() + chunk);
			}
		} else if ("S_StartDate".equals(tagName)) {
			sundrie.setStartDate(str);
		} else if ("S_StartTime".equals(tagName)) {
			sundrie.setStartTime(str);
		} else if ("S_TypeName".equals(tagName)) {
			if (sundrie.getTypeName() == null) {
				sundrie.setTypeName(chunk);
			} else {
				sundrie.setTypeName(sundrie.getTypeName() + chunk);
			}
		} else if ("TrainArrive".equals(tagName)) {
			if (train.getTrainArrive() == null) {
				train.setTrainArrive(chunk);
			} else {
				train.setTrainArrive(train.getTrainArrive() + chunk);
			}
		} else if ("TrainArriveCode".equals(tagName)) {
			train.setTrainArriveCode(str);
		} else if ("TrainArriveDate".equals(tagName)) {
			train.setTrainArriveDate(str);
		} else if ("TrainArriveTime".equals(tagName)) {
			train.setTrainArriveTime(str);
		} else if ("TrainCode".equals(tagName)) {
			train.setTrainCode(str);
		} else if ("TrainDate".equals(tagName)) {
			if (train.getTrainDate() == null) {
				train.setTrainDate(chunk);
			} else {
				train.setTrainDate(train.getTrainDate() + chunk);
			}
		} else if ("TrainDeparte".equals(tagName)) {
			if (train.getTrainDeparte() == null) {
				train.setTrainDeparte(chunk);
			} else {
				train.setTrainDeparte(train.getTrainDeparte() + chunk);
			}
		} else if ("TrainDeparteCode".equals(tagName)) {
			train.setTrainDeparteCode(str);
		} else if ("TrainDeparteDate".equals(tagName)) {
			train.setTrainDeparteDate(str);
		} else if ("TrainDeparteTime".equals(tagName)) {
			train.setTrainDeparteTime(str);
		} else if ("TrainFareAmount".equals(tagName)) {
			if (train.getTrainFare() == null) {
				train.setTrainFare(chunk);
			} else {
				train.setTrainFare(train.getTrainFare() + chunk);
			}
		} else if ("TrainItemId".equals(tagName)) {
			train.setTrainItemID(str);
		} else if ("TrainSeat".equals(tagName)) {
			if (train.getTrainSeat() == null) {
				train.setTrainSeat(chunk);
			} else {
				train.setTrainSeat(train.getTrainSeat() + chunk);
			}
		} else if ("TrainService".equals(tagName)) {
			if (train.getTrainService() == null) {
				train.setTrainService(chunk);
			} else {
				train.setTrainService(train.getTrainService() + chunk);
			}
		} else if ("TrainShowDelete".equals(tagName)) {
			if ("true".equals(str)) {
				train.setIsDelete(true);
			} else {
				train.setIsDelete(false);
			}
		} else if ("TrainType".equals(tagName)) {
			if (train.getTrainType() == null) {
				train.setTrainType(chunk);
			} else {
				train.setTrainType(train.getTrainType() + chunk);
			}
		} else if ("InsuranceAmount".equals(tagName)) {
			newInsurance.setInsuranceAmount(str);
		} else if ("InsuranceCode".equals(tagName)) {
			newInsurance.setInsuranceCode(str);
		} else if ("InsuranceName".equals(tagName)) {
			newInsurance.setInsuranceName(str);
		} else if ("Rid".equals(tagName)) {
			// Same NumberFormatException rule as ApprovalLevel: Rid must be whole-number text.
			newInsurance.setRid(Integer.valueOf(str));
		} else if ("ArrTime".equals(tagName)) {
			newInsurance.setArrTime(str);
		} else if ("DepTime".equals(tagName)) {
			newInsurance.setDepTime(str);
		} else if ("Isdelete".equals(tagName)) {
			newInsurance.setIsdelete(str);
		}
	}

	/**
	 * Else-if order does not matter because the tag names are all distinct.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Same localName-or-qName choice as in startElement, so both methods match the same names.
		localName = (localName.length() != 0) ? localName : qName;

		// Each detail end tag adds its object to the list created by its container's start tag, so
		// the detail must be inside that container, and then nulls the object so later text cannot
		// reach it.
		if ("HotelOrderDetail".equals(localName)) {
			hotels.add(hotel);
			hotel = null;
		} else if ("Hotel".equals(localName)) {
			// The list is handed over only when the container closes; the same list object was
			// filled by the detail ends before it.
			order.setHotels(hotels);
		} else if ("TrainOrderDetail".equals(localName)) {
			trains.add(train);
			train = null;
		} else if ("Train".equals(localName)) {
			order.setTrains(trains);
		} else if ("SundriesOrderDetail".equals(localName)) {
			sundries.add(sundrie);
			sundrie = null;
		} else if ("Sundries".equals(localName)) {
			order.setSundries(sundries);
		} else if ("AirOrderDetail".equals(localName)) {
			// flight is nulled here, so a Passengers element that closes after its AirOrderDetail
			// has no flight to attach to; Passengers must close inside AirOrderDetail.
			flightGroup.add(flight);
			flight = null;
		} else if ("ArrayOfAirOrderDetail".equals(localName)) {
			// Adds the whole group; if ArrayOfAirOrderDetail appears outside a Segment, flights is
			// null or holds an older Segment's list.
			flights.add(flightGroup);
		} else if ("Segment".equals(localName)) {
			order.setFlights(flights);
		} else if ("Passenger".equals(localName)) {
			// The same passenger object stays in passenger after being added, so leaves between
			// Passenger elements change the one already in the list.
			passengers.add(passenger);
		} else if ("Passengers".equals(localName)) {
			// Attaches the list to the flight that is open now, which is why Passengers must be
			// nested inside an AirOrderDetail.
			flight.setPassengers(passengers);
		} else if ("Insurances".equals(localName)) {
			// Passes the list to setInsurances at the container end; NewInsurance entries closing
			// after this point still go into the same list object.
			order.setInsurances(insurances);
		} else if ("NewInsurance".equals(localName)) {
			// newInsurance is not cleared, so it stays the last insurance until the next
			// NewInsurance start tag.
			insurances.add(newInsurance);
		}
		// Clearing here is what keeps text between a child's end tag and the parent's next tag
		// from reaching the child's field.
		tagName = null;
	}
}
