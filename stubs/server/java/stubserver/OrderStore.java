package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's orders, shared by every area: bookings create them, lists, details,
 * approvals, deletions and payments read and change them. Seeded from core.json "orders" (same
 * field names as Order/Item below; an area may add its own file with seedFile). In memory only;
 * reset() goes back to the seed.
 */
public class OrderStore {

	/** One booked product of an order. */
	public static class Item {
		/** "air", "inter", "hotel", "train" or "sundries". */
		public String kind;
		/** ItemType as the app reads it: air 1, hotel 2, train 4, others 3 (see typeOf). */
		public int type;
		public String id;
		public String name;
		public String date;
		public String fare;
		public String pnr;
		public boolean mayDelete = true;
		/** Area-specific details: XML element name -> text, in the order a renderer emits them. */
		public Map<String, String> fields = new LinkedHashMap<String, String>();

		public Item() {
		}

		public Item(String kind) {
			this.kind = kind;
			this.type = typeOf(kind);
		}

		public String f(String name) {
			return fields.get(name);
		}
	}

	public static class Order {
		public String no;
		public String customerId;
		/** Customer id of the approver; null when the order needs no approval. */
		public String approverId;
		public String state;
		public String fare;
		public String bookTime;
		public String startsOn;
		public List<String> travellers = new ArrayList<String>();
		public boolean mayDelete = true;
		public boolean mayApprove;
		public boolean mayPay;
		/** Anything else an area needs: XML element name (or own key) -> text. */
		public Map<String, String> fields = new LinkedHashMap<String, String>();
		public List<Item> items = new ArrayList<Item>();

		/** Adds the item, giving it an id when it has none. */
		public Item add(Item item) {
			if (item.id == null) {
				item.id = String.valueOf(nextItemId++);
			}
			if (item.type == 0) {
				item.type = typeOf(item.kind);
			}
			items.add(item);
			return item;
		}

		public Item item(String id) {
			for (Item i : items) {
				if (i.id.equals(id)) {
					return i;
				}
			}
			return null;
		}

		public String travellersText() {
			return String.join(",", travellers);
		}

		public String f(String name) {
			return fields.get(name);
		}
	}

	private static final Map<String, Order> ORDERS = new LinkedHashMap<String, Order>();
	private static final List<String> SEED_FILES = new ArrayList<String>();
	private static int nextOrderNo;
	private static int nextItemId;

	static {
		SEED_FILES.add("core.json");
		reset();
	}

	/** Also seeds the "orders" array of this data file (call from an area's register()). */
	public static synchronized void seedFile(String fileName) {
		if (!SEED_FILES.contains(fileName)) {
			SEED_FILES.add(fileName);
			reset();
		}
	}

	public static int typeOf(String kind) {
		if ("air".equals(kind) || "inter".equals(kind)) {
			return 1;
		} else if ("hotel".equals(kind)) {
			return 2;
		} else if ("train".equals(kind)) {
			return 4;
		}
		return 3;
	}

	/** Drops every change and reloads the seeded orders. */
	public static synchronized void reset() {
		ORDERS.clear();
		nextOrderNo = 900001;
		nextItemId = 5001;
		for (String file : SEED_FILES) {
			JsonArray seed = Data.load(file).getAsJsonArray("orders");
			for (JsonElement e : seed == null ? new JsonArray() : seed) {
				Order o = Data.GSON.fromJson(e, Order.class);
				List<Item> items = o.items;
				o.items = new ArrayList<Item>();
				for (Item i : items) {
					o.add(i);
				}
				ORDERS.put(o.no, o);
			}
		}
	}

	/** A new empty order of this customer with a fresh number, already stored. */
	public static synchronized Order create(String customerId) {
		Order o = new Order();
		o.no = "TR" + (nextOrderNo++);
		o.customerId = customerId;
		ORDERS.put(o.no, o);
		return o;
	}

	public static synchronized Order find(String no) {
		return ORDERS.get(no);
	}

	/** The order if it belongs to this customer (booker or approver), else null. */
	public static synchronized Order find(String no, String customerId) {
		Order o = ORDERS.get(no);
		if (o != null && (o.customerId.equals(customerId) || customerId.equals(o.approverId))) {
			return o;
		}
		return null;
	}

	/** Deletes this customer's order; false when unknown, not theirs or not deletable. */
	public static synchronized boolean delete(String no, String customerId) {
		Order o = ORDERS.get(no);
		if (o == null || !o.customerId.equals(customerId) || !o.mayDelete) {
			return false;
		}
		ORDERS.remove(no);
		return true;
	}

	/** The customer's own orders, oldest first. */
	public static synchronized List<Order> byCustomer(String customerId) {
		List<Order> out = new ArrayList<Order>();
		for (Order o : ORDERS.values()) {
			if (o.customerId.equals(customerId)) {
				out.add(o);
			}
		}
		return out;
	}

	/** Orders waiting for this approver. */
	public static synchronized List<Order> toApprove(String approverId) {
		List<Order> out = new ArrayList<Order>();
		for (Order o : ORDERS.values()) {
			if (approverId.equals(o.approverId) && o.mayApprove) {
				out.add(o);
			}
		}
		return out;
	}
}
