/*
 * Drives the trip screens from the signed-in home: the trip list and its choice dialog, deleting a
 * trip, a trip's detail with its item screens, and the approval, ticket and add buttons. A final
 * test builds the detail from a hand-made intent with no server at all. Navigation and thread
 * bookkeeping come from Trips. For deletes and downloads, the test counts live threads of a
 * handler name first, acts, then waits for the count to fall back, so no download thread is still
 * running when the next assertion or test starts.
 */
package com.travel.mytrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.DialogPopupView;
import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.common.CommMethod;
import com.travel.entity.FlightOrder;
import com.travel.entity.Order;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderApprovalActivity;
import com.travel.other.ScheduleActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.OrderStore;

/** The trip list and a trip's detail, against the stand-in server's orders. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

	/**
	 * OrderStore is static and the tests change it by deleting items and setting the ticket flag,
	 * so each test must begin from the seeded orders.
	 */
	@Before
	public void resetOrders() {
		OrderStore.reset();
	}

	/**
	 * Throws ClassCastException if the id does not name a TextView in the row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tripListShowsEachTripAndDeletesOneThatMayBeDeleted() throws Exception {
		ItemsActivity home = TestServer.signIn();
		MyTripListActivity list = Trips.openList(home);
		ListView lv = (ListView) list.findViewById(R.id.lv_myTripList);
		// Three seeded trips are expected; the delete below must bring this to two.
		assertEquals(3, lv.getAdapter().getCount());
		// Trips.row looks up the position by order number in the application's trip views, so the
		// checks do not depend on where this trip sits in the list.
		View row = lv.getAdapter().getView(Trips.row(list, "TR100002"), null, lv);
		assertEquals("张三", text(row, R.id.lbl_trip_passenger));
		assertEquals("3790", text(row, R.id.lbl_trip_amount));
		assertEquals("Booked", text(row, R.id.lbl_trip_state));
		assertEquals("2025-04-01", text(row, R.id.lbl_trip_time));

		// a completed trip offers no delete
		Trips.click(lv, Trips.row(list, "TR100003"));
		// The choice dialog's neutral button is the delete, and for the completed trip it exists
		// but is not shown.
		AlertDialog choice = TestServer.nextAlert();
		assertFalse(choice.getButton(AlertDialog.BUTTON_NEUTRAL).isShown());
		choice.dismiss();

		// Number of live handler_thread12 threads before the delete, so Trips.quit can wait until
		// the delete job's thread has gone.
		long threads = Trips.threads("handler_thread12");
		Trips.choose(list, "TR100001", AlertDialog.BUTTON_NEUTRAL);
		// The confirmation runs as its own activity; pick builds it from the started intent, taps
		// delete, and returns its result to the list.
		Trips.pick(list, DialogPopupView.class, popup -> popup.findViewById(R.id.exitbutton_delete).performClick());
		// Polled without running the main looper, so the store can only lose the order if the
		// DeleteOrder request ran off the UI thread.
		Trips.offMain(() -> OrderStore.find("TR100001") == null, "DeleteOrder");
		// Only after the UI has caught up does the adapter drop from 3 rows to 2.
		TestServer.waitUntil(() -> lv.getAdapter().getCount() == 2, "the deleted row to leave");
		Trips.quit("handler_thread12", threads);
		assertFalse(CommMethod.pd.isShowing());

		// the trip stays gone when the list is fetched again
		MyTripListActivity again = Trips.openList(home);
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_myTripList)).getAdapter().getCount());
	}

	@Test
	public void tripDetailOpensItsItemsDeletesOneAndOffersItsButtons() {
		ItemsActivity home = TestServer.signIn();
		// The detail download runs on handler_thread13, so the threads are counted around opening
		// the detail.
		long threads = Trips.threads("handler_thread13");
		MyTripDetailActivity detail = Trips.openDetail(home, "TR100002");
		Trips.quit("handler_thread13", threads);
		assertEquals("TR100002", ((TextView) detail.findViewById(R.id.tv_MyTripDetail)).getText().toString());
		ListView items = (ListView) detail.findViewById(R.id.lv_myTripDetail);
		// Five trip items, plus the insurance in its own list of one.
		assertEquals(5, items.getAdapter().getCount());
		assertEquals(1, ((ListView) detail.findViewById(R.id.lv_myInsurance)).getAdapter().getCount());

		// the flight opens its group of two legs, whose passengers open PassengerActivity
		Trips.click(items, 0);
		MyTripFlightsActivity flights = TestServer.next(detail, MyTripFlightsActivity.class);
		// The flight row hands its whole group of legs to the flights screen as a serializable
		// list, so the second leg can be read back from the intent.
		ArrayList<FlightOrder> legs = (ArrayList<FlightOrder>) flights.getIntent().getSerializableExtra("MYTRIP_DETAIL");
		assertEquals(2, legs.size());
		assertEquals("MU5301", legs.get(1).getFlightNo());
		// The flight screen builds its views in code; the view with id 0 is a passenger entry that
		// opens PassengerActivity.
		flights.findViewById(0).performClick();
		TestServer.next(flights, PassengerActivity.class);

		// Positions 2, 3 and 4 are the hotel, the train and the other item, each of which opens
		// its own screen.
		Trips.click(items, 2);
		MyTripHotelsActivity hotel = TestServer.next(detail, MyTripHotelsActivity.class);
		assertEquals("Guangzhou Garden Hotel", ((TextView) hotel.findViewById(R.id.myTrip_hotelName)).getText().toString());
		Trips.click(items, 3);
		MyTripTrainsActivity train = TestServer.next(detail, MyTripTrainsActivity.class);
		assertEquals("G6001", ((TextView) train.findViewById(R.id.myTrip_trainCode)).getText().toString());
		Trips.click(items, 4);
		MyTripOthersActivity other = TestServer.next(detail, MyTripOthersActivity.class);
		assertEquals("2025-04-03 11:00", ((TextView) other.findViewById(R.id.myTrip_otherArrtime)).getText().toString());

		// delete the hotel
		items.getAdapter().getView(2, null, items).findViewById(R.id.lbl_tripDetail_delete).performClick();
		TestServer.nextAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.waitUntil(() -> items.getAdapter().getCount() == 4, "the hotel to leave");
		assertNull(OrderStore.find("TR100002").item("5005"));

		// send for approval: one picker per approval level
		detail.findViewById(R.id.btn_MyTripApprove).performClick();
		OrderApprovalActivity approval = TestServer.next(detail, OrderApprovalActivity.class);
		assertEquals(2, ((android.widget.LinearLayout) approval.findViewById(R.id.lay_approval)).getChildCount());

		// ticket
		detail.findViewById(R.id.btn_MyTripTicket).performClick();
		assertEquals(detail.getString(R.string.alert_success), TestServer.message(TestServer.nextAlert()));
		TestServer.waitUntil(() -> detail.findViewById(R.id.btn_MyTripTicket).getVisibility() == View.GONE, "ticket hidden");
		assertEquals("true", OrderStore.find("TR100002").f("Ticketed"));

		// add a product to this order
		detail.findViewById(R.id.btn_MyTripAdd).performClick();
		Intent add = TestServer.nextStarted(detail);
		assertEquals(ScheduleActivity.class.getName(), add.getComponent().getClassName());
		assertTrue(add.getBooleanExtra("IS_ADD_OTHER", false));
		assertEquals("TR100002", add.getStringExtra("ORDER_NO"));

		// the seeded TR100001's flight and hotel show their fields
		MyTripFlightsActivity seeded = Trips.item(home, "TR100001", 0, MyTripFlightsActivity.class);
		// texts joins every text with "|" in view order, so the prefix checks the date, the route
		// and the carrier with its flight number in that order.
		assertTrue(Trips.texts(seeded.findViewById(R.id.lay_myTrip_flight))
				.startsWith("2025-03-10|Beijing - Shanghai|Air China  CA1501|"));
		MyTripHotelsActivity bund = Trips.item(home, "TR100001", 1, MyTripHotelsActivity.class);
		assertEquals("20 Zhongshan East 1st Road", ((TextView) bund.findViewById(R.id.myTrip_hotelAddress)).getText().toString());
	}

	@Test
	public void englishCompletedTripCountsAsCompleted() {
		ItemsActivity home = TestServer.signIn();
		((GlobalActivity) home.getApplication()).setLanguage("EN");
		MyTripDetailActivity detail = Trips.openDetail(home, "TR100003");
		// The STATE extra marks the trip as completed, which hides the add button.
		assertTrue(detail.getIntent().getBooleanExtra("STATE", false));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_MyTripAdd).getVisibility());
	}

	@Test
	public void detailReplyWithoutAnOrderIsAnsweredWithAnAlert() {
		ItemsActivity home = TestServer.signIn();
		MyTripListActivity list = Trips.openList(home);
		// The order is removed after the list has loaded, so the row is still there but the detail
		// reply carries no order.
		OrderStore.delete("TR100002", TestServer.SAMPLE_CUSTOMER_ID);
		Trips.choose(list, "TR100002", AlertDialog.BUTTON_POSITIVE);
		// With no order in the reply, the list shows an alert, hides the progress dialog and
		// starts no activity.
		assertEquals(list.getString(R.string.alert_listDetail_none), TestServer.message(TestServer.nextAlert()));
		assertFalse(CommMethod.pd.isShowing());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void buttonsFollowTheOrderFlags() {
		// The order is built directly with only the ticket and payment flags set, so each button's
		// visibility can be traced to one flag.
		Order order = new Order();
		order.setOrderNo("X1");
		order.setIsTicket(true);
		order.setIsPayment(false);
		Intent intent = new Intent().putExtra("ORDER_MANAGE_DETAIL", order).putExtra("ORDER_ITEMS", new ArrayList<>());
		// Built straight from the intent with an empty item list, so no server call or sign-in is
		// involved.
		MyTripDetailActivity detail = org.robolectric.Robolectric.buildActivity(MyTripDetailActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_MyTripTicket).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_MyTripPayment).getVisibility());
		// no ShowApproval element: no approval button, and no crash
		assertEquals(View.GONE, detail.findViewById(R.id.btn_MyTripApprove).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_MyTripAdd).getVisibility());
	}
}
