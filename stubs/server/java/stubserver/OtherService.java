package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Stand-in for the travel service's other-product and flight-status endpoints: AddSundries (a rail
 * ticket, car charter, meeting or meal order in the shared order store) and QueryActiveFlight
 * (today's status of the flights of a route or of one flight number, with the preceding flight of
 * the same aircraft). Data: train.json "sundryTypes" and "flights"; cities and airports from core.json.
 */
public class OtherService {

	static class Flight {
		String flightNo, airline, aircraft, from, to, depTerm, dstTerm, planDep, planDst, actualDep, actualDst,
				delay, stateCn, stateEn, gate, carousel;
	}

	static void register() {
		StubServer.register("AddSundries", OtherService::addSundries);
		StubServer.register("QueryActiveFlight", OtherService::queryActiveFlight);
	}

	/** The entry of core.json's list (cities or airports) with this code, or null. */
	static JsonObject place(String list, String code) {
		for (JsonElement e : Data.load("core.json").getAsJsonArray(list)) {
			if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** "0830" (the app drops the colon) as "08:30"; anything else as it came. */
	static String time(String hhmm) {
		return hhmm.matches("\\d{4}") ? hhmm.substring(0, 2) + ":" + hhmm.substring(2) : hhmm;
	}

	static String orNull(String text) {
		return text == null || text.length() == 0 ? null : text;
	}

	/**
	 * AddSundries/<type>,<sub>,<orderNo>,<currency>,0/<from>,<date>,<time>,<to>,<date>,<time>/
	 * <name>,<addresses...>,<phone>,<remark>/<remarks or no>/<customerId>/<lang> → OrderView of the
	 * order the product joined (a new one unless orderNo names one of the traveller's). Rail tickets
	 * and car charters carry a boarding and an alighting address; a meeting's one address is filed as
	 * its start address, a meal's as its arrival address (train.json "fields").
	 * An unknown traveller, type, order or city, or a missing name or address gets no OrderView.
	 */
	static String addSundries(List<String> seg, String query) {
		List<String> action = StubServer.split(StubServer.seg(seg, 0));
		List<String> pack = StubServer.split(StubServer.seg(seg, 1));
		List<String> detail = StubServer.split(StubServer.seg(seg, 2));
		String customerId = StubServer.seg(seg, 4);
		boolean en = CoreService.isEN(StubServer.seg(seg, 5));
		JsonObject traveller = CoreService.traveller(customerId);
		JsonObject type = null;
		for (JsonElement e : Data.load(TrainService.DATA).getAsJsonArray("sundryTypes")) {
			if (e.getAsJsonObject().get("code").getAsString().equals(action.get(0))) {
				type = e.getAsJsonObject();
			}
		}
		String orderNo = StubServer.seg(action, 2);
		OrderStore.Order order = orderNo.length() > 0 ? OrderStore.find(orderNo, customerId) : null;
		if (traveller == null || type == null || (orderNo.length() > 0 && order == null)) {
			return Xml.string("error");
		}
		List<String> names = StubServer.split(Data.str(type, "fields"));
		JsonObject from = place("cities", StubServer.seg(pack, 0));
		JsonObject to = StubServer.seg(pack, 3).length() > 0 ? place("cities", StubServer.seg(pack, 3)) : null;
		String name = StubServer.seg(detail, 0);
		String startAds = names.contains("startAds") ? StubServer.seg(detail, names.indexOf("startAds")) : null;
		String arriveAds = names.contains("arriveAds") ? StubServer.seg(detail, names.indexOf("arriveAds")) : null;
		if (from == null || (StubServer.seg(pack, 3).length() > 0 && to == null) || name.length() == 0
				|| "".equals(arriveAds) || "".equals(startAds)) {
			return Xml.string("error");
		}
		if (order == null) {
			order = OrderStore.create(customerId);
			order.state = OrderService.BOOKED;
			order.fare = "0";
			order.bookTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
			order.startsOn = StubServer.seg(pack, 1);
			order.travellers.add(Data.str(traveller.getAsJsonObject("profile"), en ? "CustomerEN" : "CustomerCN"));
			order.fields.put("Remarks", StubServer.seg(seg, 3));
		}
		String typeName = Data.str(type, en ? "en" : "cn");
		OrderStore.Item item = order.add(new OrderStore.Item("sundries"));
		item.name = typeName + " " + name;
		item.date = StubServer.seg(pack, 1) + " " + time(StubServer.seg(pack, 2));
		item.fare = "0";
		item.fields.put("S_BasicType", action.get(0));
		item.fields.put("S_DstAddress", arriveAds);
		item.fields.put("S_DstCity", to == null ? null : Data.str(to, en ? "en" : "cn"));
		item.fields.put("S_EndDate", orNull(StubServer.seg(pack, 4)));
		item.fields.put("S_EndTime", orNull(time(StubServer.seg(pack, 5))));
		item.fields.put("S_Name", name);
		item.fields.put("S_OrgAddress", orNull(startAds));
		item.fields.put("S_OrgCity", Data.str(from, en ? "en" : "cn"));
		item.fields.put("S_Phone", orNull(StubServer.seg(detail, names.indexOf("phone"))));
		item.fields.put("S_Remark", orNull(StubServer.seg(detail, names.indexOf("remark"))));
		item.fields.put("S_StartDate", StubServer.seg(pack, 1));
		item.fields.put("S_StartTime", time(StubServer.seg(pack, 2)));
		item.fields.put("S_TypeName", typeName);
		return OrderService.orderView(order, StubServer.seg(seg, 5));
	}

	/**
	 * QueryActiveFlight/<from airport>,<to airport>,<flight no>/<customerId>/<lang> → today's
	 * ArrayOfActiveSegment: the flight with that number (any letter case) when one is given, else
	 * the flights of the route.
	 */
	static String queryActiveFlight(List<String> seg, String query) {
		if (CoreService.traveller(StubServer.seg(seg, 1)) == null) {
			return Xml.string("error");
		}
		List<String> q = StubServer.split(StubServer.seg(seg, 0));
		String from = q.get(0), to = StubServer.seg(q, 1), number = StubServer.seg(q, 2).trim();
		boolean en = CoreService.isEN(StubServer.seg(seg, 2));
		List<Flight> flights = Data.list(TrainService.DATA, "flights", Flight.class);
		String today = LocalDate.now().toString();
		Xml x = new Xml().open("ArrayOfActiveSegment");
		for (Flight f : flights) {
			if (number.length() > 0 ? !f.flightNo.equalsIgnoreCase(number) : !(f.from.equals(from) && f.to.equals(to))) {
				continue;
			}
			Flight pre = null;
			for (Flight p : flights) {
				if (p.aircraft.equals(f.aircraft) && p.to.equals(f.from) && p.planDst.compareTo(f.planDep) <= 0
						&& (pre == null || p.planDst.compareTo(pre.planDst) > 0)) {
					pre = p;
				}
			}
			String arriveDay = f.planDst.compareTo(f.planDep) < 0 ? LocalDate.now().plusDays(1).toString() : today;
			x.open("ActiveSegment").el("AirLine", f.airline).el("BoradingGate", f.gate).el("Carousel", f.carousel)
					.el("Date", today).el("Delay", f.delay).el("DepAirport", airport(f.from, en)).el("DepDate", today)
					.el("DepTerm", f.depTerm).el("DepTime", f.actualDep).el("DstAirport", airport(f.to, en))
					.el("DstDate", arriveDay).el("DstTerm", f.dstTerm).el("DstTime", f.actualDst)
					.el("FlightNo", f.flightNo).el("PlanDepTime", f.planDep).el("PlanDstTime", f.planDst)
					.el("PreFlightNo", pre == null ? null : pre.flightNo)
					.el("State", en ? f.stateEn : f.stateCn).close();
		}
		return x.close().toString();
	}

	static String airport(String code, boolean en) {
		JsonObject a = place("airports", code);
		return a == null ? code : Data.str(a, en ? "en" : "cn");
	}
}
