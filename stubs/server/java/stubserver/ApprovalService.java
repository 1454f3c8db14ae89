package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the travel service's approval and claim endpoints (data in approvals.json):
 * ApproveList, ApproveDetail, ApproveAgree, ApproveDeny on the shared OrderStore (orders waiting
 * for an approver: seeded ones and those sent with ApprovalSubmit), and ClaimList, ClaimOrder,
 * ClaimAudit on the claims of approvals.json (each with its auditor, reports, attendees and
 * claimers; kept in memory, reset() goes back to the file).
 *
 * Order fields read here: ApplicationNo, ApplyReason, Approvers ("," joined, one per level),
 * DenyReason (a reason code of the company's profiles), Remark/Remarks (as booked:
 * "<index>-<text>,..." or "NO"); item fields NominalFare, LowFare, DenyReason. Agreeing moves the
 * order to the next level's approver, or approves it after the last; denying ends it.
 */
public class ApprovalService {

	static final String DENIED = "已拒绝";
	static final String CLAIM_APPROVED = "已审核";
	static final String CLAIM_DENIED = "已驳回";

	static class Pair {
		String key, title, value;
	}

	static class Attendee {
		String name, type, title, company;
	}

	static class Report {
		int id, itemType;
		String name, type, other, date, address, amount, paid, detail;
		List<Pair> remarks = new ArrayList<Pair>();
		List<Attendee> attendees = new ArrayList<Attendee>();
	}

	static class Claimer {
		String name;
		List<Pair> remarks = new ArrayList<Pair>();
	}

	static class Claim {
		String claimNo, applicationNo, auditor, reason, appTime, state, advance, passengers;
		int stateValue, currentLevel, maxLevel;
		List<Claimer> claimers = new ArrayList<Claimer>();
		List<Report> reports = new ArrayList<Report>();
	}

	private static final List<Claim> CLAIMS = new ArrayList<Claim>();

	static void register() {
		OrderStore.seedFile("approvals.json");
		reset();
		StubServer.register("ApproveList", (s, q) -> approveList(StubServer.seg(s, 0), StubServer.seg(s, 1)));
		StubServer.register("ApproveDetail", ApprovalService::approveDetail);
		StubServer.register("ApproveAgree", (s, q) -> decide(s, true));
		StubServer.register("ApproveDeny", (s, q) -> decide(s, false));
		StubServer.register("ClaimList", ApprovalService::claimList);
		StubServer.register("ClaimOrder", ApprovalService::claimOrder);
		StubServer.register("ClaimAudit", ApprovalService::claimAudit);
	}

	/** Drops every audit and reloads the claims of approvals.json. */
	public static synchronized void reset() {
		CLAIMS.clear();
		CLAIMS.addAll(Data.list("approvals.json", "claims", Claim.class));
	}

	private static String applicationNo(OrderStore.Order o) {
		return o.f("ApplicationNo") != null ? o.f("ApplicationNo") : OrderService.applicationNo(o);
	}

	/** ApproveList/<customerId>/<lang> → ArrayOfApproveView of the orders waiting for this approver. */
	static String approveList(String customerId, String language) {
		Xml x = new Xml().open("ArrayOfApproveView");
		for (OrderStore.Order o : OrderStore.toApprove(customerId)) {
			x.open("ApproveView").el("ApplicationNo", applicationNo(o)).el("BookTime", o.bookTime).el("OrderNo", o.no)
					.el("Passenger", o.travellersText()).el("State", OrderService.stateText(o.state, language)).close();
		}
		return x.close().toString();
	}

	/**
	 * The value of the first entry whose keyField is key in the profile array of these customers
	 * (booker, then approver), e.g. a remark's title by its index; null when none has it.
	 */
	private static String profileValue(String array, String keyField, String key, String valueField, String... customerIds) {
		for (String id : customerIds) {
			JsonObject t = CoreService.traveller(id);
			JsonArray entries = t == null ? null : t.getAsJsonObject("profile").getAsJsonArray(array);
			for (JsonElement e : entries == null ? new JsonArray() : entries) {
				if (key.equals(Data.str(e.getAsJsonObject(), keyField))) {
					return Data.str(e.getAsJsonObject(), valueField);
				}
			}
		}
		return null;
	}

	private static String join(String date, String time) {
		return time == null ? date : date + " " + time;
	}

	private static String or(String value, String fallback) {
		return value != null ? value : fallback;
	}

	/**
	 * ApproveDetail/<orderNo>/<customerId>/<lang> → ApproveView: one ArrayOfAirApproveView per
	 * flight group, one HotelApproveView / TrainApproveView per item, the reason and the remarks.
	 * An order not waiting for this approver is answered "error".
	 */
	static String approveDetail(List<String> seg, String query) {
		String customerId = StubServer.seg(seg, 1);
		OrderStore.Order o = OrderStore.find(StubServer.seg(seg, 0));
		if (o == null || !customerId.equals(o.approverId) || !o.mayApprove) {
			return Xml.string("error");
		}
		String reasonCode = o.f("DenyReason");
		String reason = reasonCode == null ? null
				: or(profileValue("AirDenyReasons", "Code", reasonCode, "Name", o.customerId, customerId), reasonCode);
		Xml x = new Xml().open("ApproveView").el("ApplicationNo", applicationNo(o)).el("ApplyReason", o.f("ApplyReason"));
		Map<String, Xml> groups = new LinkedHashMap<String, Xml>();
		Xml others = new Xml();
		for (OrderStore.Item i : o.items) {
			if (i.type == 1) {
				Xml g = groups.computeIfAbsent(or(i.f("Group"), i.id), k -> new Xml());
				g.open("AirApproveView").el("AirFareAmount", i.fare)
						.el("ArrivalTime", join(i.f("ArrivesDate"), or(i.f("ScheduleArrive"), i.f("Arrives")))).el("Cabin", i.f("Cabin"))
						.el("DenyReason", or(i.f("DenyReason"), reason))
						.el("DepartureTime", join(i.f("DepartsDate"), or(i.f("ScheduleDepart"), i.f("Departs"))))
						.el("DesAirport", i.f("ArriveAirport")).el("FlightNo", i.f("FlightNo")).el("LowFare", or(i.f("LowFare"), i.fare))
						.el("NominalFare", or(i.f("NominalFare"), i.fare)).el("OrgAirport", i.f("DeparteAirport")).close();
			} else if (i.type == 2) {
				others.open("HotelApproveView").el("CheckIn", i.f("CheckIn")).el("CheckOut", i.f("CheckOut")).el("HotelFareAmount", i.fare)
						.el("HotelName", or(i.f("HotelName"), i.name)).el("RoomName", i.f("RoomName")).close();
			} else if (i.type == 4) {
				others.open("TrainApproveView").el("TrainArrivalTime", join(i.f("TrainArriveDate"), i.f("TrainArriveTime")))
						.el("TrainArrive", i.f("TrainArrive")).el("TrainArriveCode", i.f("TrainArriveCode")).el("TrainCode", i.f("TrainCode"))
						.el("TrainDeparte", i.f("TrainDeparte")).el("TrainDeparteCode", i.f("TrainDeparteCode"))
						.el("TrainDepartureTime", join(i.f("TrainDeparteDate"), i.f("TrainDeparteTime"))).el("TrainFareAmount", i.fare)
						.el("TrainSeat", i.f("TrainSeat")).el("TrainType", i.f("TrainType")).close();
			}
		}
		for (Xml g : groups.values()) {
			x.open("ArrayOfAirApproveView").raw(g.toString()).close();
		}
		x.raw(others.toString()).open("Remarks");
		String remark = or(o.f("Remark"), o.f("Remarks"));
		for (String part : remark == null || "NO".equals(remark) ? new String[0] : remark.split(",")) {
			String index = part.contains("-") ? part.substring(0, part.indexOf('-')) : "";
			String title = profileValue("RemarkConfig", "Index", index, "Title", o.customerId, customerId);
			x.open("RemarkItem").el("Key", or(title, index)).el("Value", part.substring(part.indexOf('-') + 1)).close();
		}
		return x.close().close().toString();
	}

	/**
	 * ApproveAgree|ApproveDeny/<applicationNo>/<customerId>/<lang> → the approver's new pending
	 * list; "error" when no order with that application number waits for this approver.
	 */
	static String decide(List<String> seg, boolean agree) {
		String customerId = StubServer.seg(seg, 1);
		synchronized (OrderStore.class) {
			OrderStore.Order found = null;
			for (OrderStore.Order o : OrderStore.toApprove(customerId)) {
				if (applicationNo(o).equals(StubServer.seg(seg, 0))) {
					found = o;
				}
			}
			if (found == null) {
				return Xml.string("error");
			}
			List<String> chain = StubServer.split(or(found.f("Approvers"), customerId));
			int level = Integer.parseInt(or(found.f("ApprovedLevels"), "0")) + 1;
			if (agree && level < chain.size()) {
				found.fields.put("ApprovedLevels", String.valueOf(level));
				found.approverId = chain.get(level);
			} else {
				found.state = agree ? OrderService.APPROVED : DENIED;
				found.mayApprove = false;
			}
		}
		return approveList(customerId, StubServer.seg(seg, 2));
	}

	private static String claimState(String state, String language) {
		JsonObject states = Data.load("approvals.json").getAsJsonObject("claimStates");
		return CoreService.isEN(language) && states.has(state) ? Data.str(states, state) : state;
	}

	private static double sum(List<Report> reports, boolean paid) {
		double total = 0;
		for (Report r : reports) {
			total += Double.parseDouble(paid ? r.paid : r.amount);
		}
		return total;
	}

	private static String money(double d) {
		return d == Math.floor(d) ? String.valueOf((long) d) : String.format("%.2f", d);
	}

	/**
	 * ClaimList/<customerId>/<lang> → ArrayOfClaimView of the claims this customer audits: the
	 * amounts (claimed = the reports' amounts, real paid = claimed less prepaid and advance), one
	 * ClaimItem per report and the claimers with their remarks.
	 */
	static synchronized String claimList(List<String> seg, String query) {
		Xml x = new Xml().open("ArrayOfClaimView");
		for (Claim c : CLAIMS) {
			if (!c.auditor.equals(StubServer.seg(seg, 0))) {
				continue;
			}
			double claimed = sum(c.reports, false);
			x.open("ClaimView").el("AppReason", c.reason).el("AppTime", c.appTime).el("ApplicationNo", c.applicationNo)
					.el("ClaimAmount", money(claimed)).el("ClaimNo", c.claimNo).el("ClaimState", claimState(c.state, StubServer.seg(seg, 1)))
					.el("ClaimStateValue", c.stateValue).el("CurrentLevel", c.currentLevel).el("EstimateAmount", c.advance)
					.el("MaxLevel", c.maxLevel).el("Passengers", c.passengers)
					.el("RealPaid", money(claimed - sum(c.reports, true) - Double.parseDouble(c.advance))).open("ClaimItems");
			for (Report r : c.reports) {
				x.open("ClaimItem").el("ItemAmount", r.amount).el("ItemDate", r.date).el("ItemId", r.id).el("ItemName", r.name)
						.el("ItemPaid", r.paid).el("ItemType", r.itemType).close();
			}
			x.close().open("Claimers");
			for (Claimer m : c.claimers) {
				x.open("ClaimerInfo").el("ClaimerName", m.name).open("Remarks");
				for (Pair p : m.remarks) {
					x.open("RemarkItem").el("Key", p.key).el("Value", p.value).close();
				}
				x.close().close();
			}
			x.close().close();
		}
		return x.close().toString();
	}

	private static Claim claim(String claimNo, String customerId) {
		for (Claim c : CLAIMS) {
			if (c.claimNo.equals(claimNo) && c.auditor.equals(customerId)) {
				return c;
			}
		}
		return null;
	}

	/** ClaimOrder/<claimNo>/<customerId>/<lang> → the claim's ReportItems; an unknown claim gives none. */
	static synchronized String claimOrder(List<String> seg, String query) {
		Claim c = claim(StubServer.seg(seg, 0), StubServer.seg(seg, 1));
		if (c == null) {
			return "<ClaimDetail/>";
		}
		Xml x = new Xml().open("ClaimDetail").open("ReportItems");
		for (Report r : c.reports) {
			x.open("ReportItem").el("ReportAddress", r.address).el("ReportAmount", r.amount).el("ReportDate", r.date)
					.el("ReportDetail", r.detail).el("ReportId", r.id).el("ReportOther", r.other).el("ReportPaid", r.paid)
					.el("ReportType", r.type).open("ClaimRemarks");
			for (Pair p : r.remarks) {
				x.open("ClaimRemark").el("Title", p.title).el("Value", p.value).close();
			}
			x.close().open("Attendees");
			for (Attendee a : r.attendees) {
				x.open("Attendee").el("AttName", a.name).el("AttType", a.type).el("AttTitle", a.title).el("AttCompany", a.company).close();
			}
			x.close().close();
		}
		return x.closeAll().toString();
	}

	/**
	 * ClaimAudit/<applicationNo>,<claimNo>,<currentLevel>,<maxLevel>,<1 agree|2 deny>/<remark>/<customerId>
	 * → "1" when the audit is recorded (agreeing at the last level approves the claim, denying
	 * ends it), "2" when refused: unknown claim, not its auditor, not waiting or another level.
	 */
	static synchronized String claimAudit(List<String> seg, String query) {
		List<String> key = StubServer.split(StubServer.seg(seg, 0));
		Claim c = key.size() < 5 ? null : claim(key.get(1), StubServer.seg(seg, 2));
		if (c == null || !c.applicationNo.equals(key.get(0)) || c.stateValue != 1
				|| !String.valueOf(c.currentLevel).equals(key.get(2)) || !key.get(4).matches("[12]")) {
			return Xml.string("2");
		}
		if ("1".equals(key.get(4)) && c.currentLevel < c.maxLevel) {
			c.currentLevel++;
		} else {
			c.stateValue = "1".equals(key.get(4)) ? 2 : 3;
			c.state = "1".equals(key.get(4)) ? CLAIM_APPROVED : CLAIM_DENIED;
		}
		return Xml.string("1");
	}
}
