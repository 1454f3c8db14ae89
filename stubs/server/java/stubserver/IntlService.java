package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the travel service's international flight endpoints: InterAirSearch, InterAirLine,
 * InterAirCabinSearch, InterRules, InterAirRecommend (QueryService) and BookInter (OrderService).
 * Flights come from intl.json: each itinerary flies every day (or on its "weekdays", 1 = Monday)
 * from a city code to a city code of core.json's airports, with its cabins (booking code "id",
 * class "type" Y/C/F, fare, seats). A segment id is "<itinerary>_<yyyyMMdd>"; a round-trip cabin
 * is one booking code offered on both legs, at the sum of both fares.
 *
 * InterAirRecommend compares the chosen cabin with the cheapest cabin of the same class on the
 * same route and day(s) (round trips: both legs with one airline) and keeps the answer per
 * customer; BookInter books the recommended ("1") or the chosen ("0") itinerary of that answer,
 * checking the document, deny reason and travel cards against the traveller's profile, and adds
 * the order to OrderStore.
 */
public class IntlService {

	static class Segment {
		String flightNo, from, to, dep, arr, plane;
	}

	static class Cabin {
		String id, type, fare, seats;
	}

	static class Itinerary {
		String id, airline, from, to, duration, days, tax, transit, transitTime;
		boolean agreement;
		List<Integer> weekdays;
		List<Segment> segments;
		List<Cabin> cabins;

		Cabin cabin(String cabinId) {
			for (Cabin c : cabins) {
				if (c.id.equals(cabinId)) {
					return c;
				}
			}
			return null;
		}

		boolean fliesOn(LocalDate date) {
			return weekdays == null || weekdays.contains(date.getDayOfWeek().getValue());
		}
	}

	/** One leg of an offer: an itinerary on a day, flown in one cabin. */
	static class Leg {
		Itinerary it;
		LocalDate date;
		Cabin cabin;

		Leg(Itinerary it, LocalDate date, Cabin cabin) {
			this.it = it;
			this.date = date;
			this.cabin = cabin;
		}
	}

	/** One or two legs in one booking code. */
	static class Offer {
		List<Leg> legs = new ArrayList<Leg>();

		int fare() {
			int sum = 0;
			for (Leg l : legs) {
				sum += Integer.parseInt(l.cabin.fare);
			}
			return sum;
		}

		int tax() {
			int sum = 0;
			for (Leg l : legs) {
				sum += Integer.parseInt(l.it.tax);
			}
			return sum;
		}

		boolean available() {
			for (Leg l : legs) {
				if (Integer.parseInt(l.cabin.seats) <= 0) {
					return false;
				}
			}
			return true;
		}
	}

	/** The last InterAirRecommend answer per customer: [recommended or null, chosen]. */
	private static final Map<String, Offer[]> CHOICES = new ConcurrentHashMap<String, Offer[]>();
	/** Airline codes of the customer's last search, for InterAirLine. */
	private static final Map<String, Set<String>> LAST_AIRLINES = new ConcurrentHashMap<String, Set<String>>();

	private static final DateTimeFormatter SEG_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

	static void register() {
		StubServer.register("InterAirSearch", IntlService::search);
		StubServer.register("InterAirLine", IntlService::airlines);
		StubServer.register("InterAirCabinSearch", IntlService::cabinSearch);
		StubServer.register("InterRules", IntlService::rules);
		StubServer.register("InterAirRecommend", IntlService::recommend);
		StubServer.register("BookInter", IntlService::book);
	}

	private static JsonObject data() {
		return Data.load("intl.json");
	}

	private static List<Itinerary> itineraries() {
		return Data.list("intl.json", "itineraries", Itinerary.class);
	}

	/** The name of a code in a list of {code, cn, en} (a list of intl.json or core.json). */
	private static String name(String file, String list, String code, boolean en) {
		for (JsonElement e : Data.load(file).getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (Data.str(o, "code").equals(code)) {
				return Data.str(o, en ? "en" : "cn");
			}
		}
		return code;
	}

	private static String airline(String code, boolean en) {
		return name("intl.json", "airlines", code, en);
	}

	private static String airport(String code, boolean en) {
		return name("intl.json", "airports", code, en);
	}

	private static String city(String code, boolean en) {
		return name("core.json", "airports", code, en);
	}

	private static String className(String type, boolean en) {
		return name("intl.json", "classes", type, en);
	}

	/** "CA925_20250310" → the leg's itinerary and day; null when unknown. */
	private static Leg leg(String segId) {
		int cut = segId.lastIndexOf('_');
		if (cut < 0) {
			return null;
		}
		LocalDate date;
		try {
			date = LocalDate.parse(segId.substring(cut + 1), SEG_DATE);
		} catch (Exception e) {
			return null;
		}
		for (Itinerary it : itineraries()) {
			if (it.id.equals(segId.substring(0, cut)) && it.fliesOn(date)) {
				return new Leg(it, date, null);
			}
		}
		return null;
	}

	private static String segId(Leg l) {
		return l.it.id + "_" + l.date.format(SEG_DATE);
	}

	/**
	 * InterAirSearch/{from},{to},{date}[,{backDate}]/{cabin}/{customerId}/{lang} → the
	 * itineraries of that route and day (RouteType 1) and of the way back (RouteType 2), each at
	 * its cheapest cabin with seats of the asked class ("ALL" = any).
	 */
	static String search(List<String> seg, String query) {
		List<String> trip = StubServer.split(StubServer.seg(seg, 0));
		String cabinClass = StubServer.seg(seg, 1);
		String customerId = StubServer.seg(seg, 2);
		boolean en = CoreService.isEN(StubServer.seg(seg, 3));
		Xml x = new Xml().open("ArrayOfInterSegmentView");
		Set<String> airlines = new LinkedHashSet<String>();
		if (trip.size() >= 3) {
			views(x, airlines, trip.get(0), trip.get(1), trip.get(2), cabinClass, "1", en);
			if (trip.size() >= 4) {
				views(x, airlines, trip.get(1), trip.get(0), trip.get(3), cabinClass, "2", en);
			}
		}
		LAST_AIRLINES.put(customerId, airlines);
		return x.close().toString();
	}

	private static void views(Xml x, Set<String> airlines, String from, String to, String day,
			String cabinClass, String routeType, boolean en) {
		LocalDate date;
		try {
			date = LocalDate.parse(day);
		} catch (Exception e) {
			return;
		}
		if (date.isBefore(LocalDate.now())) {
			return;
		}
		for (Itinerary it : itineraries()) {
			if (!it.from.equals(from) || !it.to.equals(to) || !it.fliesOn(date)) {
				continue;
			}
			Cabin cheapest = null;
			for (Cabin c : it.cabins) {
				if (("ALL".equalsIgnoreCase(cabinClass) || c.type.equals(cabinClass))
						&& Integer.parseInt(c.seats) > 0
						&& (cheapest == null || Integer.parseInt(c.fare) < Integer.parseInt(cheapest.fare))) {
					cheapest = c;
				}
			}
			if (cheapest != null) {
				Offer o = new Offer();
				o.legs.add(new Leg(it, date, cheapest));
				view(x, o.legs.get(0), o, routeType, null, en);
				airlines.add(it.airline);
			}
		}
	}

	/** One InterSegmentView: the leg, priced at the whole offer's fare and tax. */
	private static void view(Xml x, Leg l, Offer o, String routeType, String recommend, boolean en) {
		Itinerary it = l.it;
		Segment first = it.segments.get(0);
		Segment last = it.segments.get(it.segments.size() - 1);
		x.open("InterSegmentView").el("AirLine", airline(it.airline, en)).el("AirLineCode", it.airline)
				.el("CabinName", className(l.cabin.type, en)).el("Curreny", Data.str(data(), "currency"))
				.el("Date", l.date.toString()).el("DateArrive", last.arr).el("DateStart", first.dep)
				.el("Days", it.days).el("Departure", airport(first.from, en)).el("Destination", airport(last.to, en))
				.el("Duration", it.duration).el("Fare", o.fare()).el("FareType", it.agreement ? "2" : "1")
				.el("Palace", city(it.from, en) + " - " + city(it.to, en));
		if (recommend != null) {
			x.el("Recommend", recommend);
		}
		x.el("RouteType", routeType).el("SegID", segId(l)).el("TaxValue", o.tax()).el("TotalTax", o.tax())
				.el("Transit", it.transit == null ? "" : city(it.transit, en))
				.el("TransitTime", it.transitTime == null ? "" : it.transitTime)
				.el("isDirect", it.segments.size() == 1 ? "0" : "1").open("InterSegments");
		for (Segment s : it.segments) {
			x.open("InterSegment").el("AirportArrive", airport(s.to, en)).el("AirportArriveCode", s.to)
					.el("AirportDeparte", airport(s.from, en)).el("AirportDeparteCode", s.from)
					.el("Cabin", className(l.cabin.type, en)).el("CabinCodeLetter", l.cabin.id)
					.el("FlightNo", s.flightNo).el("Marketing", airline(it.airline, en))
					.el("MarketingCode", it.airline).el("PlaneType", s.plane).el("TimeArrive", s.arr)
					.el("TimeStart", s.dep).close();
		}
		x.close().close();
	}

	/** InterAirLine/{customerId} → the airlines of the customer's last search (all when none). */
	static String airlines(List<String> seg, String query) {
		Set<String> codes = LAST_AIRLINES.get(StubServer.seg(seg, 0));
		Xml x = new Xml().open("ArrayOfDataItem");
		for (JsonElement e : data().getAsJsonArray("airlines")) {
			JsonObject a = e.getAsJsonObject();
			if (codes == null || codes.contains(Data.str(a, "code"))) {
				x.open("DataItem").el("Code", Data.str(a, "code")).el("NameCN", Data.str(a, "cn"))
						.el("NameEN", Data.str(a, "en")).close();
			}
		}
		return x.close().toString();
	}

	/**
	 * InterAirCabinSearch/{segId}[,{backSegId}]/{customerId}/{lang} → the cabins of the leg, or the
	 * booking codes both legs offer (fares added, fewest seats).
	 */
	static String cabinSearch(List<String> seg, String query) {
		boolean en = CoreService.isEN(StubServer.seg(seg, 2));
		List<Leg> legs = new ArrayList<Leg>();
		for (String id : StubServer.split(StubServer.seg(seg, 0))) {
			Leg l = leg(id);
			if (l != null) {
				legs.add(l);
			}
		}
		Xml x = new Xml().open("ArrayOfInterCabin");
		if (!legs.isEmpty()) {
			Itinerary go = legs.get(0).it;
			for (Cabin c : go.cabins) {
				int fare = Integer.parseInt(c.fare);
				int seats = Integer.parseInt(c.seats);
				boolean onAll = true;
				for (Leg l : legs.subList(1, legs.size())) {
					Cabin other = l.it.cabin(c.id);
					if (other == null || !other.type.equals(c.type)) {
						onAll = false;
					} else {
						fare += Integer.parseInt(other.fare);
						seats = Math.min(seats, Integer.parseInt(other.seats));
					}
				}
				if (onAll) {
					x.open("InterCabin").el("CabinClass", c.type).el("CabinCode", c.id)
							.el("CabinCurrency", Data.str(data(), "currency")).el("CabinFare", fare)
							.el("CabinID", c.id).el("CabinType", c.type)
							.el("FareType", go.agreement ? (en ? "Agreement fare" : "协议价") : (en ? "Published fare" : "公布运价"))
							.el("FareTypeCode", go.agreement ? "1" : "2").el("PolicyType", "1").el("Seats", seats).close();
				}
			}
		}
		return x.close().toString();
	}

	/** InterRules/{segId}/{cabinId}/{customerId}/{lang} → the cabin's fare rules, lines split by "<br>". */
	static String rules(List<String> seg, String query) {
		Leg l = leg(StubServer.seg(seg, 0));
		Cabin c = l == null ? null : l.it.cabin(StubServer.seg(seg, 1));
		if (c == null) {
			return null;
		}
		boolean en = CoreService.isEN(StubServer.seg(seg, 3));
		StringBuilder flights = new StringBuilder();
		for (Segment s : l.it.segments) {
			flights.append(flights.length() == 0 ? "" : "/").append(s.flightNo);
		}
		return Xml.string(flights + " " + c.id + " (" + className(c.type, en) + ")<br>"
				+ Data.str(data().getAsJsonObject("rules"), c.type));
	}

	/**
	 * InterAirRecommend/{segId}[,{backSegId}]-{cabinId}/{airline}/{OW|RT}/{customerId}/{lang} →
	 * [recommended legs (Recommend 1), chosen legs (Recommend 0)] when a cheaper cabin of the class
	 * exists and the chosen one has seats; only the recommended legs when the chosen cabin has none;
	 * only the chosen legs when nothing is cheaper.
	 */
	static String recommend(List<String> seg, String query) {
		String choice = StubServer.seg(seg, 0);
		int cut = choice.lastIndexOf('-');
		List<String> ids = StubServer.split(choice.substring(0, Math.max(cut, 0)));
		String cabinId = choice.substring(cut + 1);
		String customerId = StubServer.seg(seg, 3);
		boolean en = CoreService.isEN(StubServer.seg(seg, 4));
		Offer chosen = new Offer();
		for (String id : ids) {
			Leg l = leg(id);
			Cabin c = l == null ? null : l.it.cabin(cabinId);
			if (c == null) {
				return null;
			}
			l.cabin = c;
			chosen.legs.add(l);
		}
		if (ids.size() != ("RT".equals(StubServer.seg(seg, 2)) ? 2 : 1)
				|| !chosen.legs.get(0).it.airline.equals(StubServer.seg(seg, 1))) {
			return null;
		}
		Offer cheapest = null;
		for (Offer o : alternatives(chosen)) {
			if (cheapest == null || o.fare() < cheapest.fare()) {
				cheapest = o;
			}
		}
		Offer recommended = cheapest != null && (cheapest.fare() < chosen.fare() || !chosen.available())
				? cheapest : null;
		CHOICES.put(customerId, new Offer[] {recommended, chosen});
		Xml x = new Xml().open("ArrayOfInterSegmentView");
		if (recommended != null) {
			offer(x, recommended, "1", en);
		}
		if (recommended == null || chosen.available()) {
			offer(x, chosen, "0", en);
		}
		return x.close().toString();
	}

	private static void offer(Xml x, Offer o, String recommend, boolean en) {
		for (int i = 0; i < o.legs.size(); i++) {
			view(x, o.legs.get(i), o, String.valueOf(i + 1), recommend, en);
		}
	}

	/** Every other offer with seats in the chosen cabin's class on the chosen route(s) and day(s). */
	private static List<Offer> alternatives(Offer chosen) {
		List<Offer> out = new ArrayList<Offer>();
		Leg go = chosen.legs.get(0);
		Leg back = chosen.legs.size() > 1 ? chosen.legs.get(1) : null;
		for (Itinerary g : itineraries()) {
			if (!g.from.equals(go.it.from) || !g.to.equals(go.it.to) || !g.fliesOn(go.date)) {
				continue;
			}
			for (Cabin c : g.cabins) {
				if (!c.type.equals(go.cabin.type) || (g.id.equals(go.it.id) && c.id.equals(go.cabin.id))) {
					continue;
				}
				if (back == null) {
					Offer o = new Offer();
					o.legs.add(new Leg(g, go.date, c));
					if (o.available()) {
						out.add(o);
					}
					continue;
				}
				for (Itinerary b : itineraries()) {
					Cabin bc = b.cabin(c.id);
					if (b.from.equals(back.it.from) && b.to.equals(back.it.to) && b.fliesOn(back.date)
							&& b.airline.equals(g.airline) && bc != null && bc.type.equals(c.type)) {
						Offer o = new Offer();
						o.legs.add(new Leg(g, go.date, c));
						o.legs.add(new Leg(b, back.date, bc));
						if (o.available()) {
							out.add(o);
						}
					}
				}
			}
		}
		return out;
	}

	/**
	 * BookInter/{choose},{reason}/{document}/{goCard},{backCard}/{remark}/{customerId}/{lang} →
	 * the new order's OrderView, or a single string saying why the booking is refused.
	 */
	static String book(List<String> seg, String query) {
		List<String> chooseReason = StubServer.split(StubServer.seg(seg, 0));
		String choose = chooseReason.get(0);
		String reason = chooseReason.size() > 1 ? chooseReason.get(1) : "";
		String document = StubServer.seg(seg, 1);
		List<String> cards = StubServer.split(StubServer.seg(seg, 2));
		String remark = StubServer.seg(seg, 3);
		String customerId = StubServer.seg(seg, 4);
		JsonObject traveller = CoreService.traveller(customerId);
		Offer[] choices = CHOICES.get(customerId);
		if (traveller == null || choices == null) {
			return refused("No itinerary has been chosen.");
		}
		JsonObject profile = traveller.getAsJsonObject("profile");
		Offer offer = "1".equals(choose) ? choices[0] : choices[1];
		if (offer == null || !offer.available()) {
			return refused("The itinerary is no longer available.");
		}
		if (!listed(profile, "Documents", document)) {
			return refused("Unknown document.");
		}
		// Booking the chosen itinerary while a cheaper one was offered needs a deny reason.
		boolean overPolicy = "0".equals(choose) && choices[0] != null;
		if (overPolicy && !reasonListed(profile, reason)) {
			return refused("A reason is required.");
		}
		for (int i = 0; i < cards.size(); i++) {
			String card = cards.get(i);
			if (card.length() > 0 && (i >= offer.legs.size() || !card.startsWith(offer.legs.get(i).it.airline)
					|| !cardListed(profile, card))) {
				return refused("Unknown travel card.");
			}
		}
		OrderStore.Order o = OrderStore.create(customerId);
		o.state = OrderService.BOOKED;
		o.fare = String.valueOf(offer.fare() + offer.tax());
		o.bookTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		o.startsOn = offer.legs.get(0).date.toString();
		o.travellers.add(Data.str(profile, "CustomerCN"));
		o.mayPay = true;
		o.fields.put("Document", document);
		o.fields.put("DenyReason", reason);
		o.fields.put("Remark", remark);
		o.fields.put("TravelCards", StubServer.seg(seg, 2));
		boolean en = CoreService.isEN(StubServer.seg(seg, 5));
		for (Leg l : offer.legs) {
			Segment first = l.it.segments.get(0);
			Segment last = l.it.segments.get(l.it.segments.size() - 1);
			OrderStore.Item item = new OrderStore.Item("inter");
			item.name = l.it.id + " " + first.from + "-" + last.to;
			item.date = l.date + " " + first.dep;
			item.fare = String.valueOf(Integer.parseInt(l.cabin.fare) + Integer.parseInt(l.it.tax));
			item.pnr = "I" + o.no.substring(o.no.length() - 4) + l.it.airline;
			item.fields.put("Group", o.no);
			item.fields.put("AirlineCode", l.it.airline);
			item.fields.put("AirportName", airline(l.it.airline, en));
			item.fields.put("FlightNo", l.it.id);
			item.fields.put("Cabin", className(l.cabin.type, en) + " " + l.cabin.id);
			item.fields.put("AirCraft", first.plane);
			item.fields.put("DeparteCity", city(l.it.from, en));
			item.fields.put("DeparteAirport", airport(first.from, en));
			item.fields.put("DeparteAirportCode", first.from);
			item.fields.put("DeparteDate", l.date.toString());
			item.fields.put("DepartsDate", l.date.toString());
			item.fields.put("ScheduleDepart", first.dep);
			item.fields.put("ArriveCity", city(l.it.to, en));
			item.fields.put("ArriveAirport", airport(last.to, en));
			item.fields.put("ArrivesDate", l.date.plusDays(Long.parseLong(l.it.days)).toString());
			item.fields.put("ScheduleArrive", last.arr);
			o.add(item);
		}
		CHOICES.remove(customerId);
		return OrderService.orderView(o, StubServer.seg(seg, 5));
	}

	private static boolean listed(JsonObject profile, String list, String value) {
		for (JsonElement e : profile.getAsJsonArray(list)) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static boolean reasonListed(JsonObject profile, String code) {
		for (JsonElement e : profile.getAsJsonArray("AirDenyReasons")) {
			if (Data.str(e.getAsJsonObject(), "Code").equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** A card as sent ("CA001234567") against the profile's "CA-001234567". */
	private static boolean cardListed(JsonObject profile, String card) {
		for (JsonElement e : profile.getAsJsonArray("AirCards")) {
			if (e.getAsString().replace("-", "").equals(card)) {
				return true;
			}
		}
		return false;
	}

	private static String refused(String message) {
		return Xml.string(message);
	}
}
