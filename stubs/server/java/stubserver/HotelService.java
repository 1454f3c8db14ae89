package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the travel service's hotel endpoints (data in hotel.json): QueryHotel, QueryLandmark,
 * QueryHotelDetail, IsNeedCreditCard, GetRoomPolicy, BookHotelForElong, BookHotelForAbacus, and Photo,
 * the hotel photos the replies link to.
 *
 * A hotel's rooms are room types of "roomTypes" priced at the hotel's "price" times the type's
 * factor, per night; a room's "type" is its booking channel ("1" Abacus, "3" eLong (default), "4"
 * offline, not bookable). RoomCode carries the stay ("<hotel>-<room>-<yyyyMMdd>-<yyyyMMdd>"), as the
 * Abacus booking sends nothing else. A room is held until the hotel's "holdUntil"; a later latest
 * arrival needs a credit card.
 */
public class HotelService {

	static final int PAGE_SIZE = 20;
	/** Metres around a landmark when the search sends radius 0. */
	static final int LANDMARK_RADIUS = 3000;
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	static void register() {
		StubServer.register("QueryHotel", HotelService::queryHotel);
		StubServer.register("QueryLandmark", HotelService::queryLandmark);
		StubServer.register("QueryHotelDetail", HotelService::queryHotelDetail);
		StubServer.register("IsNeedCreditCard", HotelService::isNeedCreditCard);
		StubServer.register("GetRoomPolicy", HotelService::roomPolicy);
		StubServer.register("BookHotelForElong", HotelService::bookElong);
		StubServer.register("BookHotelForAbacus", HotelService::bookAbacus);
		StubServer.register("Photo", HotelService::photo);
	}

	private static JsonObject data() {
		return Data.load("hotel.json");
	}

	private static List<JsonObject> list(String name) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data().getAsJsonArray(name)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static JsonObject find(String listName, String key, String value) {
		for (JsonObject o : list(listName)) {
			if (Data.str(o, key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static int num(JsonObject o, String key) {
		return o.get(key).getAsInt();
	}

	/** Lower case without the characters the app drops from names and addresses it sends (CommMethod.getCleanString). */
	private static String clean(String s) {
		return s.replaceAll("[/&*%+#:?<>\\\\ ]", "").toLowerCase();
	}

	private static double metres(JsonObject a, JsonObject b) {
		double lat1 = Math.toRadians(a.get("lat").getAsDouble()), lat2 = Math.toRadians(b.get("lat").getAsDouble());
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	/**
	 * QueryHotel/{city},{landmark},{name},{address},{in},{out},{stars},{min},{max},{page},{sort},{asc},{radius}[,true]/{customer}/{lang}.
	 * The city's hotels with a star in the "-"-joined list and a price within min..max (max 0: no
	 * limit), whose name contains the name, near the landmark (radius, or 3000 m for 0) or near the
	 * first hotel whose address contains the address (radius); sorted by star (1) or price (2),
	 * ascending (0) or descending (1); page n of 20, with the total as count.
	 */
	static String queryHotel(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		if (f.size() < 13) {
			return null;
		}
		String city = f.get(0), rid = f.get(1), name = clean(f.get(2)), address = clean(f.get(3));
		List<String> stars = Arrays.asList(f.get(6).split("-"));
		int min = Integer.parseInt(f.get(7)), max = Integer.parseInt(f.get(8)), page = Integer.parseInt(f.get(9));
		int radius = Integer.parseInt(f.get(12));
		JsonObject center = null;
		if (rid.length() > 0) {
			center = find("landmarks", "rid", rid);
			radius = radius > 0 ? radius : LANDMARK_RADIUS;
		} else if (address.length() > 0) {
			for (JsonObject h : list("hotels")) {
				if (Data.str(h, "city").equals(city) && clean(Data.str(h, "address")).contains(address)) {
					center = h;
					break;
				}
			}
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (center != null || (rid.length() == 0 && address.length() == 0)) {
			for (JsonObject h : list("hotels")) {
				int price = num(h, "price");
				if (Data.str(h, "city").equals(city) && stars.contains(Data.str(h, "star")) && price >= min
						&& (max == 0 || price <= max) && clean(Data.str(h, "name")).contains(name)
						&& (center == null || metres(center, h) <= radius)) {
					found.add(h);
				}
			}
		}
		Comparator<JsonObject> order = Comparator.comparingInt(h -> num(h, "2".equals(f.get(10)) ? "price" : "star"));
		found.sort("1".equals(f.get(11)) ? order.reversed() : order);
		Xml x = new Xml().open("HotelSearchResult").el("count", found.size()).open("hotels");
		for (JsonObject h : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
			x.open("HotelView").el("HotelName", Data.str(h, "name")).el("ID", Data.str(h, "id"))
					.el("Price", Data.str(h, "price")).el("StarLevel", Data.str(h, "star")).el("HotelType", Data.str(h, "type"))
					.el("imageUrl", num(h, "photos") > 0 ? photoUrl(h, 1) : null).close();
		}
		return x.closeAll().toString();
	}

	/** QueryLandmark/{threeCode},{numberCode}/{customer}/{lang}: the city's business districts (key 1) and landmarks (key 2). */
	static String queryLandmark(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		String city = f.size() > 1 ? f.get(1) : "";
		Xml x = new Xml().open("ArrayOfQueryResultLandMark");
		for (String key : new String[] { "1", "2" }) {
			x.open("QueryResultLandMark").el("Key", key).open("Value");
			for (JsonObject l : list("landmarks")) {
				if (Data.str(l, "city").equals(city) && Data.str(l, "key").equals(key)) {
					x.open("LandMark").el("Name", Data.str(l, "name")).el("RID", Data.str(l, "rid")).close();
				}
			}
			x.close().close();
		}
		return x.close().toString();
	}

	private static String photoUrl(JsonObject h, int n) {
		return StubServer.baseUrl() + "/HotelService.svc/Photo/" + Data.str(h, "id") + "-" + n + ".jpg";
	}

	private static String text(String key, JsonObject h) {
		return Data.str(data().getAsJsonObject("texts"), key).replace("{name}", Data.str(h, "name"))
				.replace("{star}", Data.str(h, "star")).replace("{address}", Data.str(h, "address"))
				.replace("{hold}", Data.str(h, "holdUntil"));
	}

	/** One room of a hotel: its type's fields, code, channel and nightly rate. */
	static class Room {
		JsonObject type;
		String code;
		String channel;
		int rate;
	}

	private static List<Room> rooms(JsonObject h) {
		List<Room> out = new ArrayList<Room>();
		for (JsonElement e : h.getAsJsonArray("rooms")) {
			Room r = new Room();
			r.code = Data.str(e.getAsJsonObject(), "code");
			r.channel = e.getAsJsonObject().has("type") ? Data.str(e.getAsJsonObject(), "type") : "3";
			r.type = find("roomTypes", "code", r.code);
			r.rate = (int) Math.round(num(h, "price") * r.type.get("factor").getAsDouble());
			out.add(r);
		}
		return out;
	}

	private static Room room(JsonObject h, String code) {
		for (Room r : rooms(h)) {
			if (r.code.equals(code)) {
				return r;
			}
		}
		return null;
	}

	/** Nights between two yyyy-MM-dd days; 0 when unreadable or not after. */
	private static long nights(String in, String out) {
		try {
			return Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(in), LocalDate.parse(out)));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * QueryHotelDetail/{in},{out},{hotelId},{cityCode},{hotelType}/{customer}/{lang}: the hotel's
	 * details, photos and rooms priced for the stay; no HotelDetailView for an unknown hotel, another
	 * city or a stay of no night.
	 */
	static String queryHotelDetail(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		JsonObject h = f.size() > 3 ? find("hotels", "id", f.get(2)) : null;
		long nights = f.size() > 1 ? nights(f.get(0), f.get(1)) : 0;
		if (h == null || !Data.str(h, "city").equals(f.get(3)) || nights == 0) {
			return "<HotelDetailResult/>";
		}
		String in = f.get(0), out = f.get(1);
		Xml x = new Xml().open("HotelDetailResult").open("HotelDetailView").el("Address", Data.str(h, "address"))
				.el("CheckIn", in).el("CheckOut", out).el("Detail", text("detail", h)).el("FoodService", text("food", h))
				.el("HotelID", Data.str(h, "id")).el("HotelService", text("service", h)).el("Laitude", Data.str(h, "lat"))
				.el("Longitude", Data.str(h, "lng")).el("Name", Data.str(h, "name")).el("Policy", text("policy", h))
				.el("Telephone", Data.str(h, "tel")).el("TrafficInfo", text("traffic", h)).open("ImageUrl");
		for (int n = 1; n <= num(h, "photos"); n++) {
			x.el("string", photoUrl(h, n));
		}
		x.close().open("RoomTypes");
		for (Room r : rooms(h)) {
			String[] daily = new String[(int) nights];
			Arrays.fill(daily, String.valueOf(r.rate));
			x.open("RoomType").el("Area", Data.str(r.type, "area")).el("AvgRate", r.rate).el("BedType", Data.str(r.type, "bed"))
					.el("BreakFast", Data.str(r.type, "breakfast")).el("Currency", "CNY").el("DailyRate", String.join(",", daily))
					.el("Floor", Data.str(r.type, "floor")).el("GuestType", "All").el("HotelRoomType", r.code)
					.el("RatePlanCode", "RP" + r.code).el("RoomCode", Data.str(h, "id") + "-" + r.code + "-"
							+ LocalDate.parse(in).format(DAY) + "-" + LocalDate.parse(out).format(DAY))
					.el("RoomTypeName", Data.str(r.type, "name")).el("SimpleBedType", Data.str(r.type, "simpleBed"))
					.el("TotalFare", r.rate * nights).el("Type", r.channel).el("WLAN", Data.str(r.type, "wlan")).close();
		}
		return x.closeAll().toString();
	}

	/** A card is needed when the latest arrival (HHmm) is later than the hotel holds rooms. */
	private static boolean needsCard(JsonObject h, int late) {
		return late > Integer.parseInt(Data.str(h, "holdUntil").replace(":", ""));
	}

	/** IsNeedCreditCard/{in},{out},{hotelId},{roomType},{ratePlan},{early},{late}/{customer}/{lang} → "0" card needed, "1" not. */
	static String isNeedCreditCard(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		JsonObject h = f.size() > 6 ? find("hotels", "id", f.get(2)) : null;
		if (h == null || room(h, f.get(3)) == null) {
			return null;
		}
		return Xml.string(needsCard(h, Integer.parseInt(f.get(6))) ? "0" : "1");
	}

	/** The hotel and room a RoomCode names, or null. */
	private static Room stayRoom(String roomCode, JsonObject[] hotel) {
		String[] stay = roomCode.split("-");
		hotel[0] = stay.length == 4 ? find("hotels", "id", stay[0]) : null;
		return hotel[0] == null ? null : room(hotel[0], stay[1]);
	}

	/** GetRoomPolicy/{roomCode}/{customer}/{lang} → the room's policy text. */
	static String roomPolicy(List<String> seg, String query) {
		JsonObject[] h = new JsonObject[1];
		Room r = stayRoom(StubServer.seg(seg, 0), h);
		return r == null ? null : Xml.string(text("1".equals(r.channel) ? "abacusPolicy" : "policy", h[0]));
	}

	private static boolean listed(JsonObject profile, String list, String key, String value) {
		for (JsonElement e : profile.getAsJsonArray(list)) {
			String v = key == null ? e.getAsString() : Data.str(e.getAsJsonObject(), key);
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static String refused(String message) {
		return new Xml().open("OrderView").el("ErrorMsg", message).close().toString();
	}

	/**
	 * BookHotelForElong/{in},{out},{holdFrom+1},{holdUntil-41},{hotelId},{ratePlan},{roomType},{guestType},{totalFare},{reason}
	 * /{card: period,name,number or "non"},{document},{cvv}/{remark or "NO"}/{customer}/{lang}: books an
	 * eLong room; the fare must be the stay's, the reason "CC" or one of the profile's, the document
	 * empty or one of the profile's, and a card (16 digits or more) and CVV are needed when the
	 * latest arrival is after the hotel's hold time. Answers the new order's OrderView, or one with
	 * only ErrorMsg.
	 */
	static String bookElong(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		List<String> pay = StubServer.split(StubServer.seg(seg, 1));
		String customerId = StubServer.seg(seg, 3);
		JsonObject traveller = CoreService.traveller(customerId);
		JsonObject h = f.size() > 9 ? find("hotels", "id", f.get(4)) : null;
		Room r = h == null ? null : room(h, f.get(6));
		if (traveller == null || r == null || !"3".equals(r.channel) || pay.size() < 3) {
			return refused("The room cannot be booked.");
		}
		JsonObject profile = traveller.getAsJsonObject("profile");
		long nights = nights(f.get(0), f.get(1));
		String cvv = pay.get(pay.size() - 1), document = pay.get(pay.size() - 2);
		String[] card = String.join(",", pay.subList(0, pay.size() - 2)).split(",");
		if (nights == 0 || !String.valueOf(r.rate * nights).equals(f.get(8))) {
			return refused("The price of the room has changed.");
		}
		if (!"CC".equals(f.get(9)) && !listed(profile, "HotelDenyReasons", "Code", f.get(9))) {
			return refused("Unknown reason.");
		}
		if (document.length() > 0 && !listed(profile, "Documents", null, document)) {
			return refused("Unknown document.");
		}
		if (needsCard(h, Integer.parseInt(f.get(3)) + 41)
				&& (card.length < 3 || !card[card.length - 1].matches("\\d{16,19}") || !cvv.matches("\\d{3,4}"))) {
			return refused("A credit card and its CVV are needed to hold the room.");
		}
		OrderStore.Order o = order(customerId, profile, h, r, f.get(0), f.get(1), nights);
		o.fields.put("Guarantee", f.get(2) + "," + f.get(3));
		o.fields.put("DenyReason", f.get(9));
		o.fields.put("Document", document);
		o.fields.put("Remark", StubServer.seg(seg, 2));
		return OrderService.orderView(o, StubServer.seg(seg, 4));
	}

	/**
	 * BookHotelForAbacus/{roomCode},{card: code+number+"EXP-"+period+"-"+name},{hotelCard},{reason}/{remark}/{customer}:
	 * books an Abacus room; the card needs 16 digits or more and a period, the reason must be one of
	 * the profile's. Answers the new order's OrderView, or a single string saying why not.
	 */
	static String bookAbacus(List<String> seg, String query) {
		List<String> f = StubServer.split(StubServer.seg(seg, 0));
		String customerId = StubServer.seg(seg, 2);
		JsonObject traveller = CoreService.traveller(customerId);
		JsonObject[] hotel = new JsonObject[1];
		Room r = stayRoom(f.get(0), hotel);
		JsonObject h = hotel[0];
		String[] stay = f.get(0).split("-");
		if (traveller == null || r == null || !"1".equals(r.channel) || f.size() < 4) {
			return Xml.string("The room cannot be booked.");
		}
		JsonObject profile = traveller.getAsJsonObject("profile");
		String card = f.get(1);
		int exp = card.indexOf("EXP-");
		if (exp < 0 || !card.substring(0, exp).replaceAll("^[A-Za-z]*", "").matches("\\d{16,19}")
				|| card.lastIndexOf('-') <= exp + 4) {
			return Xml.string("A valid credit card is needed.");
		}
		if (!listed(profile, "HotelDenyReasons", "Code", f.get(3))) {
			return Xml.string("Unknown reason.");
		}
		String in = LocalDate.parse(stay[2], DAY).toString(), out = LocalDate.parse(stay[3], DAY).toString();
		OrderStore.Order o = order(customerId, profile, h, r, in, out, nights(in, out));
		o.fields.put("DenyReason", f.get(3));
		o.fields.put("Remark", StubServer.seg(seg, 1));
		return OrderService.orderView(o, "");
	}

	/** A new booked order of this customer with one hotel item for the stay. */
	private static OrderStore.Order order(String customerId, JsonObject profile, JsonObject h, Room r, String in,
			String out, long nights) {
		OrderStore.Order o = OrderStore.create(customerId);
		o.state = OrderService.BOOKED;
		o.fare = String.valueOf(r.rate * nights);
		o.bookTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		o.startsOn = in;
		o.travellers.add(Data.str(profile, "CustomerCN"));
		OrderStore.Item item = new OrderStore.Item("hotel");
		item.name = Data.str(h, "name");
		item.date = in;
		item.fare = o.fare;
		item.fields.put("HotelName", Data.str(h, "name"));
		item.fields.put("HotelAddress", Data.str(h, "address"));
		item.fields.put("RoomName", Data.str(r.type, "name"));
		item.fields.put("BedName", Data.str(r.type, "bed"));
		item.fields.put("Breakfast", Data.str(r.type, "breakfast"));
		item.fields.put("CheckIn", in);
		item.fields.put("CheckOut", out);
		item.fields.put("Nights", String.valueOf(nights));
		item.fields.put("Rooms", "1");
		item.fields.put("LAN", Data.str(r.type, "wlan"));
		item.fields.put("HotelDailyFare", String.valueOf(r.rate));
		o.add(item);
		return o;
	}

	/**
	 * Photo/{hotelId}-{n}.jpg: photo n of the hotel, a plain grey 32x24 JPEG (a placeholder), as
	 * ISO-8859-1 text, which StubServer sends byte for byte as image/jpeg.
	 */
	static String photo(List<String> seg, String query) throws IOException {
		String name = StubServer.seg(seg, 0).replace(".jpg", "");
		int dash = name.lastIndexOf('-');
		JsonObject h = dash < 0 ? null : find("hotels", "id", name.substring(0, dash));
		int n = h == null ? 0 : Integer.parseInt(name.substring(dash + 1));
		if (n < 1 || n > num(h, "photos")) {
			return null;
		}
		BufferedImage img = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 32, 24);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
	}
}
