/*
 * Turns the SAX events of an OrderView document into an Order whose detail list groups the booked
 * items. startElement records the element name, empties the text buffer and creates the Order, the
 * group list and a fresh detail object for each hotel, train, sundries or flight element.
 * characters writes the element's text into the field of the object that element belongs to, and
 * endElement files each finished detail into a group and the groups into the Order. Hotel, train
 * and sundries details each get a one-item group, while all flights of one ArrayOfAirOrderDetail
 * share a group. getOrder returns null until OrderView opens.
 */
package com.travel.parser;

import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Order;
import com.travel.entity.Passenger;
import com.travel.entity.Sundries;
import com.travel.entity.TrainOrder;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserOrderDetailHandler extends DefaultHandler{

    private Order order;
    /**
     * Group being filled: a fresh one opens with each hotel, train or sundries detail and with
     * each ArrayOfAirOrderDetail, so every AirOrderDetail inside that array lands in the same
     * group.
     */
    private ArrayList<Object> orderGroup;
    /**
     * Groups in the order they closed, later handed to the Order. Example: an OrderView holding an
     * ArrayOfAirOrderDetail of two flights, then one HotelOrderDetail, ends with [[flight1,
     * flight2], [hotel]].
     */
    private ArrayList<ArrayList<Object>> orders;
    /**
     * These hold the latest detail of each kind. Only flight is reset to null when it closes; the
     * others keep pointing at the last detail after it closes.
     */
    private FlightOrder flight;
    private HotelOrder hotel;
    private TrainOrder train;
    private Sundries sundries;
    private Passenger passenger;
    /**
     * Name of the most recently opened element. endElement clears it.
     */
    private String tagName;
    private StringBuilder text = new StringBuilder();// 当前节点已读到的全部文本

    /**
     * Null before any OrderView has opened; a second OrderView replaces the Order this returns.
     */
    public Order getOrder(){
        return order;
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
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Without namespace processing the local name is empty, so the qualified name is used in
        // its place.
        tagName = (localName.length() != 0) ? localName : qName;
        tagName = tagName.trim();
        // Emptying the buffer here makes tempString in characters begin with each element's own
        // text.
        text.setLength(0);
        if ("OrderView".equals(tagName)) {
            order = new Order();
            // Any groups gathered before this OrderView are dropped.
            orders = new ArrayList<ArrayList<Object>>();

        }
        // Each detail start makes a new group and a new object, so the previous detail of the same
        // kind stays in the group it was filed in.
        if ("HotelOrderDetail".equals(tagName)) {
            orderGroup = new ArrayList<Object>();
            hotel = new HotelOrder();
        }
        if ("TrainOrderDetail".equals(tagName)) {
            orderGroup = new ArrayList<Object>();
            train = new TrainOrder();
        }
        if ("SundriesOrderDetail".equals(tagName)) {
            orderGroup = new ArrayList<Object>();
            sundries = new Sundries();
        }
        if ("ArrayOfAirOrderDetail".equals(tagName)) {
            // The array only opens the shared group; flight objects are created per AirOrderDetail
            // child below.
            orderGroup = new ArrayList<Object>();
        }
        if ("AirOrderDetail".equals(tagName)) {
            // Each AirOrderDetail gets its own flight, so appending flight fields start empty for
            // every flight.
            flight = new FlightOrder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Every setter below assumes its owning element has opened. Field text for a hotel, train,
        // sundries or flight that does not exist yet throws NullPointerException.
        // One element's text may come in several calls: tempString is all of it so far, chunk
        // this call's part, which the appending fields below add on.
        String chunk = new String(ch, start, length);
        String tempString = text.append(chunk).toString();
        if ("ApprovalLevel".equals(tagName)) {
            // Integer.valueOf throws NumberFormatException on text that is not a plain integer,
            // whitespace included; split text such as 1 then 12 is parsed once per prefix.
            order.setApprovalLevel(Integer.valueOf(tempString));
        }
        if ("BookTime".equals(tagName)) {
            order.setBookTime(tempString);
        }
        if ("ErrorMsg".equals(tagName)) {
            order.setErrorMsg(tempString);
        }
        // Appending fields are built from chunks rather than tempString: for OrderFare text
        // delivered as 12 then 0.5, the first call finds null and sets 12, the second appends to
        // give 120.5. A field that already holds a value, for example from a repeated element,
        // keeps growing.
        if ("OrderCustomer".equals(tagName)) {
            if ( order.getOrderCustomer() == null) {
                order.setOrderCustomer(chunk);
            } else {
                order.setOrderCustomer(order.getOrderCustomer() + chunk);
            }
        }
        if ("OrderFare".equals(tagName)) {
            if (order.getOrderFare() == null) {
                order.setOrderFare(chunk);
            } else {
                order.setOrderFare(order.getOrderFare() + chunk);
            }
        }
        if ("OrderNo".equals(tagName)) {
            order.setOrderNo(tempString);
        }
        if ("ShowApproval".equals(tagName)) {
            // Only the exact text true sets the flag; True or text with whitespace sets false.
            // Split text such as tr then ue first sets false, then true once the full text is
            // seen.
            if ("true".equals(tempString)) {
                order.setIsApproval(true);
            } else {
                order.setIsApproval(false);
            }
        }
        if ("ShowDelete".equals(tagName)) {
            if ("true".equals(tempString)) {
                order.setIsDelete(true);
            } else {
                order.setIsDelete(false);
            }
        }
        if ("ShowTicket".equals(tagName)) {
            if ("true".equals(tempString)) {
                order.setIsTicket(true);
            } else {
                order.setIsTicket(false);
            }
        }
        if ("BedName".equals(tagName)) {
            hotel.setBedName(tempString);
        }
        if ("Breakfast".equals(tagName)) {
            hotel.setBreakfast(tempString);
        }
        if ("CheckIn".equals(tagName)) {
            hotel.setCheckIn(tempString);
        }
        if ("CheckOut".equals(tagName)) {
            hotel.setCheckOut(tempString);
        }
        // Hotel appending fields start from null on every HotelOrderDetail because hotel is a
        // fresh object, so chunks from one hotel never mix into the next.
        if ("HotelAddress".equals(tagName)) {
            if (hotel.getHotelAddress() == null) {
                hotel.setHotelAddress(chunk);
            } else {
                hotel.setHotelAddress(hotel.getHotelAddress() + chunk);
            }
        }
        // Element and field names differ here: HotelDailyFare fills dailyFare, and HotelFareAmount
        // below fills total.
        if ("HotelDailyFare".equals(tagName)) {
            if (hotel.getDailyFare() == null) {
                hotel.setDailyFare(chunk);
            } else {
                hotel.setDailyFare(hotel.getDailyFare() + chunk);
            }
        }
        if ("HotelFareAmount".equals(tagName)) {
            if (hotel.getTotal() == null) {
                hotel.setTotal(chunk);
            } else {
                hotel.setTotal(hotel.getTotal() + chunk);
            }
        }
        // Item ids, dates, codes and counts overwrite with the full text, so a repeated element
        // keeps only its last value, unlike the appending fields.
        if ("HotelItemId".equals(tagName)) {
            hotel.setItemId(tempString);
        }
        if ("HotelName".equals(tagName)) {
            if (hotel.getHotelName() == null) {
                hotel.setHotelName(chunk);
            } else {
                hotel.setHotelName(hotel.getHotelName() + chunk);
            }
        }
        if ("HotelServiceFee".equals(tagName)) {
            if (hotel.getServiceFee() == null) {
                hotel.setServiceFee(chunk);
            } else {
                hotel.setServiceFee(hotel.getServiceFee() + chunk);
            }
        }
        if ("HotelShowDelete".equals(tagName)) {
            if ("true".equals(tempString)) {
                hotel.setIsDelete(true);
            } else {
                hotel.setIsDelete(false);
            }
        }
        if ("Nights".equals(tagName)) {
            hotel.setNights(tempString);
        }
        if ("Rooms".equals(tagName)) {
            hotel.setRooms(tempString);
        }
        if ("LAN".equals(tagName)) {
            hotel.setLan(tempString);
        }
        if ("RoomName".equals(tagName)) {
            if (hotel.getRoomName() == null) {
                hotel.setRoomName(chunk);
            } else {
                hotel.setRoomName(hotel.getRoomName() + chunk);
            }
        }
        // Flight fields from here through ScheduleDepart write to the flight of the AirOrderDetail
        // currently open.
        if ("AirCraft".equals(tagName)) {
            flight.setAirCraft(tempString);
        }
        // AirFareAmount fills the flight's price; further down, DeparteDate fills its date and
        // FlightState its state.
        if ("AirFareAmount".equals(tagName)) {
            flight.setPrice(tempString);
        }
        if ("AirItemId".equals(tagName)) {
            flight.setItemId(tempString);
        }
        if ("AirShowDelete".equals(tagName)) {
            if ("true".equals(tempString)) {
                flight.setIsDelete(true);
            } else {
                flight.setIsDelete(false);
            }
        }
        if ("AirlineCode".equals(tagName)) {
            flight.setAirlineCode(tempString);
        }
        if ("AirportName".equals(tagName)) {
            // Airport names, cities, terminals, cabin and departure date append chunk by chunk;
            // codes, times, meal and item id overwrite with the full text.
            if (flight.getAirport() == null) {
                flight.setAirport(chunk);
            } else {
                flight.setAirport(flight.getAirport() + chunk);
            }
        }
        if ("ArriveAirport".equals(tagName)) {
            if (flight.getArriveAirport() == null) {
                flight.setArriveAirport(chunk);
            } else {
                flight.setArriveAirport(flight.getArriveAirport() + chunk);
            }
        }
        if ("ArriveCity".equals(tagName)) {
            if (flight.getArriveCity() == null) {
                flight.setArriveCity(chunk);
            } else {
                flight.setArriveCity(flight.getArriveCity() + chunk);
            }
        }
        if ("ArriveTerminal".equals(tagName)) {
            if (flight.getArriveTerminal() == null) {
                flight.setArriveTerminal(chunk);
            } else {
                flight.setArriveTerminal(flight.getArriveTerminal() + chunk);
            }
        }
        if ("Arrives".equals(tagName)) {
            flight.setArrives(tempString);
        }
        if ("ArrivesDate".equals(tagName)) {
            flight.setArrivesDate(tempString);
        }
        if ("Cabin".equals(tagName)) {
            if (flight.getCabin() == null) {
                flight.setCabin(chunk);
            } else {
                flight.setCabin(flight.getCabin() + chunk);
            }
        }
        if ("DeparteAirport".equals(tagName)) {
            if (flight.getDeparteAirport() == null) {
                flight.setDeparteAirport(chunk);
            } else {
                flight.setDeparteAirport(flight.getDeparteAirport() + chunk);
            }
        }
        if ("DeparteAirportCode".equals(tagName)) {
            flight.setDeparteAirportCode(tempString);
        }
        if ("DeparteCity".equals(tagName)) {
            if (flight.getDeparteCity() == null) {
                flight.setDeparteCity(chunk);
            } else {
                flight.setDeparteCity(flight.getDeparteCity() + chunk);
            }
        }
        if ("DeparteDate".equals(tagName)) {
            if (flight.getDate() == null) {
                flight.setDate(chunk);
            } else {
                flight.setDate(flight.getDate() + chunk);
            }
        }
        if ("DeparteTerminal".equals(tagName)) {
            if (flight.getDeparteTerminal() == null) {
                flight.setDeparteTerminal(chunk);
            } else {
                flight.setDeparteTerminal(flight.getDeparteTerminal() + chunk);
            }
        }
        if ("Departs".equals(tagName)) {
            flight.setDepartes(tempString);
        }
        if ("DepartsDate".equals(tagName)) {
            flight.setDepartesDate(tempString);
        }
        if ("FlightNo".equals(tagName)) {
            flight.setFlightNo(tempString);
        }
        if ("FlightState".equals(tagName)) {
            flight.setState(tempString);
        }
        if ("Meal".equals(tagName)) {
            flight.setMeal(tempString);
        }
        if ("PnrCode".equals(tagName)) {
            // The PNR goes to flight while an AirOrderDetail is open, because flight is reset when
            // it closes. Otherwise it goes to hotel. If neither exists, the text is dropped. It
            // never reaches a train or sundries detail.
            if (flight != null) {
                flight.setPnrCode(tempString);
            } else if(hotel != null) {
                hotel.setPnrCode(tempString);
            }
        }
        if ("ScheduleArrive".equals(tagName)) {
            flight.setScheduleArrive(tempString);
        }
        if ("ScheduleDepart".equals(tagName)) {
            flight.setScheduleDepart(tempString);
        }
        // Sundries elements carry an S_ prefix; Dst and End map to the arrive fields, Org to the
        // start fields, while S_EndTime fills endTime.
        if ("S_BasicType".equals(tagName)) {
            sundries.setBasicType(tempString);
        }
        if ("S_DstAddress".equals(tagName)) {
            if (sundries.getArriveAdrs() == null) {
                sundries.setArriveAdrs(chunk);
            } else {
                sundries.setArriveAdrs(sundries.getArriveAdrs() + chunk);
            }
        }
        if ("S_DstCity".equals(tagName)) {
            sundries.setArriveCity(tempString);
        }
        if ("S_EndDate".equals(tagName)) {
            sundries.setArriveDate(tempString);
        }
        if ("S_EndTime".equals(tagName)) {
            sundries.setEndTime(tempString);
        }
        if ("S_ItemId".equals(tagName)) {
            sundries.setItemID(tempString);
        }
        if ("S_Name".equals(tagName)) {
            if (sundries.getName() == null) {
                sundries.setName(chunk);
            } else {
                sundries.setName(sundries.getName() + chunk);
            }
        }
        if ("S_OrgAddress".equals(tagName)) {
            if (sundries.getStartAdrs() == null) {
                sundries.setStartAdrs(chunk);
            } else {
                sundries.setStartAdrs(sundries.getStartAdrs() + chunk);
            }
        }
        if ("S_OrgCity".equals(tagName)) {
            sundries.setStartCity(tempString);
        }
        if ("S_Phone".equals(tagName)) {
            sundries.setPhone(tempString);
        }
        if ("S_Remark".equals(tagName)) {
            if (sundries.getRemark() == null) {
                sundries.setRemark(chunk);
            } else {
                sundries.setRemark(sundries.getRemark() + chunk);
            }
        }
        if ("S_StartDate".equals(tagName)) {
            sundries.setStartDate(tempString);
        }
        if ("S_StartTime".equals(tagName)) {
            sundries.setStartTime(tempString);
        }
        if ("S_TypeName".equals(tagName)) {
            if (sundries.getTypeName() == null) {
                sundries.setTypeName(chunk);
            } else {
                sundries.setTypeName(sundries.getTypeName() + chunk);
            }
        }
        // Train fields write to the TrainOrderDetail opened last; station names, date, seat,
        // service, type and fare append, codes and times overwrite.
        if ("TrainArrive".equals(tagName)) {
            if (train.getTrainArrive() == null) {
                train.setTrainArrive(chunk);
            } else {
                train.setTrainArrive(train.getTrainArrive() + chunk);
            }
        }
        if ("TrainArriveCode".equals(tagName)) {
            train.setTrainArriveCode(tempString);
        }
        if ("TrainArriveDate".equals(tagName)) {
            train.setTrainArriveDate(tempString);
        }
        if ("TrainArriveTime".equals(tagName)) {
            train.setTrainArriveTime(tempString);
        }
        if ("TrainCode".equals(tagName)) {
            train.setTrainCode(tempString);
        }
        if ("TrainDate".equals(tagName)) {
            if (train.getTrainDate() == null) {
                train.setTrainDate(chunk);
            } else {
                train.setTrainDate(train.getTrainDate() + chunk);
            }
        }
        if ("TrainDeparte".equals(tagName)) {
            if (train.getTrainDeparte() == null) {
                train.setTrainDeparte(chunk);
            } else {
                train.setTrainDeparte(train.getTrainDeparte() + chunk);
            }
        }
        if ("TrainDeparteCode".equals(tagName)) {
            train.setTrainDeparteCode(tempString);
        }
        if ("TrainDeparteDate".equals(tagName)) {
            train.setTrainDeparteDate(tempString);
        }
        if ("TrainDeparteTime".equals(tagName)) {
            train.setTrainDeparteTime(tempString);
        }
        if ("TrainFareAmount".equals(tagName)) {
            if (train.getTrainFare() == null) {
                train.setTrainFare(chunk);
            } else {
                train.setTrainFare(train.getTrainFare() + chunk);
            }
        }
        if ("TrainItemId".equals(tagName)) {
            train.setTrainItemID(tempString);
        }
        if ("TrainSeat".equals(tagName)) {
            if (train.getTrainSeat() == null) {
                train.setTrainSeat(chunk);
            } else {
                train.setTrainSeat(train.getTrainSeat() + chunk);
            }
        }
        if ("TrainService".equals(tagName)) {
            if (train.getTrainService() == null) {
                train.setTrainService(chunk);
            } else {
                train.setTrainService(train.getTrainService() + chunk);
            }
        }
        if ("TrainShowDelete".equals(tagName)) {
            if ("true".equals(tempString)) {
                train.setIsDelete(true);
            } else {
                train.setIsDelete(false);
            }
        }
        if ("TrainType".equals(tagName)) {
            if (train.getTrainType() == null) {
                train.setTrainType(chunk);
            } else {
                train.setTrainType(train.getTrainType() + chunk);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        localName = (localName.length() != 0) ? localName : qName;
        // A hotel, train or sundries detail closes its own group: the detail goes into the group
        // opened with it, and that group joins orders at once.
        if ("HotelOrderDetail".equals(localName)) {
            orderGroup.add(hotel);
            orders.add(orderGroup);
        }
        if ("TrainOrderDetail".equals(localName)) {
            orderGroup.add(train);
            orders.add(orderGroup);
        }
        if ("SundriesOrderDetail".equals(localName)) {
            orderGroup.add(sundries);
            orders.add(orderGroup);
        }
        if ("AirOrderDetail".equals(localName)) {
            // A flight joins the array's shared group without closing it; the group reaches orders
            // only when ArrayOfAirOrderDetail closes. An AirOrderDetail outside any array goes
            // into whichever group opened last.
            orderGroup.add(flight);
            // After this, flight-only field text outside an AirOrderDetail throws
            // NullPointerException instead of overwriting the finished flight.
            flight = null;
        }
        if ("ArrayOfAirOrderDetail".equals(localName)) {
            orders.add(orderGroup);
        }
        if ("OrderView".equals(localName)) {
            // A parse that stops before OrderView closes, such as on an exception from characters,
            // leaves getOrder with an Order that never received its detail list.
            order.setDetailOrders(orders);
        }
        // Whitespace after an end tag must not reach the last field.
        tagName = null;
    }
}
