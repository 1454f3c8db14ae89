package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's core endpoints (data in core.json): the company directory, the sign-in,
 * Profile, the four Init city lists and MyTripList.
 */
public class CoreService {

	/** The directory: directoryUrl + DIRECTORY_PATH + <company code> answers a CompanyURL. */
	public static final String DIRECTORY_PATH = "/CompanyService.svc/CompanyURL/";

	/** Element names of array entries in Profile (arrays of plain values give <string>). */
	private static final Map<String, String> PROFILE_ITEMS = new HashMap<String, String>();
	static {
		PROFILE_ITEMS.put("AirDenyReasons", "DataModel");
		PROFILE_ITEMS.put("HotelDenyReasons", "DataModel");
		PROFILE_ITEMS.put("CreditCardType", "DataModel");
		PROFILE_ITEMS.put("CreditCards", "CreditCard");
		PROFILE_ITEMS.put("RemarkConfig", "Remark");
		PROFILE_ITEMS.put("Items", "RemarkItem");
	}

	static void register() {
		StubServer.register("CompanyURL", CoreService::companyUrl);
		StubServer.register("Login", CoreService::login);
		StubServer.register("Profile", CoreService::profile);
		StubServer.register("InitCity", (s, q) -> cityList("cities", s));
		StubServer.register("InitAirport", (s, q) -> cityList("airports", s));
		StubServer.register("InitTrainCity", (s, q) -> cityList("trainCities", s));
		StubServer.register("InitHotelCity", CoreService::hotelCityList);
		StubServer.register("MyTripList", CoreService::myTripList);
	}

	private static JsonObject data() {
		return Data.load("core.json");
	}

	/** The traveller with this customer id, or null. */
	public static JsonObject traveller(String customerId) {
		for (JsonElement e : data().getAsJsonArray("travellers")) {
			if (e.getAsJsonObject().get("customerId").getAsString().equals(customerId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A field of the traveller's profile (e.g. "CustomerCN"), or null. */
	public static String profileField(String customerId, String field) {
		JsonObject t = traveller(customerId);
		return t == null ? null : Data.str(t.getAsJsonObject("profile"), field);
	}

	/** "CN" unless the language segment says "EN". */
	public static boolean isEN(String language) {
		return "EN".equalsIgnoreCase(language);
	}

	/** CompanyURL/<code> → <CompanyURL><Company_Url>…</Company_Url></CompanyURL> (this server unless the data names one). */
	static String companyUrl(List<String> seg, String query) {
		String code = StubServer.seg(seg, 0);
		for (JsonElement e : data().getAsJsonArray("companies")) {
			JsonObject c = e.getAsJsonObject();
			if (Data.str(c, "code").equalsIgnoreCase(code)) {
				String url = Data.str(c, "url") != null ? Data.str(c, "url") : StubServer.baseUrl();
				return new Xml().open("CompanyURL").el("Company_Url", url).close().toString();
			}
		}
		return null;
	}

	/** Login/<id>/<password> → the customer id, or "error" for an unknown id or a wrong password. */
	static String login(List<String> seg, String query) {
		String id = StubServer.seg(seg, 0);
		String password = StubServer.seg(seg, 1);
		for (JsonElement e : data().getAsJsonArray("travellers")) {
			JsonObject t = e.getAsJsonObject();
			if (Data.str(t, "id").equals(id) && Data.str(t, "password").equals(password)) {
				return Xml.string(Data.str(t, "customerId"));
			}
		}
		return Xml.string("error");
	}

	/** Profile/<customerId>/<lang> → <Profile>…</Profile> in the shape ParserProfileHandler reads. */
	static String profile(List<String> seg, String query) {
		JsonObject t = traveller(StubServer.seg(seg, 0));
		if (t == null) {
			return null;
		}
		Xml x = new Xml().open("Profile");
		for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("profile").entrySet()) {
			json(x, e.getKey(), e.getValue());
		}
		return x.close().toString();
	}

	/** Writes a JSON value as XML: objects as their members, arrays as PROFILE_ITEMS/<string> entries. */
	private static void json(Xml x, String name, JsonElement value) {
		if (value.isJsonObject()) {
			x.open(name);
			for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
				json(x, e.getKey(), e.getValue());
			}
			x.close();
		} else if (value.isJsonArray()) {
			x.open(name);
			String item = PROFILE_ITEMS.containsKey(name) ? PROFILE_ITEMS.get(name) : "string";
			for (JsonElement e : value.getAsJsonArray()) {
				json(x, item, e);
			}
			x.close();
		} else {
			x.el(name, value.isJsonNull() ? null : value.getAsString());
		}
	}

	/**
	 * Groups a city list: the hot group first ("热门" / "Hot"), then one group per initial of the
	 * English name, in letter order.
	 */
	private static Map<String, List<JsonObject>> groups(String listName, String language) {
		List<JsonObject> hot = new ArrayList<JsonObject>();
		TreeMap<String, List<JsonObject>> byLetter = new TreeMap<String, List<JsonObject>>();
		for (JsonElement e : data().getAsJsonArray(listName)) {
			JsonObject c = e.getAsJsonObject();
			if (c.has("hot") && c.get("hot").getAsBoolean()) {
				hot.add(c);
			}
			String letter = Data.str(c, "en").substring(0, 1).toUpperCase();
			byLetter.computeIfAbsent(letter, k -> new ArrayList<JsonObject>()).add(c);
		}
		Map<String, List<JsonObject>> out = new java.util.LinkedHashMap<String, List<JsonObject>>();
		out.put(isEN(language) ? "Hot" : "热门", hot);
		out.putAll(byLetter);
		return out;
	}

	/** InitCity / InitAirport / InitTrainCity /<customerId>/<lang> → ArrayOfQueryResult. */
	static String cityList(String listName, List<String> seg) {
		Xml x = new Xml().open("ArrayOfQueryResult");
		for (Map.Entry<String, List<JsonObject>> g : groups(listName, StubServer.seg(seg, 1)).entrySet()) {
			x.open("QueryResult").el("Key", g.getKey()).open("Value");
			for (JsonObject c : g.getValue()) {
				x.open("DataItem").el("Code", Data.str(c, "code")).el("NameCN", Data.str(c, "cn"))
						.el("NameEN", Data.str(c, "en")).close();
			}
			x.close().close();
		}
		return x.close().toString();
	}

	/** InitHotelCity/<customerId>/<lang> → ArrayOfQueryHotelCity. */
	static String hotelCityList(List<String> seg, String query) {
		Xml x = new Xml().open("ArrayOfQueryHotelCity");
		for (Map.Entry<String, List<JsonObject>> g : groups("hotelCities", StubServer.seg(seg, 1)).entrySet()) {
			x.open("QueryHotelCity").el("Key", g.getKey()).open("Value");
			for (JsonObject c : g.getValue()) {
				x.open("ItemHotelCity").el("Code", Data.str(c, "code")).el("NameCN", Data.str(c, "cn"))
						.el("NameEN", Data.str(c, "en")).el("ThreeCode", Data.str(c, "three")).close();
			}
			x.close().close();
		}
		return x.close().toString();
	}

	/** MyTripList/<customerId>/<lang> → ArrayOfMyTripView of the customer's orders in the store. */
	static String myTripList(List<String> seg, String query) {
		Xml x = new Xml().open("ArrayOfMyTripView");
		for (OrderStore.Order o : OrderStore.byCustomer(StubServer.seg(seg, 0))) {
			x.open("MyTripView").el("BookTime", o.bookTime).el("OrderCustomer", o.travellersText())
					.el("OrderFare", o.fare).el("OrderNo", o.no)
					.el("ShowApproval", o.approverId != null && o.mayApprove)
					.el("ShowDelete", o.mayDelete).el("StartsOn", o.startsOn).el("State", OrderService.stateText(o.state, StubServer.seg(seg, 1)))
					.open("OrderItems");
			for (OrderStore.Item i : o.items) {
				x.open("OrderItem").el("ItemDate", i.date).el("ItemDelete", i.mayDelete).el("ItemFare", i.fare)
						.el("ItemId", i.id).el("ItemName", i.name).el("ItemType", i.type).el("pnrCode", i.pnr)
						.close();
			}
			x.close().close();
		}
		return x.close().toString();
	}
}
