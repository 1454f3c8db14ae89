package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the travel service's order, trip and payment endpoints (data in orders.json):
 * ListDetail, DeleteOrder, DeleteAirItem/HotelItem/TrainItem/SundriesItem, Ticket, Approval,
 * ApprovalSubmit, InitPayment and BillPay, all on the shared OrderStore.
 *
 * orderView(order, lang) renders one order as the OrderView that both ParserMyTripDetailHandler
 * and ParserOrderDetailHandler read; booking endpoints may answer with it. An item's fields are
 * written as they are (element name -> text) inside its detail element; air items sharing the
 * field "Group" form one ArrayOfAirOrderDetail (an air item without it is a group of its own).
 * Order fields read here: ApprovalLevel, Ticketed, InsuranceCode/Name/Amount; ApprovalSubmit writes
 * ApplicationNo, ApplyReason, AutoTicket and Approvers ("," joined, one per level, approverId is
 * the first). States are stored in Chinese; stateText gives the reply's language.
 */
public class OrderService {

	static final String BOOKED = "已预订";
	static final String AWAITING = "待审批";
	static final String APPROVED = "已批准";
	static final String TICKETED = "已出票";
	static final String PAID = "已支付";

	static void register() {
		OrderStore.seedFile("orders.json");
		StubServer.register("ListDetail", OrderService::listDetail);
		StubServer.register("DeleteOrder", OrderService::deleteOrder);
		StubServer.register("DeleteAirItem", (s, q) -> deleteItem(s, 1));
		StubServer.register("DeleteHotelItem", (s, q) -> deleteItem(s, 2));
		StubServer.register("DeleteTrainItem", (s, q) -> deleteItem(s, 4));
		StubServer.register("DeleteSundriesItem", (s, q) -> deleteItem(s, 3));
		StubServer.register("Ticket", OrderService::ticket);
		StubServer.register("Approval", OrderService::approval);
		StubServer.register("ApprovalSubmit", OrderService::approvalSubmit);
		StubServer.register("InitPayment", OrderService::initPayment);
		StubServer.register("BillPay", OrderService::billPay);
	}

	private static JsonObject data() {
		return Data.load("orders.json");
	}

	/** The state in the reply's language (stored states are Chinese). */
	public static String stateText(String state, String language) {
		JsonObject states = data().getAsJsonObject("states");
		return CoreService.isEN(language) && state != null && states.has(state) ? Data.str(states, state) : state;
	}

	private static boolean needsApproval(String customerId) {
		return "true".equals(CoreService.profileField(customerId, "NeedApproval"));
	}

	static boolean mayTicket(OrderStore.Order o) {
		return !"true".equals(o.f("Ticketed")) && !o.mayApprove && (BOOKED.equals(o.state) || APPROVED.equals(o.state) || PAID.equals(o.state));
	}

	static boolean maySendForApproval(OrderStore.Order o) {
		return needsApproval(o.customerId) && o.approverId == null && BOOKED.equals(o.state);
	}

	static boolean mayPay(OrderStore.Order o) {
		return o.mayPay && !PAID.equals(o.state) && !o.mayApprove;
	}

	/** The order total: the sum of its items' fares. */
	private static void refreshFare(OrderStore.Order o) {
		double sum = 0;
		for (OrderStore.Item i : o.items) {
			try {
				sum += Double.parseDouble(i.fare);
			} catch (Exception e) {
				// a fare that is no number adds nothing
			}
		}
		o.fare = sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
	}

	/** ListDetail/<orderNo>/<customerId>/<lang> → OrderView; an unknown order is answered "error". */
	static String listDetail(List<String> seg, String query) {
		OrderStore.Order o = OrderStore.find(StubServer.seg(seg, 0), StubServer.seg(seg, 1));
		return o == null ? Xml.string("error") : orderView(o, StubServer.seg(seg, 2));
	}

	public static String orderView(OrderStore.Order o, String language) {
		Xml x = new Xml().open("OrderView");
		x.el("ApprovalLevel", o.f("ApprovalLevel") != null ? o.f("ApprovalLevel") : "1");
		x.el("BookTime", o.bookTime).el("OrderCustomer", o.travellersText()).el("OrderFare", o.fare).el("OrderNo", o.no);
		x.el("ShowApproval", maySendForApproval(o)).el("ShowDelete", o.mayDelete).el("ShowTicket", mayTicket(o))
				.el("ShowPayment", mayPay(o)).el("State", stateText(o.state, language));
		Map<String, List<OrderStore.Item>> groups = new LinkedHashMap<String, List<OrderStore.Item>>();
		List<OrderStore.Item> hotels = new ArrayList<OrderStore.Item>();
		List<OrderStore.Item> trains = new ArrayList<OrderStore.Item>();
		List<OrderStore.Item> sundries = new ArrayList<OrderStore.Item>();
		for (OrderStore.Item i : o.items) {
			if (i.type == 1) {
				String g = i.f("Group") != null ? i.f("Group") : i.id;
				groups.computeIfAbsent(g, k -> new ArrayList<OrderStore.Item>()).add(i);
			} else if (i.type == 2) {
				hotels.add(i);
			} else if (i.type == 4) {
				trains.add(i);
			} else {
				sundries.add(i);
			}
		}
		x.open("Segment");
		for (List<OrderStore.Item> group : groups.values()) {
			x.open("ArrayOfAirOrderDetail");
			for (OrderStore.Item i : group) {
				x.open("AirOrderDetail").el("AirItemId", i.id).el("AirShowDelete", i.mayDelete).el("AirFareAmount", i.fare)
						.el("PnrCode", i.pnr);
				fields(x, i, "Group");
				x.open("Passengers");
				int n = 0;
				for (String name : o.travellers) {
					n++;
					x.open("Passenger").el("PassengerID", i.id + "-" + n).el("PassengerName", name)
							.el("AirCardNum", i.f("AirCardNum")).el("SeatNum", i.f("SeatNum"))
							.el("TicketNo", "true".equals(o.f("Ticketed")) ? "999-" + o.no.replaceAll("\\D", "") + i.id + n : null)
							.close();
				}
				x.close().close();
			}
			x.close();
		}
		x.close().open("Hotel");
		for (OrderStore.Item i : hotels) {
			x.open("HotelOrderDetail").el("HotelItemId", i.id).el("HotelShowDelete", i.mayDelete).el("HotelFareAmount", i.fare)
					.el("PnrCode", i.pnr);
			fields(x, i, "HotelName");
			x.el("HotelName", i.f("HotelName") != null ? i.f("HotelName") : i.name).close();
		}
		x.close().open("Train");
		for (OrderStore.Item i : trains) {
			x.open("TrainOrderDetail").el("TrainItemId", i.id).el("TrainShowDelete", i.mayDelete).el("TrainFareAmount", i.fare);
			fields(x, i);
			x.close();
		}
		x.close().open("Sundries");
		for (OrderStore.Item i : sundries) {
			x.open("SundriesOrderDetail").el("S_ItemId", i.id).el("S_BasicType", i.f("S_BasicType") != null ? i.f("S_BasicType") : "0")
					.el("S_Name", i.f("S_Name") != null ? i.f("S_Name") : i.name);
			fields(x, i, "S_BasicType", "S_Name");
			x.close();
		}
		x.close().open("Insurances");
		if (o.f("InsuranceName") != null) {
			String date = o.startsOn;
			x.open("NewInsurance").el("InsuranceAmount", o.f("InsuranceAmount")).el("InsuranceCode", o.f("InsuranceCode"))
					.el("InsuranceName", o.f("InsuranceName")).el("DepTime", date).el("ArrTime", date).el("Isdelete", "false")
					.close();
		}
		return x.close().close().toString();
	}

	/** The item's own fields, leaving out the named ones (written elsewhere). */
	private static void fields(Xml x, OrderStore.Item i, String... skip) {
		for (Map.Entry<String, String> e : i.fields.entrySet()) {
			boolean skipped = false;
			for (String s : skip) {
				skipped |= e.getKey().equals(s);
			}
			if (!skipped) {
				x.el(e.getKey(), e.getValue());
			}
		}
	}

	/** DeleteOrder/<orderNo>/<customerId> → "Success", or "error" when unknown, not theirs or not deletable. */
	static String deleteOrder(List<String> seg, String query) {
		return Xml.string(OrderStore.delete(StubServer.seg(seg, 0), StubServer.seg(seg, 1)) ? "Success" : "error");
	}

	/**
	 * Delete<Kind>Item/<orderNo>,<itemId>/<customerId> → "Success", or "error". Deleting a flight
	 * drops its whole group.
	 */
	static String deleteItem(List<String> seg, int type) {
		List<String> key = StubServer.split(StubServer.seg(seg, 0));
		OrderStore.Order o = OrderStore.find(key.get(0), StubServer.seg(seg, 1));
		synchronized (OrderStore.class) {
			OrderStore.Item item = o == null || key.size() < 2 ? null : o.item(key.get(1));
			if (item == null || item.type != type || !item.mayDelete || !o.customerId.equals(StubServer.seg(seg, 1))
					|| !o.mayDelete) {
				return Xml.string("error");
			}
			String group = item.f("Group");
			List<OrderStore.Item> gone = new ArrayList<OrderStore.Item>();
			for (OrderStore.Item i : o.items) {
				if (i == item || (type == 1 && group != null && group.equals(i.f("Group")))) {
					gone.add(i);
				}
			}
			o.items.removeAll(gone);
			refreshFare(o);
		}
		return Xml.string("Success");
	}

	/** Ticket/<orderNo>/<customerId> → "Success" (the order is ticketed), or "error". */
	static String ticket(List<String> seg, String query) {
		OrderStore.Order o = OrderStore.find(StubServer.seg(seg, 0), StubServer.seg(seg, 1));
		synchronized (OrderStore.class) {
			if (o == null || !o.customerId.equals(StubServer.seg(seg, 1)) || !mayTicket(o)) {
				return Xml.string("error");
			}
			o.fields.put("Ticketed", "true");
			if (!PAID.equals(o.state)) {
				o.state = TICKETED;
			}
		}
		return Xml.string("Success");
	}

	/** The application number of an order: "AP" and the order's digits. */
	static String applicationNo(OrderStore.Order o) {
		return "AP" + o.no.replaceAll("\\D", "");
	}

	/**
	 * Approval/<orderNo>/<level>/<customerId> → <Approval> with the application number and, for
	 * each level 1..level, the colleagues (travellers of the same company but the booker) who may
	 * approve: those whose profile opens the approval list (NeedApproval). An order that may not be
	 * sent gives an empty Approval (no application number).
	 */
	static String approval(List<String> seg, String query) {
		OrderStore.Order o = OrderStore.find(StubServer.seg(seg, 0), StubServer.seg(seg, 2));
		if (o == null || !o.customerId.equals(StubServer.seg(seg, 2)) || !maySendForApproval(o)) {
			return "<Approval/>";
		}
		int levels = Math.max(1, Integer.parseInt(StubServer.seg(seg, 1)));
		String company = CoreService.profileField(o.customerId, "CompanyName");
		Xml x = new Xml().open("Approval").el("ApplicationNO", applicationNo(o)).open("Levels");
		for (int level = 1; level <= levels; level++) {
			x.open("Level").el("Key", level).open("Value");
			for (JsonElement e : Data.load("core.json").getAsJsonArray("travellers")) {
				JsonObject t = e.getAsJsonObject();
				String id = Data.str(t, "customerId");
				if (!id.equals(o.customerId) && company != null && company.equals(CoreService.profileField(id, "CompanyName"))
						&& needsApproval(id)) {
					x.open("DataItem").el("Code", id).el("NameCN", CoreService.profileField(id, "CustomerCN"))
							.el("NameEN", CoreService.profileField(id, "CustomerEN")).close();
				}
			}
			x.close().close();
		}
		return x.close().close().toString();
	}

	/**
	 * ApprovalSubmit/<applicationNo>,<orderNo>,<autoTicket 0/1>,<reason>/<approver>,<approver>.../<customerId>
	 * → "Success": the order waits in the first approver's list; "error" when the order, the
	 * application number or an approver is wrong.
	 */
	static String approvalSubmit(List<String> seg, String query) {
		List<String> key = StubServer.split(StubServer.seg(seg, 0));
		List<String> approvers = StubServer.split(StubServer.seg(seg, 1));
		String customerId = StubServer.seg(seg, 2);
		OrderStore.Order o = key.size() < 4 ? null : OrderStore.find(key.get(1), customerId);
		synchronized (OrderStore.class) {
			if (o == null || !o.customerId.equals(customerId) || !maySendForApproval(o) || !applicationNo(o).equals(key.get(0))) {
				return Xml.string("error");
			}
			for (String a : approvers) {
				if (CoreService.traveller(a) == null || a.equals(customerId)) {
					return Xml.string("error");
				}
			}
			o.fields.put("ApplicationNo", key.get(0));
			o.fields.put("AutoTicket", key.get(2));
			o.fields.put("ApplyReason", key.get(3));
			o.fields.put("Approvers", String.join(",", approvers));
			o.approverId = approvers.get(0);
			o.mayApprove = true;
			o.state = AWAITING;
		}
		return Xml.string("Success");
	}

	/** The customer's stored pay cards. */
	private static List<JsonObject> cards(String customerId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data().getAsJsonArray("payCards")) {
			if (customerId.equals(Data.str(e.getAsJsonObject(), "customerId"))) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private static JsonObject bank(String code) {
		for (JsonElement e : data().getAsJsonArray("banks")) {
			if (Data.str(e.getAsJsonObject(), "code").equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * InitPayment/<orderNo>/<customerId>/<lang> → PaymentView: the order's amounts (Total, Service
	 * from the profile's ServiceFee, PayAmount the two together), the banks and the payers (the
	 * booker, then colleagues of the company) with their documents (and a last "other" entry that
	 * typed documents build on), cards and phones. An order that may not be paid gives no PaymentView.
	 */
	static String initPayment(List<String> seg, String query) {
		String customerId = StubServer.seg(seg, 1);
		boolean en = CoreService.isEN(StubServer.seg(seg, 2));
		OrderStore.Order o = OrderStore.find(StubServer.seg(seg, 0), customerId);
		if (o == null || !o.customerId.equals(customerId) || !mayPay(o)) {
			return "<Payment/>";
		}
		JsonObject profile = CoreService.traveller(customerId).getAsJsonObject("profile");
		JsonArray fees = profile.getAsJsonArray("ServiceFee");
		double service = fees != null && fees.size() > 0 ? Double.parseDouble(fees.get(0).getAsString()) : 0;
		double total = Double.parseDouble(o.fare);
		Xml x = new Xml().open("PaymentView").el("OrderNo", o.no).el("PayAmount", money(total + service))
				.el("Service", money(service)).el("Total", money(total)).open("Banks");
		for (JsonElement e : data().getAsJsonArray("banks")) {
			JsonObject b = e.getAsJsonObject();
			x.open("Bank").el("BankCode", Data.str(b, "code")).el("BankName", Data.str(b, en ? "en" : "cn")).close();
		}
		x.close().open("Payers");
		List<String> payers = new ArrayList<String>();
		payers.add(customerId);
		String company = Data.str(profile, "CompanyName");
		for (JsonElement e : Data.load("core.json").getAsJsonArray("travellers")) {
			String id = Data.str(e.getAsJsonObject(), "customerId");
			if (!payers.contains(id) && company.equals(CoreService.profileField(id, "CompanyName"))) {
				payers.add(id);
			}
		}
		JsonObject types = data().getAsJsonObject("documentTypes");
		for (String id : payers) {
			JsonObject p = CoreService.traveller(id).getAsJsonObject("profile");
			x.open("Payer").el("CustomerId", id.replaceAll("\\D", "")).el("PayerName", Data.str(p, en ? "CustomerEN" : "CustomerCN"))
					.open("Certificates");
			for (JsonElement d : p.getAsJsonArray("Documents")) {
				String code = d.getAsString();
				JsonArray type = types.getAsJsonArray(code.substring(0, code.indexOf('-')));
				x.open("Certificate").el("Code", code)
						.el("Name", (type == null ? "" : type.get(en ? 1 : 0).getAsString() + " ") + code.substring(code.indexOf('-') + 1))
						.close();
			}
			x.open("Certificate").el("Code", "5-").el("Name", types.getAsJsonArray("5").get(en ? 1 : 0).getAsString() + " ").close();
			x.close().open("PayCards");
			for (JsonObject c : cards(id)) {
				String number = Data.str(c, "number");
				JsonObject b = bank(Data.str(c, "bank"));
				x.open("PayCard").el("CardDisplayNum", "**** " + number.substring(number.length() - 4)).el("CardNum", number)
						.el("PayCardBankCode", Data.str(b, "code")).el("PayCardBankName", Data.str(b, en ? "en" : "cn"))
						.el("Period", Data.str(c, "period")).close();
			}
			x.close().strings("Phones", Data.str(p, "Phone") == null ? null : java.util.Collections.singletonList(Data.str(p, "Phone")));
			x.close();
		}
		return x.close().close().toString();
	}

	private static String money(double d) {
		return d == Math.floor(d) ? String.valueOf((long) d) : String.format("%.2f", d);
	}

	/**
	 * BillPay/<orderNo>,<payer>,<payerId>,<document>,<phone>/<bankCode>,<cardNo>,<MM-yyyy>,<cvv>,<auto 0/1>/<customerId>
	 * → "Success" (the order is paid, and ticketed when auto is 1), "Error" for an unknown order, a
	 * missing payer/document/phone, an unknown bank, a card number that is not 12-19 digits (or a
	 * stored card with another bank or CVV), an expired or malformed validity or a CVV that is not 3-4
	 * digits; an order already paid is answered with a sentence.
	 */
	static String billPay(List<String> seg, String query) {
		List<String> who = StubServer.split(StubServer.seg(seg, 0));
		List<String> card = StubServer.split(StubServer.seg(seg, 1));
		String customerId = StubServer.seg(seg, 2);
		OrderStore.Order o = OrderStore.find(who.get(0), customerId);
		synchronized (OrderStore.class) {
			if (o == null || !o.customerId.equals(customerId) || who.size() < 5 || card.size() < 5) {
				return Xml.string("Error");
			}
			if (PAID.equals(o.state) || !o.mayPay) {
				return Xml.string("订单已支付 / The order is already paid");
			}
			if (who.get(1).isEmpty() || who.get(3).isEmpty() || who.get(4).isEmpty() || bank(card.get(0)) == null
					|| !card.get(1).matches("\\d{12,19}") || !card.get(3).matches("\\d{3,4}") || !valid(card.get(2))) {
				return Xml.string("Error");
			}
			for (JsonElement e : data().getAsJsonArray("payCards")) {
				JsonObject c = e.getAsJsonObject();
				if (card.get(1).equals(Data.str(c, "number"))
						&& (!card.get(0).equals(Data.str(c, "bank")) || !card.get(3).equals(Data.str(c, "cvv")))) {
					return Xml.string("Error");
				}
			}
			o.state = PAID;
			o.mayPay = false;
			o.fields.put("PaidBy", who.get(1));
			if ("1".equals(card.get(4))) {
				o.fields.put("Ticketed", "true");
			}
		}
		return Xml.string("Success");
	}

	/** "MM-yyyy" not before this month. */
	private static boolean valid(String period) {
		if (!period.matches("\\d{2}-\\d{4}")) {
			return false;
		}
		int month = Integer.parseInt(period.substring(0, 2));
		int year = Integer.parseInt(period.substring(3));
		Calendar now = Calendar.getInstance();
		return month >= 1 && month <= 12
				&& year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
	}
}
