/*
 * Runs international flight scenarios end to end from the home screen's tile. openSearch signs in
 * and keeps the application object in app, which later helpers and assertions read, so every test
 * must call it first, directly or through search. pickCity hands the search screen a city result
 * without running the city screen, fill sets route, dates and the direct flag, and shown reads the
 * result list as itinerary ids. Taps lead to the cabin list, the recommendation screen with its
 * state extra and the booking form. The stored order is then checked in OrderStore, on the order
 * screen and in My Trips.
 */
package com.travel.intl_flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.InterAirCompanyActivity;
import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.entity.DataModel;
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegmentView;
import com.travel.entity.Order;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripFlightsActivity;
import com.travel.mytrip.Trips;
import com.travel.order.manage.OrderListDetailActivity;
import com.travel.train.Pick;
import com.travel.util.dialog.ListDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.OrderStore;

/**
 * International flights from the home's tile against the stand-in server (intl.json): PEK-TYO is
 * flown by CA925 (direct, Y 2600 / B 2200 sold out / C / F, agreement fares), NH964 (direct,
 * Y 2100, Mondays among others), JL20 (direct, Y 2400 / C, no first class) and CX347 (via Hong
 * Kong, Y 1800 / C); TYO-PEK by CA926, NH963, JL21 and CX505.
 */
@RunWith(RobolectricTestRunner.class)
public class IntlFlightTest {

	/** A Monday at least a week ahead, and the Friday after it. */
	private static final LocalDate GO = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	private static final LocalDate BACK = GO.plusDays(4);

	private GlobalActivity app;

	private IntlFlightSearchActivity openSearch() {
		ItemsActivity home = TestServer.signIn();
		app = (GlobalActivity) home.getApplication();
		home.findViewById(R.id.lay_item_intl_flight).performClick();
		return TestServer.next(home, IntlFlightSearchActivity.class);
	}

	/** What CityActivity hands back for a picked airport city. */
	private static void pickCity(IntlFlightSearchActivity s, int row, String key, String code) {
		s.findViewById(row).performClick();
		DataModel city = new DataModel();
		city.setCode(code);
		city.setName(code);
		// The row id doubles as the request code, and the DataModel carries the airport code as
		// both its code and its name.
		shadowOf(s).receiveResult(TestServer.nextStarted(s), row, new Intent().putExtra(key, city));
	}

	/**
	 * Dates are written straight into the text views instead of going through the date dialog. The
	 * return date is set only after switching to round trip.
	 */
	private static void fill(IntlFlightSearchActivity s, String to, boolean roundTrip, boolean direct) {
		pickCity(s, R.id.lay_intl_city_from, "FROM_CITY", "PEK");
		pickCity(s, R.id.lay_intl_city_to, "ARRIVE_CITY", to);
		if (roundTrip) {
			s.findViewById(R.id.radDouble).performClick();
			((TextView) s.findViewById(R.id.txtTimeArrive)).setText(BACK.toString());
		}
		((TextView) s.findViewById(R.id.txtTimeStart)).setText(GO.toString());
		((CheckBox) s.findViewById(R.id.cb_isdirect)).setChecked(direct);
	}

	private IntlFlightResultActivity search(String to, boolean roundTrip, boolean direct) {
		IntlFlightSearchActivity s = openSearch();
		fill(s, to, roundTrip, direct);
		s.findViewById(R.id.btnFilghtSearch).performClick();
		return TestServer.next(s, IntlFlightResultActivity.class);
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The segment ids the result list shows, in order. */
	private static ArrayList<String> shown(Activity a) {
		ArrayList<String> out = new ArrayList<String>();
		ListView lv = list(a, R.id.lv_intflight_single);
		// The loop ends at once when there is no adapter or the list is hidden, so a hidden list
		// reads as empty. The itinerary id is the part of each item before the first underscore.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount() && lv.getVisibility() == View.VISIBLE; i++) {
			out.add(((String) lv.getAdapter().getItem(i)).split("_")[0]);
		}
		return out;
	}

	/** Taps the result row of this itinerary. */
	private static void tap(Activity a, String itinerary) {
		int position = shown(a).indexOf(itinerary);
		// An itinerary that is not shown fails here rather than clicking position -1.
		assertTrue(itinerary + " shown", position >= 0);
		list(a, R.id.lv_intflight_single).performItemClick(null, position, 0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a view of one cabin row (button or rules link) of the cabin screen. */
	private static void cabinRow(IntlFlightCabinSearchActivity c, int position, int viewId) {
		ListView lv = list(c, R.id.lv_cabin);
		// The row view is built fresh and its child clicked, which runs the listener the adapter
		// set on that row.
		lv.getAdapter().getView(position, null, lv).findViewById(viewId).performClick();
	}

	private IntlFlightCabinSearchActivity cabins(IntlFlightResultActivity r, String itinerary) {
		tap(r, itinerary);
		return TestServer.next(r, IntlFlightCabinSearchActivity.class);
	}

	/**
	 * Finds the position by cabin id in the application's cabin list, whose order the cabin rows
	 * follow; an absent id throws AssertionError.
	 */
	private static int cabinIndex(GlobalActivity app, String cabinId) {
		ArrayList<InterCabin> cabins = app.getInterCabins();
		for (int i = 0; i < cabins.size(); i++) {
			if (cabins.get(i).getCabinID().equals(cabinId)) {
				return i;
			}
		}
		throw new AssertionError("no cabin " + cabinId);
	}

	private IntlAirRecommendActivity recommend(IntlFlightCabinSearchActivity c, String cabinId) {
		cabinRow(c, cabinIndex(app, cabinId), R.id.btn_cabin_select);
		return TestServer.next(c, IntlAirRecommendActivity.class);
	}

	@Test
	public void searchOneWayListsTheDaysItinerariesOrAlertsWhenNoneFly() {
		IntlFlightSearchActivity s = openSearch();
		fill(s, "TYO", false, false);
		s.findViewById(R.id.btnFilghtSearch).performClick();
		IntlFlightResultActivity r = TestServer.next(s, IntlFlightResultActivity.class);
		Trips.quit("handler_thread2", 0);
		// Four itineraries fly on the day. The headline shows that count followed by the result
		// label, and a one-way search leaves the double-route flag off.
		assertEquals(4, shown(r).size());
		assertEquals("4" + r.getString(R.string.headline_result), text(r, R.id.tv_headline_num));
		assertEquals(GO.toString(), text(r, R.id.tv_headline_time));
		assertFalse(app.getIs_DoubleRoute());

		// The same form with a destination that has no flights gives an alert instead of a result
		// screen.
		pickCity(s, R.id.lay_intl_city_to, "ARRIVE_CITY", "SYD");
		s.findViewById(R.id.btnFilghtSearch).performClick();
		assertEquals(s.getString(R.string.alert_flightFailure), TestServer.message(TestServer.nextAlert()));
	}

	@Test
	public void roundTripResultsSortAndOfferTheSameAirlinesReturns() {
		IntlFlightResultActivity r = search("TYO", true, true);
		// Direct-only leaves three itineraries, since CX347 has a stop.
		assertEquals(3, shown(r).size());
		// A second tap on the price button reverses the order, and the date button puts JL20
		// first.
		r.findViewById(R.id.btn_sort_price).performClick();
		assertEquals("CA925", shown(r).get(0));
		r.findViewById(R.id.btn_sort_price).performClick();
		assertEquals("NH964", shown(r).get(0));
		r.findViewById(R.id.btn_sort_date).performClick();
		assertEquals("JL20", shown(r).get(0));

		tap(r, "CA925");
		Intent toBack = TestServer.nextStarted(r);
		InterSegmentView via = new InterSegmentView();
		via.setIsDirect("1");
		app.getSelectBackSegmentViews().add(via); // a return with a stop, left out of the list and its count
		// The return screen is built from the intent the result screen started, after the extra
		// return was added to the shared list.
		IntlFlightResultBackActivity back = Robolectric.buildActivity(IntlFlightResultBackActivity.class, toBack).setup().get();
		assertEquals("1" + r.getString(R.string.headline_result), text(back, R.id.tv_headline_num));
		// The outbound choice is passed on as the itinerary id and the departure date in yyyyMMdd,
		// joined by an underscore.
		assertEquals("CA925_" + GO.format(DateTimeFormatter.BASIC_ISO_DATE), back.getIntent().getStringExtra("go"));
		assertEquals("[CA926]", shown(back).toString());
		assertEquals(BACK.toString(), text(back, R.id.tv_headline_time));
		list(back, R.id.lv_intflight_single).performItemClick(null, 0, 0);
		IntlFlightCabinSearchActivity c = TestServer.next(back, IntlFlightCabinSearchActivity.class);
		// For the chosen pair, the Y cabin shows the round-trip fare of 5100.
		assertEquals("5100", app.getInterCabins().get(cabinIndex(app, "Y")).getCabinFare());
		// booking the selected pair over the cheaper CX one takes the selected return's airline
		IntlAirRecommendActivity rec = recommend(c, "Y");
		rec.findViewById(R.id.tv_reserve_choose).performClick();
		assertEquals("CA", TestServer.nextStarted(rec).getStringExtra("airline_back"));
	}

	@Test
	public void cabinRulesOpenTheFareRules() {
		IntlFlightCabinSearchActivity c = cabins(search("TYO", false, false), "CA925");
		// CA925 offers four cabins.
		assertEquals(4, list(c, R.id.lv_cabin).getAdapter().getCount());
		cabinRow(c, cabinIndex(app, "Y"), R.id.tv_limiting_condition);
		IntlFlightLimitActivity limit = TestServer.next(c, IntlFlightLimitActivity.class);
		// The rules text begins with flight, cabin and class name, followed by the change fee.
		assertTrue(text(limit, R.id.tv_limit).startsWith("CA925 Y (Economy)\nChanges: CNY 500"));
	}

	@Test
	public void classFilterKeepsTheChosenClassOrSaysSorry() {
		IntlFlightSearchActivity s = openSearch();
		fill(s, "TYO", false, false);
		s.findViewById(R.id.grades).performClick();
		ListView classes = ((ListDialog) ShadowDialog.getLatestDialog()).getView();
		// Position 3 of the class dialog is first class, which reaches the result screen as
		// classLevel "F".
		classes.performItemClick(null, 3, 0);
		assertEquals(s.getString(R.string.first_class), text(s, R.id.grades));
		s.findViewById(R.id.btnFilghtSearch).performClick();
		IntlFlightResultActivity r = TestServer.next(s, IntlFlightResultActivity.class);
		assertEquals("F", r.getIntent().getStringExtra("classLevel"));

		tap(r, "JL20");
		// JL20 has no first class, so tapping it shows the sorry alert. CA925 then lists only its
		// F cabin.
		assertEquals(r.getString(R.string.sorry), TestServer.message(TestServer.nextAlert()));
		ShadowDialog.getLatestDialog().dismiss();
		cabins(r, "CA925");
		assertEquals(1, app.getInterCabins().size());
		assertEquals("F", app.getInterCabins().get(0).getCabinType());
	}

	@Test
	public void airlineFilterShowsOneAirlineOrAllAgain() {
		IntlFlightResultActivity r = search("TYO", false, false);
		pickAirline(r, "Cathay Pacific");
		assertEquals("[CX347]", shown(r).toString());
		pickAirline(r, "All");
		assertEquals(4, shown(r).size());
	}

	/** Opens the airline picker from the results and taps the row showing this name. */
	private static void pickAirline(IntlFlightResultActivity r, String name) {
		r.findViewById(R.id.btn_sort_comp).performClick();
		Intent toPicker = TestServer.nextStarted(r);
		// The picker is built from the intent the result screen started, and its answer is
		// delivered back by hand.
		InterAirCompanyActivity picker = Robolectric.buildActivity(InterAirCompanyActivity.class, toPicker)
				.setup().get();
		ListView lv = list(picker, R.id.lv_air_content);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (name.equals(((TextView) row.findViewById(R.id.airline_name)).getText().toString())) {
				lv.performItemClick(row, i, 0);
				shadowOf(r).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
				return;
			}
		}
		throw new AssertionError("no airline row " + name);
	}

	@Test
	public void recommendationStatesFollowTheCheaperAndSoldOutCabins() {
		IntlFlightResultActivity r = search("TYO", false, false);
		IntlFlightCabinSearchActivity c = cabins(r, "CA925");
		IntlAirRecommendActivity both = recommend(c, "Y");
		// State 1 shows both the cheaper recommended fare of 1800 and the selected fare of 2600.
		assertEquals(1, both.getIntent().getIntExtra("state", 0));
		assertEquals("1800 CNY", text(both, R.id.tv_price));
		assertEquals("2600 CNY", text(both, R.id.tv_price_choose));

		// B is sold out. After the alert is confirmed, the screen opens in state 2 with the
		// selected block hidden.
		cabinRow(c, cabinIndex(app, "B"), R.id.btn_cabin_select);
		AlertDialog soldOut = TestServer.nextAlert();
		assertEquals(c.getString(R.string.no_inter_cabin), TestServer.message(soldOut));
		soldOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IntlAirRecommendActivity onlyRecommended = TestServer.next(c, IntlAirRecommendActivity.class);
		assertEquals(2, onlyRecommended.getIntent().getIntExtra("state", 0));
		assertEquals(View.GONE, onlyRecommended.findViewById(R.id.ll_selected).getVisibility());

		// Selecting Y on CX347, itself the cheapest, gives state 3 with the recommended block
		// hidden.
		IntlAirRecommendActivity onlySelected = recommend(cabins(r, "CX347"), "Y");
		assertEquals(3, onlySelected.getIntent().getIntExtra("state", 0));
		assertEquals(View.GONE, onlySelected.findViewById(R.id.ll_recommend).getVisibility());
	}

	@Test
	public void bookingTheSelectedFlightOverPolicyCreatesTheOrder() {
		IntlAirRecommendActivity rec = recommend(cabins(search("TYO", false, false), "CA925"), "Y");
		rec.findViewById(R.id.tv_reserve_choose).performClick();
		Intent toBook = TestServer.nextStarted(rec);
		assertEquals("CA", toBook.getStringExtra("airline_go"));
		// Booking the selected flight over the cheaper one is sent as is_cheap false, so the form
		// then requires a reason.
		assertFalse(toBook.getBooleanExtra("is_cheap", true));
		app.getProfile().getDocuments().add(0, "3-OTHER1");
		IntlFlightBookActivity book = Robolectric.buildActivity(IntlFlightBookActivity.class, toBook)
				.setup().get();
		// The air card matching the outbound airline is shown on the form.
		assertEquals("CA-001234567", text(book, R.id.txt_FlightBook_travelCard_go));

		// Booking without a reason gives an alert. Reason item 0 is then stored as "A1".
		book.findViewById(R.id.btn_FlightBook_book).performClick();
		AlertDialog noReason = TestServer.nextAlert();
		assertEquals(book.getString(R.string.alert_reason), TestServer.message(noReason));
		noReason.dismiss();
		book.findViewById(R.id.lay_FlightBook_reason).performClick();
		Pick.item(0);
		book.findViewById(R.id.btn_FlightBook_book).performClick();

		Intent toDetail = TestServer.nextStarted(book);
		assertEquals(OrderListDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		Order order = (Order) toDetail.getSerializableExtra("ORDER_MANAGE_DETAIL");
		OrderStore.Order stored = OrderStore.find(order.getOrderNo(), TestServer.SAMPLE_CUSTOMER_ID);
		assertEquals("CA925 PEK-NRT", stored.items.get(0).name);
		assertEquals("A1", stored.f("DenyReason"));
		// The travel card is stored without its dash and with a trailing comma.
		assertEquals("CA001234567,", stored.f("TravelCards"));
		// the document sent is the ID shown, not the first one stored
		assertEquals("1-110101198001011234", stored.f("Document"));
		Trips.quit("handler_thread20", 0);

		// the order screen and My Trips show the scheduled times
		OrderListDetailActivity shown = Robolectric.buildActivity(OrderListDetailActivity.class, toDetail).setup().get();
		ExpandableListView elv = (ExpandableListView) shown.findViewById(R.id.elv_mange_detail);
		// The order screen shows the outbound date with the scheduled 08:30 departure.
		assertEquals("Departure: " + GO + " 08:30", ((TextView) elv.getExpandableListAdapter().getGroupView(0, false, null, elv)
				.findViewById(R.id.order_m_detail_start)).getText().toString());
		MyTripFlightsActivity leg = Trips.item(TestServer.signIn(), order.getOrderNo(), 0, MyTripFlightsActivity.class);
		// The My Trips row begins with the date, the city pair and the airline with the flight
		// number.
		assertTrue(Trips.texts(leg.findViewById(R.id.lay_myTrip_flight)).startsWith(GO + "|Beijing - Tokyo|Air China  CA925|"));
	}

	@Test
	public void bookingSendsThePickedDocumentAndCopesWithoutAirCards() {
		IntlAirRecommendActivity rec = recommend(cabins(search("TYO", false, false), "CX347"), "Y");
		app.getProfile().getDocuments().add(0, "3-OTHER1");
		// With no air cards, the travel card row is hidden and the form still opens.
		app.getProfile().setAirCard(null);
		rec.findViewById(R.id.tv_reserve_choose).performClick();
		IntlFlightBookActivity book = TestServer.next(rec, IntlFlightBookActivity.class);
		assertEquals(View.GONE, book.findViewById(R.id.lay_FlightBook_travelCard_go).getVisibility());

		book.findViewById(R.id.lay_FlightBook_document).performClick();
		// Picker item 1 shows E12345678, which is stored with the type prefix 2.
		Pick.item(1);
		assertEquals("E12345678", text(book, R.id.txt_FlightBook_document));
		book.findViewById(R.id.btn_FlightBook_book).performClick();
		Order order = (Order) TestServer.nextStarted(book).getSerializableExtra("ORDER_MANAGE_DETAIL");
		assertEquals("2-E12345678", OrderStore.find(order.getOrderNo()).f("Document"));
		app.getProfile().getDocuments().clear(); // a traveller without documents still gets the screen
		assertEquals("", text(Robolectric.buildActivity(IntlFlightBookActivity.class, book.getIntent()).setup().get(),
				R.id.txt_FlightBook_document));
	}
}
