package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the travel service's train endpoints: QueryTrains (the trains between two stations
 * on a day, with their seat classes and fares, optionally one train number) and BookTrain (books
 * the chosen seats into a new order of the shared order store). Data: train.json "trains".
 */
public class TrainService {

	static final String DATA = "train.json";

	static class Seat {
		String seatId, cn, en, price;
		int classCode, key, left;
	}

	static class Train {
		String rid, code, type, from, to, startCn, startEn, arriveCn, arriveEn, timeStart, timeArrive, useTime, km;
		int typeCode, showType;
		List<Integer> weekdays;
		List<Seat> seats = new ArrayList<Seat>();

		boolean runsOn(LocalDate day) {
			return weekdays == null || weekdays.contains(day.getDayOfWeek().getValue());
		}

		Seat seat(String seatId) {
			for (Seat s : seats) {
				if (s.seatId.equals(seatId)) {
					return s;
				}
			}
			return null;
		}

		String lowPrice() {
			Seat low = seats.get(0);
			for (Seat s : seats) {
				if (Double.parseDouble(s.price) < Double.parseDouble(low.price)) {
					low = s;
				}
			}
			return low.price;
		}
	}

	static void register() {
		StubServer.register("QueryTrains", TrainService::queryTrains);
		StubServer.register("BookTrain", TrainService::bookTrain);
	}

	static List<Train> trains() {
		return Data.list(DATA, "trains", Train.class);
	}

	static Train train(String rid) {
		for (Train t : trains()) {
			if (t.rid.equals(rid)) {
				return t;
			}
		}
		return null;
	}

	/** The day as yyyy-MM-dd, or null when it is not written that way. */
	static LocalDate day(String text) {
		try {
			return LocalDate.parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** The train city code (e.g. BJP) of a Chinese city name, from core.json "trainCities". */
	static String trainCityCode(String cn) {
		for (JsonElement e : Data.load("core.json").getAsJsonArray("trainCities")) {
			if (cn.equals(Data.str(e.getAsJsonObject(), "cn"))) {
				return Data.str(e.getAsJsonObject(), "code");
			}
		}
		return null;
	}

	/**
	 * QueryTrains/<from>,<to>,<yyyy-MM-dd>,<train no or empty>/<1 out, 2 return>/<customerId>/<lang>
	 * → ArrayOfTrain of the trains from the Chinese city name to the other running that day.
	 */
	static String queryTrains(List<String> seg, String query) {
		if (CoreService.traveller(StubServer.seg(seg, 2)) == null) {
			return Xml.string("error");
		}
		List<String> q = StubServer.split(StubServer.seg(seg, 0));
		String from = q.get(0), to = StubServer.seg(q, 1), code = StubServer.seg(q, 3);
		LocalDate day = day(StubServer.seg(q, 2));
		boolean en = CoreService.isEN(StubServer.seg(seg, 3));
		Xml x = new Xml().open("ArrayOfTrain");
		for (Train t : trains()) {
			if (!t.from.equals(from) || !t.to.equals(to) || day == null || !t.runsOn(day)
					|| (code.length() > 0 && !t.code.equalsIgnoreCase(code))) {
				continue;
			}
			x.open("Train").el("ArriveCityCode", trainCityCode(t.to)).open("FareList");
			for (Seat s : t.seats) {
				x.open("TrainSeatModel").el("ClassCode", s.classCode).el("Key", s.key).el("Price", s.price)
						.el("SeatID", s.seatId).el("SeatType", en ? s.en : s.cn).close();
			}
			x.close().el("KM", t.km).el("LowPrice", t.lowPrice()).el("RID", t.rid).el("ShowType", t.showType)
					.el("StartCityCode", trainCityCode(t.from)).el("StationArrive", en ? t.arriveEn : t.arriveCn)
					.el("StationStart", en ? t.startEn : t.startCn).el("TimeArrive", t.timeArrive)
					.el("TimeStart", t.timeStart).el("TrainCode", t.code).el("TrainType", t.type)
					.el("TrainTypeCode", t.typeCode).el("UseTime", t.useTime).close();
		}
		return x.close().toString();
	}

	/**
	 * BookTrain/<rid>,<seatId>,<date>[,<rid>,<seatId>,<date>]/<document>/<remarks or NO>/<customerId>/<lang>
	 * → OrderView of the new order. A request naming no known traveller, train or seat gets no
	 * OrderView; a seat sold out, a train not running that day or a document not the traveller's
	 * is refused: the order is kept as failed and the reply carries its number and ErrorMsg.
	 */
	static String bookTrain(List<String> seg, String query) {
		List<String> legs = StubServer.split(StubServer.seg(seg, 0));
		String document = StubServer.seg(seg, 1), remarks = StubServer.seg(seg, 2);
		String customerId = StubServer.seg(seg, 3);
		boolean en = CoreService.isEN(StubServer.seg(seg, 4));
		JsonObject traveller = CoreService.traveller(customerId);
		if (traveller == null || (legs.size() != 3 && legs.size() != 6)) {
			return Xml.string("error");
		}
		for (int i = 0; i < legs.size(); i += 3) {
			if (train(legs.get(i)) == null || train(legs.get(i)).seat(legs.get(i + 1)) == null) {
				return Xml.string("error");
			}
		}
		String error = null;
		boolean known = false;
		for (JsonElement d : traveller.getAsJsonObject("profile").getAsJsonArray("Documents")) {
			known |= d.getAsString().equals(document);
		}
		if (!known) {
			error = "Unknown document " + document;
		}
		OrderStore.Order order = OrderStore.create(customerId);
		double fare = 0;
		for (int i = 0; i < legs.size(); i += 3) {
			Train t = train(legs.get(i));
			Seat s = t.seat(legs.get(i + 1));
			LocalDate day = day(legs.get(i + 2));
			if (day == null || !t.runsOn(day)) {
				error = t.code + " does not run on " + legs.get(i + 2);
			} else if (s.left <= 0) {
				error = t.code + " " + (en ? s.en : s.cn) + " is sold out";
			}
			String arriveDay = day == null ? legs.get(i + 2)
					: (t.timeArrive.compareTo(t.timeStart) < 0 ? day.plusDays(1) : day).toString();
			OrderStore.Item item = order.add(new OrderStore.Item("train"));
			item.name = t.code + " " + (en ? t.startEn + "-" + t.arriveEn : t.startCn + "-" + t.arriveCn);
			item.date = legs.get(i + 2) + " " + t.timeStart;
			item.fare = s.price;
			fare += Double.parseDouble(s.price);
			item.fields.put("TrainArrive", en ? t.arriveEn : t.arriveCn);
			item.fields.put("TrainArriveCode", trainCityCode(t.to));
			item.fields.put("TrainArriveDate", arriveDay);
			item.fields.put("TrainArriveTime", t.timeArrive);
			item.fields.put("TrainCode", t.code);
			item.fields.put("TrainDate", legs.get(i + 2));
			item.fields.put("TrainDeparte", en ? t.startEn : t.startCn);
			item.fields.put("TrainDeparteCode", trainCityCode(t.from));
			item.fields.put("TrainDeparteDate", legs.get(i + 2));
			item.fields.put("TrainDeparteTime", t.timeStart);
			item.fields.put("TrainSeat", en ? s.en : s.cn);
			item.fields.put("TrainService", "0");
			item.fields.put("TrainType", t.type);
		}
		order.state = error == null ? "已预订" : "预订失败";
		order.fare = error == null ? trim(fare) : "0";
		order.bookTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		order.startsOn = legs.get(2);
		order.travellers.add(Data.str(traveller.getAsJsonObject("profile"), en ? "CustomerEN" : "CustomerCN"));
		order.mayPay = error == null;
		order.fields.put("Document", document);
		order.fields.put("Remarks", remarks);
		return orderView(order, error, StubServer.seg(seg, 4));
	}

	static String trim(double amount) {
		return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
	}

	/** OrderService's OrderView of the order; error, when not null, goes in as its ErrorMsg. */
	static String orderView(OrderStore.Order o, String error, String language) {
		String view = OrderService.orderView(o, language);
		return error == null ? view : "<OrderView>" + Xml.tag("ErrorMsg", error) + view.substring("<OrderView>".length());
	}
}
