/*
 * Drives the train search, list, seat and booking screens from the signed-in home under
 * Robolectric. It also checks the CommMethod filter, sort and date rules with hand-built trains.
 * Static helpers open the search with Beijing and Shanghai picked, read train codes from list
 * rows, tap a seat class's book icon, pick dates, and take the Order that the booking screen sends
 * on. Which trains a day shows depends on its weekday, so the expected lists come from
 * beijingShanghai.
 */
package com.travel.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.common.CommMethod;
import com.travel.entity.Order;
import com.travel.entity.Train;
import com.travel.entity.TrainOrder;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.Trips;
import com.travel.order.manage.OrderListDetailActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Train search, lists, seats and booking from the home, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

	/** T109 runs on Mondays, Wednesdays, Fridays and Sundays only (train.json). */
	static List<String> beijingShanghai(LocalDate day) {
		// getValue runs from 1 for Monday to 7 for Sunday, so the odd values are Monday,
		// Wednesday, Friday and Sunday. A Tuesday (2) gives the three-train list.
		boolean t109 = day.getDayOfWeek().getValue() % 2 == 1;
		return t109 ? Arrays.asList("G1", "G13", "D311", "T109") : Arrays.asList("G1", "G13", "D311");
	}

	static GlobalActivity app(Activity a) {
		// Shared state such as the return trains and the profile is read from the application
		// object.
		return (GlobalActivity) a.getApplication();
	}

	static List<String> codes(List<Train> trains) {
		List<String> out = new ArrayList<String>();
		for (Train t : trains) {
			out.add(t.getTrainCode());
		}
		return out;
	}

	/** The train codes as the list screen shows them. */
	static List<String> rows(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.lv_train_single);
		List<String> out = new ArrayList<String>();
		// Each row is built fresh from the adapter, so the codes come in adapter order, whatever
		// is currently on screen.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.lbl_trainCode)).getText().toString());
		}
		return out;
	}

	static void open(Activity list, String code) {
		// The row is found by the code's position in rows, then tapped through Trips.click.
		Trips.click((ListView) list.findViewById(R.id.lv_train_single), rows(list).indexOf(code));
	}

	/** Taps the book icon of the seat class on a seat screen. */
	static void book(Activity detail, String seatType) {
		ExpandableListView lv = (ExpandableListView) detail.findViewById(R.id.exlv_train_detail);
		ExpandableListAdapter a = lv.getExpandableListAdapter();
		// Seat classes are group rows; the first group whose class text matches gets its book icon
		// tapped, and the method returns.
		for (int g = 0; g < a.getGroupCount(); g++) {
			View row = a.getGroupView(g, false, null, lv);
			if (seatType.equals(((TextView) row.findViewById(R.id.trainSeat_seatClass)).getText().toString())) {
				row.findViewById(R.id.trainSeat_book).performClick();
				return;
			}
		}
		// Reached only when no group shows that seat class.
		throw new AssertionError("no seat " + seatType);
	}

	static void pickDate(Activity a, int rowId, LocalDate day) {
		a.findViewById(rowId).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so a LocalDate month of 3 is passed as 2.
		shadowOf(d).getOnDateSetListenerCallback().onDateSet(d.getDatePicker(), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
	}

	/** Home → train tile → search screen with Beijing → Shanghai picked. */
	static TrainSearchActivity search(ItemsActivity home) {
		home.findViewById(R.id.lay_item_train).performClick();
		TrainSearchActivity s = TestServer.next(home, TrainSearchActivity.class);
		// Each city is chosen through the city picker by its shown name.
		Pick.city(s, R.id.lay_trainCity_from, "Beijing");
		Pick.city(s, R.id.lay_trainCity_to, "Shanghai");
		return s;
	}

	static Order bookedOrder(Activity book) {
		book.findViewById(R.id.btn_trainBook).performClick();
		// The booking hands the Order over in the intent that starts the order detail screen.
		Intent i = TestServer.nextStarted(book);
		assertEquals(OrderListDetailActivity.class.getName(), i.getComponent().getClassName());
		return (Order) i.getSerializableExtra("ORDER_MANAGE_DETAIL");
	}

	static String train(Order o, int group) {
		// Group 0 holds the outbound train and group 1 the return train; only the first detail
		// order of the group is read.
		TrainOrder t = (TrainOrder) o.getDetailOrders().get(group).get(0);
		return t.getTrainCode() + " " + t.getTrainSeat();
	}

	@Test
	public void searchChecksItsFieldsAndFindsTheDaysTrains() {
		ItemsActivity home = TestServer.signIn();
		home.findViewById(R.id.lay_item_train).performClick();
		TrainSearchActivity s = TestServer.next(home, TrainSearchActivity.class);
		View go = s.findViewById(R.id.btnFilghtSearch);
		go.performClick();
		// The search checks its fields in order: departure city, then arrival city, then the
		// dates, each with its own alert.
		assertEquals(s.getString(R.string.alert_fromCity), Pick.alert());
		Pick.city(s, R.id.lay_trainCity_from, "Beijing");
		go.performClick();
		assertEquals(s.getString(R.string.alert_toCity), Pick.alert());
		Pick.city(s, R.id.lay_trainCity_to, "Shanghai");
		((TextView) s.findViewById(R.id.txtTimeStart)).setText(CommMethod.SetDate(0));
		// A start date of SetDate(0) is refused with alert_date2.
		go.performClick();
		assertEquals(s.getString(R.string.alert_date2), Pick.alert());

		LocalDate day = LocalDate.now().plusDays(1);
		// Moves on until both the month and the day are single digits, so the shown date must be
		// zero-padded to match LocalDate's text. From 12 October, for example, it walks on to 1
		// January.
		while (day.getMonthValue() > 9 || day.getDayOfMonth() > 9) {
			day = day.plusDays(1);
		}
		pickDate(s, R.id.lay_time_start, day);
		assertEquals(day.toString(), ((TextView) s.findViewById(R.id.txtTimeStart)).getText().toString());
		((RadioGroup) s.findViewById(R.id.gpFilght)).check(R.id.radDouble);
		pickDate(s, R.id.lay_time_back, day);
		go.performClick();
		// A return date equal to the outbound date is refused with alert_date1.
		assertEquals(s.getString(R.string.alert_date1), Pick.alert());

		((RadioGroup) s.findViewById(R.id.gpFilght)).check(R.id.radSingle);
		// Back to one way, the same date is accepted and the list opens.
		go.performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		List<String> expected = beijingShanghai(day);
		assertEquals(expected, rows(list));
		ListView lv = (ListView) list.findViewById(R.id.lv_train_single);
		View policy = lv.getAdapter().getView(rows(list).indexOf("G1"), null, lv).findViewById(R.id.train_policy);
		// G1 carries the policy show type, so its row has an icon drawable.
		assertNotNull("G1 has the policy show type", ((ImageView) policy).getDrawable());
		// The headline joins the date, the two cities and the result count, with two spaces
		// between the parts.
		assertEquals(day + "  Beijing - Shanghai  " + expected.size() + list.getString(R.string.headline_result),
				((TextView) list.findViewById(R.id.txt_H_headline)).getText().toString());

		// Threads are counted before the search so that quit ends only those this search starts.
		long threads = Trips.threads("handler_thread101");
		((EditText) s.findViewById(R.id.T_search_trainCode)).setText("Z99");
		// A train number that finds no train ends in the error alert.
		go.performClick();
		assertEquals(s.getString(R.string.alert_news_error), Pick.alert());
		Trips.quit("handler_thread101", threads);
	}

	@Test
	public void listSortsByPriceAndTimeAndFiltersByTypeCode() {
		TrainSearchActivity s = search(TestServer.signIn());
		s.findViewById(R.id.btnFilghtSearch).performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		// No date is picked, so the list is expected to match tomorrow's trains.
		List<String> all = beijingShanghai(LocalDate.now().plusDays(1));
		boolean t109 = all.contains("T109");

		list.findViewById(R.id.btnSort_price).performClick();
		// After one tap on price, T109 leads on the days it runs, and the button shows the
		// descending label.
		assertEquals(t109 ? Arrays.asList("T109", "G1", "G13", "D311") : Arrays.asList("G1", "G13", "D311"), rows(list));
		assertEquals(list.getString(R.string.sort_priceDesc), ((TextView) list.findViewById(R.id.btnSort_price)).getText());
		list.findViewById(R.id.btnSort_date).performClick();
		// Sorting by date brings back the departure order.
		assertEquals(all, rows(list));

		list.findViewById(R.id.btnFilter_train).performClick();
		Intent sent = TestServer.nextStarted(list);
		TrainFilterActivity filter = Robolectric.buildActivity(TrainFilterActivity.class, sent).setup().get();
		// Tapping the first child of the first type row deselects it, leaving types 2 to 7 in the
		// result.
		LinearLayout types = (LinearLayout) filter.findViewById(R.id.train_filter_type);
		((RelativeLayout) types.getChildAt(0)).getChildAt(0).performClick();
		filter.btn_sure(null);
		Intent result = shadowOf(filter).getResultIntent();
		assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7), result.getIntegerArrayListExtra("TRAIN_Filter_TYPE"));
		shadowOf(list).receiveResult(sent, shadowOf(filter).getResultCode(), result);
		// With type 1 left out, only D311 remains, plus T109 on its days.
		assertEquals(t109 ? Arrays.asList("D311", "T109") : Arrays.asList("D311"), rows(list));
	}

	@Test
	public void roundTripChoosesBothSeatsAndBooksOneOrderShownInMyTrips() {
		ItemsActivity home = TestServer.signIn();
		TrainSearchActivity s = search(home);
		((RadioGroup) s.findViewById(R.id.gpFilght)).check(R.id.radDouble);
		// The typed number finds the outbound train only; the return search lists every train back.
		((EditText) s.findViewById(R.id.T_search_trainCode)).setText("G13");
		s.findViewById(R.id.btnFilghtSearch).performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		open(list, "G13");
		TrainSingleDetailActivity seats = TestServer.next(list, TrainSingleDetailActivity.class);
		// The book tap runs the return search on this worker thread, so the threads are counted
		// and ended around it.
		long threads = Trips.threads("handler_thread102");
		book(seats, "Second class");
		TrainDoubleActivity back = TestServer.next(seats, TrainDoubleActivity.class);
		Trips.quit("handler_thread102", threads);
		// The return trains are kept on the application object.
		assertEquals(Arrays.asList("G2", "G14"), codes(app(back).getBackTrains()));
		// The return headline uses SetDate(2) and the Shanghai - Beijing direction, with 2
		// results.
		assertTrue(((TextView) back.findViewById(R.id.txt_H_headline)).getText().toString()
				.startsWith(CommMethod.SetDate(2) + "  Shanghai - Beijing  2"));
		open(back, "G2");
		TrainDoubleDetailActivity backSeats = TestServer.next(back, TrainDoubleDetailActivity.class);
		book(backSeats, "First class");
		// Booking from the return seat screen leads to one booking screen and one order covering
		// both legs.
		Order o = bookedOrder(TestServer.next(backSeats, TrainBookActivity.class));
		assertEquals("G13 Second class", train(o, 0));
		assertEquals("G2 First class", train(o, 1));

		// The new order must have a row in My Trips.
		Trips.row(Trips.openList(home), o.getOrderNo());
	}

	@Test
	public void refusedSeatAlertsAndTheChosenDocumentIsBooked() {
		ItemsActivity home = TestServer.signIn();
		// Puts an extra document at the front of the profile's list.
		app(home).getProfile().getDocuments().add(0, "3-HK1234");
		TrainSearchActivity s = search(home);
		s.findViewById(R.id.btnFilghtSearch).performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		open(list, "G1");
		TrainSingleDetailActivity seats = TestServer.next(list, TrainSingleDetailActivity.class);
		// Second class on G1 is the seat the stub server refuses.
		book(seats, "Second class");
		TrainBookActivity sold = TestServer.next(seats, TrainBookActivity.class);
		long threads = Trips.threads("handler_thread104");
		sold.findViewById(R.id.btn_trainBook).performClick();
		AlertDialog refused = TestServer.nextAlert();
		assertEquals(sold.getString(R.string.alert_bookErrorMsg), TestServer.message(refused));
		// The refusal is handled off the main thread, yet the alert must be shown on the main
		// looper.
		assertEquals(Looper.getMainLooper(), refused.getWindow().getDecorView().getHandler().getLooper());
		refused.dismiss();
		Trips.quit("handler_thread104", threads);

		// Books again from the same seat screen, this time in first class.
		book(seats, "First class");
		TrainBookActivity book = TestServer.next(seats, TrainBookActivity.class);
		book.findViewById(R.id.lay_train_document).performClick();
		// Item 0 of the document dialog gives the ID card number, not the document added at the
		// front.
		Pick.item(0);
		assertEquals("110101198001011234", ((TextView) book.findViewById(R.id.txt_train_document)).getText().toString());
		assertEquals("G1 First class", train(bookedOrder(book), 0));
	}

	@Test
	public void aChineseTravellerWithOnlyAPassportIsAskedForTheDocument() {
		ItemsActivity home = TestServer.signIn();
		// Removes the first document from the profile before searching.
		app(home).getProfile().getDocuments().remove(0);
		TrainSearchActivity s = search(home);
		s.findViewById(R.id.btnFilghtSearch).performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		open(list, "G13");
		TrainSingleDetailActivity seats = TestServer.next(list, TrainSingleDetailActivity.class);
		book(seats, "First class");
		TrainBookActivity book = TestServer.next(seats, TrainBookActivity.class);
		book.findViewById(R.id.btn_trainBook).performClick();
		// Booking without a chosen document stops at the choose-document alert.
		assertEquals(book.getString(R.string.title_choiceDocument), Pick.alert());
		book.findViewById(R.id.lay_train_document).performClick();
		Pick.item(0);
		assertEquals("G13 First class", train(bookedOrder(book), 0));
	}

	@Test
	public void travellerWithoutRemarksCanBook() {
		// Signs in as the limited user.
		TrainSearchActivity s = search(TestServer.signIn(TestServer.COMPANY, TestServer.LIMITED_ID, TestServer.LIMITED_PASSWORD));
		s.findViewById(R.id.btnFilghtSearch).performClick();
		TrainSingleActivity list = TestServer.next(s, TrainSingleActivity.class);
		open(list, "G13");
		TrainSingleDetailActivity seats = TestServer.next(list, TrainSingleDetailActivity.class);
		book(seats, "First class");
		TrainBookActivity book = TestServer.next(seats, TrainBookActivity.class);
		// This user has no remarks, so the remark row is hidden and the booking still goes
		// through.
		assertEquals(View.GONE, book.findViewById(R.id.lay_train_remark).getVisibility());
		assertEquals("G13 First class", train(bookedOrder(book), 0));
	}

	/**
	 * Builds a train with only the fields that the filter and sort rules read.
	 */
	static Train train(String code, int type, String start, String arrive, String fare) {
		Train t = new Train();
		t.setTrainCode(code);
		t.setTrainTypeCode(type);
		t.setTimeStart(start);
		t.setTimeArrive(arrive);
		t.setLowFare(fare);
		return t;
	}

	@Test
	public void filterAndSortRules() {
		ArrayList<Train> trains = new ArrayList<Train>(Arrays.asList(train("G1", 1, "09:00", "13:28", "553"),
				train("D311", 2, "19:34", "07:32", "613"), train("T109", 5, "20:05", "10:58", "177.5"),
				train("G13", 1, "14:00", "18:48", "553")));
		ArrayList<String> day = new ArrayList<String>(Arrays.asList("600-1200", "1200-1800"));
		ArrayList<String> evening = new ArrayList<String>(Arrays.asList("1800-2400"));
		// Types 1 and 2, with start and arrival both in 600-1200 or 1200-1800. G1 (09:00 to 13:28)
		// passes. G13 arrives at 18:48 and drops out, D311 starts at 19:34, and T109 is type 5.
		assertEquals(Arrays.asList("G1"), codes(CommMethod.filterByTrain(trains, new ArrayList<Integer>(Arrays.asList(1, 2)), day, day)));
		// Type 2, with start in 1800-2400 and arrival in the day ranges: D311 leaves at 19:34 and
		// arrives at 07:32, inside 600-1200.
		assertEquals(Arrays.asList("D311"), codes(CommMethod.filterByTrain(trains, new ArrayList<Integer>(Arrays.asList(2)), evening, day)));
		// An empty type list matches no train rather than every train.
		assertEquals(Arrays.asList(), codes(CommMethod.filterByTrain(trains, new ArrayList<Integer>(), day, day)));
		// Ascending by start time gives 09:00, 14:00, 19:34, 20:05; passing false reverses the
		// order.
		assertEquals(Arrays.asList("G1", "G13", "D311", "T109"), codes(CommMethod.sortDateByTrain(trains, true)));
		assertEquals(Arrays.asList("T109", "D311", "G13", "G1"), codes(CommMethod.sortDateByTrain(trains, false)));
		// T109 at 177.5 is cheapest and D311 at 613 dearest. G1 and G13 tie at 553 and come out as
		// G13 then G1 in both directions.
		assertEquals(Arrays.asList("T109", "G13", "G1", "D311"), codes(CommMethod.sortPriceByTrain(trains, true)));
		assertEquals(Arrays.asList("D311", "G13", "G1", "T109"), codes(CommMethod.sortPriceByTrain(trains, false)));
		// The comparison is strict: a later date gives true, and the same date gives false.
		assertTrue(CommMethod.CompareDate(CommMethod.SetDate(1), CommMethod.SetDate(0)));
		assertTrue(!CommMethod.CompareDate(CommMethod.SetDate(0), CommMethod.SetDate(0)));
	}
}
