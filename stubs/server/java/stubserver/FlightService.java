/*
 * Answers the flight endpoints from flight.json and the shared OrderStore. A search stores the
 * customer's route in ROUTES, and CheapestSegment finds nothing for a customer who has not
 * searched. The rules, repeat-check and booking endpoints parse the booking key with legs(). A
 * booking adds one air item per leg, priced by totalFare as fare + planBuild + oil + serviceFare,
 * with any insurance amounts added to the order fare. The repeat check matches earlier air items
 * by the name and date strings that itemName and itemDate build, so those two methods must change
 * together. An unknown customer or a malformed key gives null.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the travel service's domestic flight endpoints: DomesticSegmentsSearch,
 * CheapestSegment, DomesticRules, GetInsuranceType, CheckRepeatOrderBook, BookNew and
 * BookNewForInsurance, computed from data/flight.json (every flight there flies daily).
 * A segment id is "<flightNo>_<yyyyMMdd>" and a cabin key its cabin code, so a booking key
 * "segId-cabinKey[,segId-cabinKey]" names the flights and cabins booked.
 */
public class FlightService {

	static class Cabin {
		String code;
		String type;
		int fare;
		String discount;
	}

	static class Flight {
		String no;
		String airline;
		String from;
		String to;
		String dep;
		String arr;
		String plane;
		String duration;
		List<Cabin> cabins;
	}

	/** One booked leg: the flight, its date (yyyy-MM-dd) and cabin. */
	static class Leg {
		Flight flight;
		String date;
		Cabin cabin;
	}

	private static final String FILE = "flight.json";
	/** The last route each customer searched: CheapestSegment carries only dates and cabins. */
	private static final Map<String, String[]> ROUTES = new ConcurrentHashMap<String, String[]>();

	static void register() {
		StubServer.register("DomesticSegmentsSearch", FlightService::search);
		StubServer.register("CheapestSegment", FlightService::cheapest);
		StubServer.register("DomesticRules", FlightService::rules);
		StubServer.register("GetInsuranceType", FlightService::insurances);
		StubServer.register("CheckRepeatOrderBook", FlightService::checkRepeat);
		StubServer.register("BookNew", (s, q) -> book(s, false));
		StubServer.register("BookNewForInsurance", (s, q) -> book(s, true));
	}

	private static JsonObject data() {
		return Data.load(FILE);
	}

	private static int num(String key) {
		return data().get(key).getAsInt();
	}

	/** The cn/en name of a code in one of the data file's lists (airlines, airports, classes). */
	private static String name(String list, String code, String lang) {
		for (JsonElement e : data().getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (code.equals(Data.str(o, "code"))) {
				return Data.str(o, CoreService.isEN(lang) ? "en" : "cn");
			}
		}
		return code;
	}

	private static List<Flight> route(String from, String to) {
		List<Flight> out = new ArrayList<Flight>();
		for (Flight f : Data.list(FILE, "flights", Flight.class)) {
			if (f.from.equals(from) && f.to.equals(to)) {
				out.add(f);
			}
		}
		return out;
	}

	private static Date day(String date) throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setLenient(false);
		return df.parse(date);
	}

	/** One SimpleSegment of flight f on date with these cabins, cheapest first. */
	private static void segment(Xml x, Flight f, String date, String routeType, boolean round, List<Cabin> cabins,
			String lang) throws Exception {
		List<Cabin> sorted = new ArrayList<Cabin>(cabins);
		Collections.sort(sorted, Comparator.comparingInt((Cabin c) -> c.fare));
		String week = new SimpleDateFormat("EEEE", CoreService.isEN(lang) ? Locale.ENGLISH : Locale.CHINESE)
				.format(day(date));
		x.open("SimpleSegment").el("AirLine", name("airlines", f.airline, lang)).el("AirLineCode", f.airline)
				.el("AirportArrive", name("airports", f.to, lang)).el("AirportArriveCode", f.to)
				.el("AirportDeparte", name("airports", f.from, lang)).el("AirportDeparteCode", f.from);
		x.open("Cabins");
		int tax = num("planBuild") + num("oil");
		for (Cabin c : sorted) {
			x.open("CabinInfo").el("BaseFare", c.fare).el("Cabin", name("classes", c.type, lang) + " " + c.code)
					.el("CabinCode", c.code).el("CabinFareType", c.code).el("CabinShowType", "0")
					.el("CabinType", c.type).el("Discount", c.discount).el("FareAmount", c.fare + ".00")
					.el("Key", c.code).el("NetFare", c.fare).el("Oil", num("oil") + ".00")
					.el("PlanBuild", num("planBuild") + ".00").el("ResourceType", "1")
					.el("ServiceFare", num("serviceFare")).el("TotalFare", totalFare(c))
					.el("TotalTax", tax + ".00").close();
		}
		x.close().el("DateArrive", date).el("DateStart", date).el("Duration", f.duration).el("FareType", 0)
				.el("FlightNo", f.no).el("IsRound", round ? 1 : 0).el("PlaneType", f.plane)
				.el("RouteType", routeType).el("SegmentId", f.no + "_" + date.replace("-", ""))
				.el("TimeArrive", f.arr).el("TimeStart", f.dep).el("Week", week).close();
	}

	private static int totalFare(Cabin c) {
		return c.fare + num("planBuild") + num("oil") + num("serviceFare");
	}

	/**
	 * DomesticSegmentsSearch/from,to,date[,backDate]/airCode/customerId/lang: the route's flights of
	 * that day (RouteType 1), and for a round trip the way back on the return day (RouteType 2);
	 * airCode ALL or one airline.
	 */
	static String search(List<String> seg, String query) throws Exception {
		List<String> p = StubServer.split(StubServer.seg(seg, 0));
		String air = StubServer.seg(seg, 1);
		String customerId = StubServer.seg(seg, 2);
		String lang = StubServer.seg(seg, 3);
		if (CoreService.traveller(customerId) == null || p.size() < 3) {
			return null;
		}
		boolean round = p.size() > 3 && p.get(3).length() > 0;
		ROUTES.put(customerId, new String[] { p.get(0), p.get(1) });
		Xml x = new Xml().open("ArrayOfSimpleSegment");
		for (int leg = 0; leg < (round ? 2 : 1); leg++) {
			for (Flight f : route(p.get(leg), p.get(1 - leg))) {
				if ("ALL".equalsIgnoreCase(air) || f.airline.equalsIgnoreCase(air)) {
					segment(x, f, p.get(2 + leg), leg == 0 ? "1" : "2", round, f.cabins, lang);
				}
			}
		}
		return x.close().toString();
	}

	/**
	 * CheapestSegment/dateTime,cabinFareType,cabinType[,backDateTime,...]/customerId/lang: on the
	 * customer's last searched route, the flights of the same day whose cheapest cabin of the same
	 * class costs less than the chosen one (dateTime yyyyMMddHHmm names the chosen flight).
	 */
	static String cheapest(List<String> seg, String query) throws Exception {
		List<String> p = StubServer.split(StubServer.seg(seg, 0));
		String[] r = ROUTES.get(StubServer.seg(seg, 1));
		if (r == null || p.size() < 3) {
			return null;
		}
		String lang = StubServer.seg(seg, 2);
		Xml x = new Xml().open("ArrayOfSimpleSegment");
		cheaper(x, r[0], r[1], p.get(0), p.get(1), p.get(2), "1", lang);
		if (p.size() >= 6) {
			cheaper(x, r[1], r[0], p.get(3), p.get(4), p.get(5), "2", lang);
		}
		return x.close().toString();
	}

	private static void cheaper(Xml x, String from, String to, String dateTime, String code, String type,
			String routeType, String lang) throws Exception {
		String date = dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8);
		String time = dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
		Integer chosen = null;
		for (Flight f : route(from, to)) {
			for (Cabin c : f.cabins) {
				if (f.dep.equals(time) && c.code.equals(code)) {
					chosen = c.fare;
				}
			}
		}
		for (Flight f : route(from, to)) {
			Cabin low = null;
			for (Cabin c : f.cabins) {
				if (c.type.equals(type) && (low == null || c.fare < low.fare)) {
					low = c;
				}
			}
			if (chosen != null && low != null && low.fare < chosen) {
				segment(x, f, date, routeType, "2".equals(routeType), Collections.singletonList(low), lang);
			}
		}
	}

	/** The legs a booking key "segId-cabinKey[,segId-cabinKey]" names, or null when one is unknown. */
	static List<Leg> legs(String key) throws Exception {
		List<Leg> legs = new ArrayList<Leg>();
		for (String part : StubServer.split(key)) {
			String[] sc = part.split("-");
			String[] nd = sc[0].split("_");
			if (sc.length != 2 || nd.length != 2 || nd[1].length() != 8) {
				return null;
			}
			Leg leg = new Leg();
			leg.date = nd[1].substring(0, 4) + "-" + nd[1].substring(4, 6) + "-" + nd[1].substring(6);
			day(leg.date);
			for (Flight f : Data.list(FILE, "flights", Flight.class)) {
				for (Cabin c : f.no.equals(nd[0]) ? f.cabins : new ArrayList<Cabin>()) {
					if (c.code.equals(sc[1])) {
						leg.flight = f;
						leg.cabin = c;
					}
				}
			}
			if (leg.flight == null) {
				return null;
			}
			legs.add(leg);
		}
		return legs;
	}

	/** DomesticRules/segmentId/cabinKey/customerId/lang → the cabin's refund and change rules. */
	static String rules(List<String> seg, String query) throws Exception {
		List<Leg> legs = legs(StubServer.seg(seg, 0) + "-" + StubServer.seg(seg, 1));
		if (legs == null) {
			return null;
		}
		JsonObject rules = data().getAsJsonObject("rules");
		String code = legs.get(0).cabin.code;
		return Xml.string(Data.str(rules, rules.has(code) ? code : "other"));
	}

	/** GetInsuranceType/customerId/lang → ArrayOfNewInsurance. */
	static String insurances(List<String> seg, String query) {
		if (CoreService.traveller(StubServer.seg(seg, 0)) == null) {
			return null;
		}
		boolean en = CoreService.isEN(StubServer.seg(seg, 1));
		Xml x = new Xml().open("ArrayOfNewInsurance");
		for (JsonElement e : data().getAsJsonArray("insurances")) {
			JsonObject o = e.getAsJsonObject();
			x.open("NewInsurance").el("InsuranceAmount", Data.str(o, "amount"))
					.el("InsuranceCode", Data.str(o, "code")).el("InsuranceName", Data.str(o, en ? "en" : "cn"))
					.el("Rid", Data.str(o, "rid")).close();
		}
		return x.close().toString();
	}

	private static String itemName(Leg leg) {
		return leg.flight.no + " " + leg.flight.from + "-" + leg.flight.to;
	}

	private static String itemDate(Leg leg) {
		return leg.date + " " + leg.flight.dep;
	}

	/** CheckRepeatOrderBook/key/customerId/lang → "true" when one of the customer's orders holds these flights. */
	static String checkRepeat(List<String> seg, String query) throws Exception {
		List<Leg> legs = legs(StubServer.seg(seg, 0));
		if (legs == null) {
			return null;
		}
		for (OrderStore.Order o : OrderStore.byCustomer(StubServer.seg(seg, 1))) {
			for (OrderStore.Item i : o.items) {
				for (Leg leg : legs) {
					if ("air".equals(i.kind) && itemName(leg).equals(i.name) && itemDate(leg).equals(i.date)) {
						return Xml.string("true");
					}
				}
			}
		}
		return Xml.string("false");
	}

	/**
	 * BookNew/key/reason/document/remark/customerId/lang, BookNewForInsurance with the insurance
	 * codes after the remark: a new order of the traveller with one air item per leg → OrderView.
	 * An unknown flight or a document not the traveller's gives an OrderView with only ErrorMsg.
	 */
	static String book(List<String> seg, boolean insured) throws Exception {
		int shift = insured ? 1 : 0;
		String customerId = StubServer.seg(seg, 4 + shift);
		JsonObject traveller = CoreService.traveller(customerId);
		if (traveller == null) {
			return null;
		}
		List<Leg> legs = legs(StubServer.seg(seg, 0));
		String document = StubServer.seg(seg, 2);
		if (legs == null || !traveller.getAsJsonObject("profile").getAsJsonArray("Documents").toString()
				.contains("\"" + document + "\"")) {
			return new Xml().open("OrderView").el("ErrorMsg", "Booking refused").close().toString();
		}
		OrderStore.Order o = OrderStore.create(customerId);
		o.state = OrderService.BOOKED;
		o.bookTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		o.startsOn = legs.get(0).date;
		o.travellers.add(CoreService.profileField(customerId, "CustomerCN"));
		o.mayPay = true;
		o.fields.put("Document", document);
		o.fields.put("DenyReason", StubServer.seg(seg, 1));
		o.fields.put("Remark", StubServer.seg(seg, 3));
		String lang = StubServer.seg(seg, 5 + shift);
		int fare = 0;
		for (Leg leg : legs) {
			OrderStore.Item i = new OrderStore.Item("air");
			i.name = itemName(leg);
			i.date = itemDate(leg);
			i.fare = String.valueOf(totalFare(leg.cabin));
			i.fields.put("Group", o.no);
			i.fields.put("AirlineCode", leg.flight.airline);
			i.fields.put("AirportName", name("airlines", leg.flight.airline, lang));
			i.fields.put("FlightNo", leg.flight.no);
			i.fields.put("Cabin", name("classes", leg.cabin.type, lang) + " " + leg.cabin.code);
			i.fields.put("AirCraft", leg.flight.plane);
			i.fields.put("DeparteCity", OtherService.airport(leg.flight.from, CoreService.isEN(lang)));
			i.fields.put("DeparteAirport", name("airports", leg.flight.from, lang));
			i.fields.put("DeparteAirportCode", leg.flight.from);
			i.fields.put("DeparteDate", leg.date);
			i.fields.put("DepartsDate", leg.date);
			i.fields.put("ScheduleDepart", leg.flight.dep);
			i.fields.put("ArriveCity", OtherService.airport(leg.flight.to, CoreService.isEN(lang)));
			i.fields.put("ArriveAirport", name("airports", leg.flight.to, lang));
			i.fields.put("ArrivesDate", leg.date);
			i.fields.put("ScheduleArrive", leg.flight.arr);
			o.add(i);
			fare += totalFare(leg.cabin);
		}
		if (insured) {
			List<String> names = new ArrayList<String>();
			int amount = 0;
			for (String code : StubServer.split(StubServer.seg(seg, 4))) {
				for (JsonElement e : data().getAsJsonArray("insurances")) {
					if (code.equals(Data.str(e.getAsJsonObject(), "code"))) {
						names.add(Data.str(e.getAsJsonObject(), "cn"));
						amount += e.getAsJsonObject().get("amount").getAsInt();
					}
				}
			}
			o.fields.put("InsuranceCode", StubServer.seg(seg, 4));
			o.fields.put("InsuranceName", String.join(",", names));
			o.fields.put("InsuranceAmount", String.valueOf(amount));
			fare += amount;
		}
		o.fare = String.valueOf(fare);
		return OrderService.orderView(o, lang);
	}
}
