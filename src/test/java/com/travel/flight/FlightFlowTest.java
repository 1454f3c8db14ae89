/*
 * Exercises the domestic flight path from the home tile through search, the outbound and return
 * lists, the cheaper-fare screens, the detail and the booking, against StubServer and its
 * OrderStore. Screens are chained with TestServer.next; pickers are mostly answered by feeding a
 * result intent back through the shadow activity rather than by running the picker. Much of the
 * flow's state lives on GlobalActivity (the flight lists, the submit key, the cheap flag, the
 * cheapest price), so assertions read it there. OrderStore is reset before every test, so order
 * counts and the duplicate-order check start from nothing.
 */
package com.travel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.travel.AirCompanyActivity;
import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Flight;
import com.travel.entity.Order;
import com.travel.global.GlobalActivity;
import com.travel.intl_flight.IntlFlightLimitActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripFlightsActivity;
import com.travel.mytrip.Trips;
import com.travel.order.manage.OrderListDetailActivity;
import com.travel.train.Pick;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.OrderStore;

/** The domestic flight flow from the home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FlightFlowTest {

	/**
	 * Tomorrow's dashed date with the dashes removed, the form the submit key uses, as in
	 * "CA1501_" + TOMORROW + "-K".
	 */
	private static final String TOMORROW = CommMethod.SetDate(1).replace("-", "");

	/**
	 * Without this, orders booked by one test would change the counts and duplicate checks of the
	 * next.
	 */
	@Before
	public void resetOrders() {
		OrderStore.reset();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static GlobalActivity global(Activity a) {
		return (GlobalActivity) a.getApplication();
	}

	/** Answers the picker the row opens (CityActivity, AirCompanyActivity) with this extra. */
	private static void pick(Activity screen, int row, String key, java.io.Serializable value) {
		// The row's click starts a picker; instead of running it, the test takes its intent and
		// delivers the given extra as the result, with the row id as request code.
		screen.findViewById(row).performClick();
		Intent picker = TestServer.nextStarted(screen);
		shadowOf(screen).receiveResult(picker, row, new Intent().putExtra(key, value));
	}

	/**
	 * A minimal city with only the code and name the search form reads.
	 */
	private static DataModel city(String code, String name) {
		DataModel m = new DataModel();
		m.setCode(code);
		m.setName(name);
		return m;
	}

	/** Home → flight tile → search form, from Beijing (the default city of the settings) to `to`. */
	private static FlightSearchActivity openSearch(ItemsActivity home, String to, boolean roundTrip) {
		// The origin is written to the shared settings before the tile is clicked, so the search
		// form reads Beijing and PEK when it is created.
		home.getSharedPreferences("GLOBAL_SHARED", Context.MODE_PRIVATE).edit().putString("DEFAULT_FORM_CITY", "北京")
				.putString("DEFAULT_FORM_CITY_CODE", "PEK").commit();
		home.findViewById(R.id.lay_item_flight).performClick();
		FlightSearchActivity search = TestServer.next(home, FlightSearchActivity.class);
		// Destination code and name are both `to`.
		pick(search, R.id.lay_city_to, "ARRIVE_CITY", city(to, to));
		((RadioButton) search.findViewById(roundTrip ? R.id.radDouble : R.id.radSingle)).setChecked(true);
		return search;
	}

	/**
	 * Signs in afresh, opens the form and searches with its default date, returning the outbound
	 * list.
	 */
	private static FlightListActivity outboundList(String to, boolean roundTrip) {
		FlightSearchActivity search = openSearch(TestServer.signIn(), to, roundTrip);
		search.findViewById(R.id.btnFilghtSearch).performClick();
		return TestServer.next(search, FlightListActivity.class);
	}

	/**
	 * The list screen holds one of two ExpandableListViews; the single-trip id is tried first, the
	 * round-trip one when it is absent.
	 */
	private static ExpandableListView elv(Activity list) {
		ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.expandable_flight_single);
		return elv != null ? elv : (ExpandableListView) list.findViewById(R.id.expandable_flight_double);
	}

	/**
	 * Linear search by flight number, because sorting and filtering move flights between group
	 * positions.
	 */
	private static int group(Activity list, String flightNo) {
		ExpandableListAdapter a = elv(list).getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			if (((Flight) a.getGroup(g)).getFlightNo().equals(flightNo)) {
				return g;
			}
		}
		throw new AssertionError("no flight " + flightNo);
	}

	/** Taps the cabin with this code of the flight. */
	private static void chooseCabin(Activity list, String flightNo, String cabinCode) {
		// The group is expanded first so its children get flat positions; the packed child
		// position is then converted to a flat one for the click. Example: with group 0 expanded
		// and cabin index 1, the flat position is 2 (the group row is 0, its first child 1).
		ExpandableListView elv = elv(list);
		int g = group(list, flightNo);
		ArrayList<com.travel.entity.Cabin> cabins = ((Flight) elv.getExpandableListAdapter().getGroup(g)).getCabins();
		for (int c = 0; c < cabins.size(); c++) {
			if (cabins.get(c).getCabinCode().equals(cabinCode)) {
				elv.expandGroup(g);
				elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
				return;
			}
		}
		throw new AssertionError("no cabin " + cabinCode);
	}

	/** Round trip CA1501 K / CA1502 K: the return has a cheaper fare, so the pair screen opens. */
	private static FlightDoubleCheapestActivity roundTripPair() {
		// A round-trip search; choosing the outbound cabin starts the return list, and choosing
		// the return cabin starts the pair screen.
		FlightListActivity go = outboundList("SHA", true);
		chooseCabin(go, "CA1501", "K");
		FlightListActivity back = TestServer.next(go, FlightListActivity.class);
		chooseCabin(back, "CA1502", "K");
		return TestServer.next(back, FlightDoubleCheapestActivity.class);
	}

	/** The pair's top row after a look at the first cheaper pair: the chosen flights, the cheaper fares declined. */
	private static FlightDetailActivity declinedDetail() {
		// The first detail is created and dropped; only the second, opened from the selected row,
		// is returned, so the cheap flag reflects that later click.
		FlightDoubleCheapestActivity pair = roundTripPair();
		((ListView) pair.findViewById(R.id.lv_cheape_single_recommend)).performItemClick(null, 0, 0);
		TestServer.next(pair, FlightDetailActivity.class);
		ListView selected = (ListView) pair.findViewById(R.id.lv_cheape_single_selected);
		selected.performItemClick(null, 0, 0);
		return TestServer.next(pair, FlightDetailActivity.class);
	}

	@Test
	public void searchChecksTheFormAndOpensTheRouteFlightsOfThatDay() {
		ItemsActivity home = TestServer.signIn();
		FlightSearchActivity search = openSearch(home, "SHA", false);
		// The origin comes from the settings written in openSearch.
		assertEquals("北京", text(search, R.id.txtCityFrom));
		TextView start = (TextView) search.findViewById(R.id.txtTimeStart);

		// A start date in the past is refused with alert_date2.
		start.setText(CommMethod.SetDate(-1));
		search.findViewById(R.id.btnFilghtSearch).performClick();
		assertEquals(search.getString(R.string.alert_date2), TestServer.message(TestServer.nextAlert()));

		((RadioButton) search.findViewById(R.id.radDouble)).setChecked(true);
		// Round trip with a start three days ahead is refused with alert_date1; the return date
		// field is never touched.
		start.setText(CommMethod.SetDate(3));
		search.findViewById(R.id.btnFilghtSearch).performClick();
		assertEquals(search.getString(R.string.alert_date1), TestServer.message(TestServer.nextAlert()));

		// Tomorrow passes; the return list is dated two days ahead, the return field's unchanged
		// value.
		start.setText(CommMethod.SetDate(1));
		search.findViewById(R.id.btnFilghtSearch).performClick();
		FlightListActivity list = TestServer.next(search, FlightListActivity.class);
		GlobalActivity g = global(list);
		// The search fills both lists at once: four outbound flights and three return flights
		// departing Shanghai.
		assertEquals(4, g.getGoFlights().size());
		assertEquals(3, g.getBackFlights().size());
		assertEquals("SHA", g.getBackFlights().get(0).getAirportDeparteCode());
		assertEquals(CommMethod.SetDate(2), g.getBackFlights().get(0).getDateStart());
		assertTrue(g.getIs_DoubleRoute());

		// one airline that does not fly the route: no flights
		FlightSearchActivity other = openSearch(home, "CAN", false);
		// The picker's value is "code-name"; the label shows the part after the hyphen.
		pick(other, R.id.lay_Air_Company, "SEARCH_AIRLINE", "MU-China Eastern");
		assertEquals("China Eastern", text(other, R.id.txtAirComp));
		other.findViewById(R.id.btnFilghtSearch).performClick();
		// A route with no flights for that airline ends in error_noflight, and the waiting dialog
		// is already closed.
		assertEquals(other.getString(R.string.error_noflight), TestServer.message(TestServer.nextAlert()));
		assertFalse(CommMethod.pd.isShowing());
	}

	@Test
	public void listsSortFilterAndShowCabinsWithTheirRules() {
		FlightListActivity go = outboundList("SHA", true);
		ExpandableListView elv = elv(go);
		assertEquals(4, elv.getExpandableListAdapter().getGroupCount());
		// The headline ends with the result count followed by the headline_result text.
		assertTrue(text(go, R.id.txtFilghtsingle_headline).endsWith("4" + go.getString(R.string.headline_result)));

		// Price sort puts MU5102 first. The first date sort puts CA1501 first and the second
		// CZ3907, so repeating the date sort reverses it.
		go.findViewById(R.id.btnSort_price).performClick();
		assertEquals(0, group(go, "MU5102"));
		go.findViewById(R.id.btnSort_date).performClick();
		assertEquals(0, group(go, "CA1501"));
		go.findViewById(R.id.btnSort_date).performClick();
		assertEquals(0, group(go, "CZ3907"));

		// each flight's cabins, cheapest first, with price and discount
		int ca = group(go, "CA1501");
		// CA1501 has four cabins; the child view is built directly from the adapter with no
		// recycled view to read the first, cheapest row.
		assertEquals(4, elv.getExpandableListAdapter().getChildrenCount(ca));
		View cabin = elv.getExpandableListAdapter().getChildView(ca, 0, false, null, elv);
		assertEquals("¥870", ((TextView) cabin.findViewById(R.id.lbl_cabinPrice)).getText().toString());
		assertEquals("70%", ((TextView) cabin.findViewById(R.id.lbl_cabinDiscount)).getText().toString());
		// The rules link inside the cabin row starts IntlFlightLimitActivity from the list screen.
		cabin.findViewById(R.id.tv_rules).performClick();
		IntlFlightLimitActivity rules = TestServer.next(go, IntlFlightLimitActivity.class);
		assertTrue(text(rules, R.id.tv_limit).startsWith("Changes: 20% fee before departure\nRefund"));

		// Filtering by Air China leaves one group; chooseCabin still finds CA1501 because it
		// searches by number.
		pick(go, R.id.btnSort_comp, "SORT_AIRLINE", "CA-Air China");
		assertEquals(1, elv.getExpandableListAdapter().getGroupCount());

		// the return list: the airline picker answers its own button too
		chooseCabin(go, "CA1501", "K");
		FlightListActivity back = TestServer.next(go, FlightListActivity.class);
		// The outbound flight travels to the return list as the FLIGHT_GO extra.
		assertEquals("CA1501", ((Flight) back.getIntent().getSerializableExtra("FLIGHT_GO")).getFlightNo());
		assertEquals(3, elv(back).getExpandableListAdapter().getGroupCount());
		// Here the picker really runs: it is built from the started intent, a row is clicked, and
		// its own result code and intent are handed back to the return list.
		back.findViewById(R.id.btnSort_comp_back).performClick();
		Intent toAir = TestServer.nextStarted(back);
		AirCompanyActivity air = Robolectric.buildActivity(AirCompanyActivity.class, toAir).setup().get();
		ListView airlines = (ListView) air.findViewById(R.id.lv_air_content);
		airlines.performItemClick(null, 2, 0);
		shadowOf(back).receiveResult(toAir, shadowOf(air).getResultCode(), shadowOf(air).getResultIntent());
		// The return list keeps only MU5103 after that airline choice.
		assertEquals(1, elv(back).getExpandableListAdapter().getGroupCount());
		assertEquals("MU5103", ((Flight) elv(back).getExpandableListAdapter().getGroup(0)).getFlightNo());
	}

	@Test
	public void cheaperFaresOpenTheirScreenAndTheCheapestGoesStraightToTheDetail() {
		FlightListActivity list = outboundList("SHA", false);
		chooseCabin(list, "CA1501", "K");
		// A one-way K cabin on CA1501 has cheaper fares that day, so the cheaper-fare screen opens
		// instead of the detail.
		FlightSingleCheapestActivity cheapest = TestServer.next(list, FlightSingleCheapestActivity.class);
		ArrayList<Flight> cheaper = (ArrayList<Flight>) cheapest.getIntent().getSerializableExtra("SINGLE_CHEAPEST");
		// Two cheaper flights, MU5102 at 620 first, then CZ3907.
		assertEquals(2, cheaper.size());
		assertEquals("MU5102", cheaper.get(0).getFlightNo());
		assertEquals("620", cheaper.get(0).getCabins().get(0).getPrice());
		assertEquals("CZ3907", cheaper.get(1).getFlightNo());
		assertEquals("CA1501", ((Flight) cheapest.getIntent().getSerializableExtra("FLIGHT_GO")).getFlightNo());
		// The submit key and the day's cheapest price are set before any choice on that screen.
		assertEquals("CA1501_" + TOMORROW + "-K", global(list).getSubmit_key());
		assertEquals("620", global(list).getCheapestPrice_go());

		// taking a cheaper fare
		((ListView) cheapest.findViewById(R.id.lv_cheape_single_recommend)).performItemClick(null, 0, 0);
		// Taking the first recommended fare sets the cheap flag and rewrites the submit key to
		// MU5102 cabin V.
		TestServer.next(cheapest, FlightDetailActivity.class);
		assertTrue(global(list).getIs_cheap());
		assertEquals("MU5102_" + TOMORROW + "-V", global(list).getSubmit_key());
		// back on the cheaper-fare screen, the own choice books the own choice
		((ListView) cheapest.findViewById(R.id.lv_cheape_single_selected)).performItemClick(null, 0, 0);
		// Picking the own choice clears the cheap flag and restores the CA1501 key.
		TestServer.next(cheapest, FlightDetailActivity.class);
		assertFalse(global(list).getIs_cheap());
		assertEquals("CA1501_" + TOMORROW + "-K", global(list).getSubmit_key());

		// the day's cheapest fare has nothing cheaper
		global(list).setIs_cheap(false);
		// The flag was cleared by hand just before, so its value afterwards shows that choosing
		// the day's cheapest fare sets it and opens the detail directly, with the detail group
		// hidden.
		chooseCabin(list, "MU5102", "V");
		FlightDetailActivity detail = TestServer.next(list, FlightDetailActivity.class);
		assertTrue(global(list).getIs_cheap());
		assertEquals("MU5102_" + TOMORROW + "-V", global(list).getSubmit_key());
		assertEquals(View.GONE, detail.findViewById(R.id.gp_flightDetail).getVisibility());

		// round trip: both lists go to the pair screen
		FlightDoubleCheapestActivity pair = roundTripPair();
		// The pair screen gets the cheaper return options and the cheaper outbound options as
		// separate extras.
		assertEquals("MU5103", ((ArrayList<Flight>) pair.getIntent().getSerializableExtra("DOUBLE_CHEAPEST")).get(0).getFlightNo());
		assertEquals("MU5102", ((ArrayList<Flight>) pair.getIntent().getSerializableExtra("SINGLE_CHEAPEST")).get(0).getFlightNo());
		// For a round trip the submit key joins both legs with a comma, the return dated two days
		// ahead.
		assertEquals("CA1501_" + TOMORROW + "-K,CA1502_" + CommMethod.SetDate(2).replace("-", "") + "-K",
				global(pair).getSubmit_key());
	}

	@Test
	public void detailShowsBothLegsFareTaxesAndTotal() {
		// Built through declinedDetail, so the cheap flag is off and the detail shows the chosen
		// flights.
		FlightDetailActivity detail = declinedDetail();
		assertFalse(global(detail).getIs_cheap());
		assertEquals("CA1501", text(detail, R.id.txt_flightDetail_flightNo));
		assertEquals("¥1740", text(detail, R.id.txt_flightdetail_net));
		assertEquals("¥100", text(detail, R.id.txt_flightdetail_allTax));
		assertEquals("¥40", text(detail, R.id.txt_flightdetail_serviceTax));
		// The total is the sum of the three lines above: 1740 + 100 + 40 = 1880.
		assertEquals("¥1880", text(detail, R.id.txt_flightdetail_total));
		((RadioButton) detail.findViewById(R.id.rad_flightDetail_return)).setChecked(true);
		// Switching to the return leg shows CA1502 departing Shanghai Hongqiao.
		assertEquals("CA1502", text(detail, R.id.txt_flightDetail_flightNo));
		assertEquals("Shanghai Hongqiao", text(detail, R.id.txt_flightDetail_depart));
		detail.findViewById(R.id.btn_flightdetail_book).performClick();
		TestServer.next(detail, FlightBookActivity.class);
	}

	@Test
	public void bookingAsksTheReasonTakesInsuranceAndRefusesTheSameOrderTwice() {
		FlightDetailActivity detail = declinedDetail();
		detail.findViewById(R.id.btn_flightdetail_book).performClick();
		FlightBookActivity book = TestServer.next(detail, FlightBookActivity.class);
		assertEquals("张三", text(book, R.id.txt_FlightBook_cusName));
		assertEquals("110101198001011234", text(book, R.id.txt_FlightBook_document));

		// Booking without a reason is refused first with alert_reason.
		book.findViewById(R.id.btn_FlightBook_book).performClick();
		assertEquals(book.getString(R.string.alert_reason), TestServer.message(TestServer.nextAlert()));
		book.findViewById(R.id.lay_FlightBook_reason).performClick();
		// The reason list is a dialog; position 1 gives "Client request", stored on the order as
		// code A2.
		TestServer.nextAlert().getListView().performItemClick(null, 1, 1);
		assertEquals("Client request", text(book, R.id.txt_FlightBook_reason));
		Pick.remarks(book, R.id.lay_FlightBook_remark);

		book.findViewById(R.id.rl_insurance).performClick();
		Intent toInsurance = TestServer.nextStarted(book);
		InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class, toInsurance).setup().get();
		ListView lv = (ListView) insurance.findViewById(R.id.lv_insurance);
		View row = lv.getAdapter().getView(0, null, lv);
		row.findViewById(R.id.cb_selected).performClick();
		// The first row's view is rebound to the second insurance; the result must still name only
		// the first one that was ticked.
		lv.getAdapter().getView(1, row, lv); // the row recycled for the second insurance
		// Confirms the insurance screen directly, passing a null view.
		insurance.ensure(null);
		shadowOf(book).receiveResult(toInsurance, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
		assertEquals("Air accident insurance", text(book, R.id.tv_selected_insurance));

		// The count before booking lets the repeat booking below be shown to add nothing.
		int before = OrderStore.byCustomer(TestServer.SAMPLE_CUSTOMER_ID).size();
		book.findViewById(R.id.btn_FlightBook_book).performClick();
		OrderListDetailActivity shown = TestServer.next(book, OrderListDetailActivity.class);
		Order order = (Order) shown.getIntent().getSerializableExtra("ORDER_MANAGE_DETAIL");
		assertEquals("1910", order.getOrderFare());
		OrderStore.Order stored = OrderStore.find(order.getOrderNo(), TestServer.SAMPLE_CUSTOMER_ID);
		// One item per leg, each named by flight number and route.
		assertEquals(2, stored.items.size());
		assertEquals("CA1501 PEK-SHA", stored.items.get(0).name);
		assertEquals("CA1502 SHA-PEK", stored.items.get(1).name);
		assertEquals("A2", stored.f("DenyReason"));
		assertEquals("1-CC01,2-", stored.f("Remark"));
		assertEquals("INS01", stored.f("InsuranceCode"));

		// Booking the same order again from the same screen is refused with alert_exists and
		// stores nothing new.
		book.findViewById(R.id.btn_FlightBook_book).performClick();
		assertEquals(book.getString(R.string.alert_exists), TestServer.message(TestServer.nextAlert()));
		assertEquals(before + 1, OrderStore.byCustomer(TestServer.SAMPLE_CUSTOMER_ID).size());

		// My Trips shows the booked legs
		Activity legs = Trips.item(TestServer.signIn(), order.getOrderNo(), 0, MyTripFlightsActivity.class);
		// A fresh sign-in reaches My Trips; the flight legs of the new order begin with tomorrow's
		// date, the route and the carrier with flight number.
		assertTrue(Trips.texts(legs.findViewById(R.id.lay_myTrip_flight))
				.startsWith(CommMethod.SetDate(1) + "|Beijing - Shanghai|Air China  CA1501|"));
	}
}
