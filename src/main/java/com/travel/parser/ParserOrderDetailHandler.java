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

/**
 * SAX handler that builds one Order from an OrderView document. The detail list is a list of
 * lists: each hotel, train or sundries detail gets its own one-element list, while all flights in
 * one ArrayOfAirOrderDetail share a single list. For example, two flights followed by one hotel
 * give [[flight1, flight2], [hotel]].
 */
public class ParserOrderDetailHandler extends DefaultHandler{

    private Order order;
    /**
     * This is the group currently being filled. It is replaced when a hotel, train or sundries
     * detail or a flight array opens. AirOrderDetail does not replace it, so flights accumulate in
     * it.
     */
    private ArrayList<Object> arrayList;
    private ArrayList<ArrayList<Object>> orders;
    /**
     * These hold the latest detail of each kind and are never reset to null, so they keep pointing
     * at the last detail after it closes.
     */
    private FlightOrder flight;
    private HotelOrder hotel;
    private TrainOrder train;
    private Sundries sundries;
    private Passenger passenger;
    /**
     * Name of the most recently opened element. characters clears it after its first call.
     */
    private String tagName;

    /**
     * Null until an OrderView element has opened.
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
        tagName = (localName.length() != 0) ? localName : qName;
        tagName = tagName.trim();
        // OrderView resets both the order and its groups, so a second OrderView in one document
        // discards the first.
        if ("OrderView".equals(tagName)) {
            order = new Order();
            orders = new ArrayList<ArrayList<Object>>();

        }
        // A fresh group and object for every detail, so two details of the same kind never share
        // fields.
        if ("HotelOrderDetail".equals(tagName)) {
            arrayList = new ArrayList<Object>();
            hotel = new HotelOrder();
        }
        if ("TrainOrderDetail".equals(tagName)) {
            arrayList = new ArrayList<Object>();
            train = new TrainOrder();
        }
        if ("SundriesOrderDetail".equals(tagName)) {
            arrayList = new ArrayList<Object>();
            sundries = new Sundries();
        }
        // The list is created when the flight array opens and enters orders only when the array
        // closes.
        if ("ArrayOfAirOrderDetail".equals(tagName)) {
            arrayList = new ArrayList<Object>();
        }
        if ("AirOrderDetail".equals(tagName)) {
            flight = new FlightOrder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Every setter below assumes its owning element has opened. Field text for a hotel, train,
        // sundries or flight that does not exist yet throws NullPointerException.
        String tempString = new String(ch, start, length);
        if ("ApprovalLevel".equals(tagName)) {
            // Non-numeric text makes Integer.valueOf throw NumberFormatException, which ends the
            // parse.
            order.setApprovalLevel(Integer.valueOf(tempString));
        }
        if ("BookTime".equals(tagName)) {
            order.setBookTime(tempString);
        }
        if ("ErrorMsg".equals(tagName)) {
            order.setErrorMsg(tempString);
        }
        // If OrderCustomer appears again within the same order, the new text is appended to the
        // stored value instead of replacing it. Every null-then-append block below follows the
        // same rule for its own field.
        if ("OrderCustomer".equals(tagName)) {
            if ( order.getOrderCustomer() == null) {
                order.setOrderCustomer(tempString);
            } else {
                order.setOrderCustomer(order.getOrderCustomer() + tempString);
            }
        }
        if ("OrderFare".equals(tagName)) {
            if (order.getOrderFare() == null) {
                order.setOrderFare(tempString);
            } else {
                order.setOrderFare(order.getOrderFare() + tempString);
            }
        }
        if ("OrderNo".equals(tagName)) {
            order.setOrderNo(tempString);
        }
        if ("ShowApproval".equals(tagName)) {
            // Only the exact text "true" sets the flag. Any other text, such as "True" or "1",
            // clears it. The same rule holds for every Show flag below.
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
        if ("HotelAddress".equals(tagName)) {
            if (hotel.getHotelaAddress() == null) {
                hotel.setHotelaAddress(tempString);
            } else {
                hotel.setHotelaAddress(hotel.getHotelaAddress() + tempString);
            }
        }
        if ("HotelDailyFare".equals(tagName)) {
            if (hotel.getDailyFare() == null) {
                hotel.setDailyFare(tempString);
            } else {
                hotel.setDailyFare(hotel.getDailyFare() + tempString);
            }
        }
        if ("HotelFareAmount".equals(tagName)) {
            if (hotel.getTotal() == null) {
                hotel.setTotal(tempString);
            } else {
                hotel.setTotal(hotel.getTotal() + tempString);
            }
        }
        if ("HotelItemId".equals(tagName)) {
            hotel.setItemId(tempString);
        }
        if ("HotelName".equals(tagName)) {
            if (hotel.getHotelName() == null) {
                hotel.setHotelName(tempString);
            } else {
                hotel.setHotelName(hotel.getHotelName() + tempString);
            }
        }
        if ("HotelServiceFee".equals(tagName)) {
            if (hotel.getServiceFee() == null) {
                hotel.setServiceFee(tempString);
            } else {
                hotel.setServiceFee(hotel.getServiceFee() + tempString);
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
                hotel.setRoomName(tempString);
            } else {
                hotel.setRoomName(hotel.getRoomName() + tempString);
            }
        }
        if ("AirCraft".equals(tagName)) {
            flight.setAirCraft(tempString);
        }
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
            if (flight.getAirport() == null) {
                flight.setAirport(tempString);
            } else {
                flight.setAirport(flight.getAirport() + tempString);
            }
        }
        if ("ArriveAirport".equals(tagName)) {
            if (flight.getArriveAirport() == null) {
                flight.setArriveAirport(tempString);
            } else {
                flight.setArriveAirport(flight.getArriveAirport() + tempString);
            }
        }
        if ("ArriveCity".equals(tagName)) {
            if (flight.getArriveCity() == null) {
                flight.setArriveCity(tempString);
            } else {
                flight.setArriveCity(flight.getArriveCity() + tempString);
            }
        }
        if ("ArriveTerminal".equals(tagName)) {
            if (flight.getArriveTerminal() == null) {
                flight.setArriveTerminal(tempString);
            } else {
                flight.setArriveTerminal(flight.getArriveTerminal() + tempString);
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
                flight.setCabin(tempString);
            } else {
                flight.setCabin(flight.getCabin() + tempString);
            }
        }
        if ("DeparteAirport".equals(tagName)) {
            if (flight.getDeparteAirport() == null) {
                flight.setDeparteAirport(tempString);
            } else {
                flight.setDeparteAirport(flight.getDeparteAirport() + tempString);
            }
        }
        if ("DeparteAirportCode".equals(tagName)) {
            flight.setDeparteAirportCode(tempString);
        }
        if ("DeparteCity".equals(tagName)) {
            if (flight.getDeparteCity() == null) {
                flight.setDeparteCity(tempString);
            } else {
                flight.setDeparteCity(flight.getDeparteCity() + tempString);
            }
        }
        if ("DeparteDate".equals(tagName)) {
            if (flight.getDate() == null) {
                flight.setDate(tempString);
            } else {
                flight.setDate(flight.getDate() + tempString);
            }
        }
        if ("DeparteTerminal".equals(tagName)) {
            if (flight.getDeparteTerminal() == null) {
                flight.setDeparteTerminal(tempString);
            } else {
                flight.setDeparteTerminal(flight.getDeparteTerminal() + tempString);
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
            // The PNR goes to flight whenever any AirOrderDetail has opened earlier in the
            // document, because flight is never reset. Otherwise it goes to hotel. If neither
            // exists, the text is dropped. It never reaches a train or sundries detail.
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
        if ("S_BasicType".equals(tagName)) {
            sundries.setBasicType(tempString);
        }
        if ("S_DstAddress".equals(tagName)) {
            if (sundries.getArriveAdrs() == null) {
                sundries.setArriveAdrs(tempString);
            } else {
                sundries.setArriveAdrs(sundries.getArriveAdrs() + tempString);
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
                sundries.setName(tempString);
            } else {
                sundries.setName(sundries.getName() + tempString);
            }
        }
        if ("S_OrgAddress".equals(tagName)) {
            if (sundries.getStartAdrs() == null) {
                sundries.setStartAdrs(tempString);
            } else {
                sundries.setStartAdrs(sundries.getStartAdrs() + tempString);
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
                sundries.setRemark(tempString);
            } else {
                sundries.setRemark(sundries.getRemark() + tempString);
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
                sundries.setTypeName(tempString);
            } else {
                sundries.setTypeName(sundries.getTypeName() + tempString);
            }
        }
        if ("TrainArrive".equals(tagName)) {
            if (train.getTrainArrive() == null) {
                train.setTrainArrive(tempString);
            } else {
                train.setTrainArrive(train.getTrainArrive() + tempString);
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
                train.setTrainDate(tempString);
            } else {
                train.setTrainDate(train.getTrainDate() + tempString);
            }
        }
        if ("TrainDeparte".equals(tagName)) {
            if (train.getTrainDeparte() == null) {
                train.setTrainDeparte(tempString);
            } else {
                train.setTrainDeparte(train.getTrainDeparte() + tempString);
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
                train.setTrainFare(tempString);
            } else {
                train.setTrainFare(train.getTrainFare() + tempString);
            }
        }
        if ("TrainItemId".equals(tagName)) {
            train.setTrainItemID(tempString);
        }
        if ("TrainSeat".equals(tagName)) {
            if (train.getTrainSeat() == null) {
                train.setTrainSeat(tempString);
            } else {
                train.setTrainSeat(train.getTrainSeat() + tempString);
            }
        }
        if ("TrainService".equals(tagName)) {
            if (train.getTrainService() == null) {
                train.setTrainService(tempString);
            } else {
                train.setTrainService(train.getTrainService() + tempString);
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
                train.setTrainType(tempString);
            } else {
                train.setTrainType(train.getTrainType() + tempString);
            }
        }
        // Clearing the tag means only the first text chunk after each start tag reaches a setter,
        // and whitespace between elements cannot overwrite fields. The append branches above
        // therefore join text only from repeated elements, not pieces of one split value.
        tagName = null;
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Each hotel, train or sundries detail becomes its own one-element group in orders. Groups
        // are added in the order their end tags appear.
        if ("HotelOrderDetail".equals(localName)) {
            arrayList.add(hotel);
            orders.add(arrayList);
        }
        if ("TrainOrderDetail".equals(localName)) {
            arrayList.add(train);
            orders.add(arrayList);
        }
        if ("SundriesOrderDetail".equals(localName)) {
            arrayList.add(sundries);
            orders.add(arrayList);
        }
        // A flight only joins the shared group here. The group enters orders once, when the array
        // closes.
        if ("AirOrderDetail".equals(localName)) {
            arrayList.add(flight);
        }
        if ("ArrayOfAirOrderDetail".equals(localName)) {
            orders.add(arrayList);
        }
        // If OrderView never closes, getOrder returns an order whose detail groups were never set.
        if ("OrderView".equals(localName)) {
            order.setDetailOrders(orders);
        }
    }
}
