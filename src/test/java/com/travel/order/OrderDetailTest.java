/*
 * Tests the order detail a booking opens: its groups and flight legs, sending the order for
 * approval at two levels until it reaches the approver's list, deleting from the order list off
 * the UI thread, and TripDetailHelper parsing an order view with no screen involved. The store is
 * reset before each test because approval and delete change it. openBookedOrder signs in,
 * downloads and parses the order on the test thread, then builds the detail screen from that
 * order.
 */
package com.travel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.download.HttpDownloader;
import com.travel.entity.FlightOrder;
import com.travel.entity.Order;
import com.travel.entity.Sundries;
import com.travel.global.GlobalActivity;
import com.travel.helper.OrderDetailHelper;
import com.travel.helper.TripDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.mytrip.Trips;
import com.travel.order.approve.ApplicationItemActivity;
import com.travel.order.approve.ApproveListActivity;
import com.travel.order.manage.OrderApprovalActivity;
import com.travel.order.manage.OrderItemActivity;
import com.travel.order.manage.OrderListActivity;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.OrderService;
import stubserver.OrderStore;

/** An order's detail and sending it for approval, and the detail parsers. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	@Before
	public void resetOrders() {
		// Approval sets fields on TR100002 and the delete test removes TR100001, so each test
		// starts again from the seeded orders.
		OrderStore.reset();
	}

	/** Signed in, the order detail a booking opens: the booked order as the booking screens read it. */
	private static OrderListDetailActivity openBookedOrder(String orderNo) {
		TestServer.signIn();
		// The reply is fetched and parsed on the test thread, the same parse the booking screens
		// use, so the screen gets its order without a download of its own.
		Order order = OrderDetailHelper.getOrderDetailParse(
				HttpDownloader.download("/OrderService.svc/ListDetail/" + orderNo + "/" + TestServer.SAMPLE_CUSTOMER_ID + "/CN"));
		Intent intent = new Intent().putExtra("ORDER_MANAGE_DETAIL", order).putExtra("IS_CHECK_ORDER_DETAIL", "TRUE");
		return Robolectric.buildActivity(OrderListDetailActivity.class, intent).setup().get();
	}

	@Test
	public void orderDetailShowsGroupsAndLegsAndSendsForApproval() {
		OrderListDetailActivity detail = openBookedOrder("TR100002");
		ExpandableListView elv = (ExpandableListView) detail.findViewById(R.id.elv_mange_detail);
		// Four groups: flight, hotel, train and, at index 3, the sundries.
		assertEquals(4, elv.getExpandableListAdapter().getGroupCount());
		View sundries = elv.getExpandableListAdapter().getGroupView(3, false, null, elv);
		assertEquals("Shenzhen  2025-04-03 11:00", ((TextView) sundries.findViewById(R.id.order_m_detail_arrive)).getText().toString());

		// the flight's second leg opens the legs screen
		elv.expandGroup(0);
		View leg = elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv);
		elv.performItemClick(leg, 1, 0);
		OrderItemActivity legs = TestServer.next(detail, OrderItemActivity.class);
		ListView legList = (ListView) legs.findViewById(R.id.lv_myTripDetail);
		assertEquals(2, legList.getAdapter().getCount());
		View second = legList.getAdapter().getView(1, null, legList);
		// The leg row joins the flight number and class with three spaces.
		assertEquals("MU5301   Y", ((TextView) second.findViewById(R.id.order_m_detail_travel_item)).getText().toString());

		// send for approval: an approver for each of the two levels, auto ticketing and a reason
		detail.findViewById(R.id.btn_MyTripApprove).performClick();
		OrderApprovalActivity approval = TestServer.next(detail, OrderApprovalActivity.class);
		LinearLayout levels = (LinearLayout) approval.findViewById(R.id.lay_approval);
		// Tapping a level opens a list alert; clicking item 0 picks its first approver.
		levels.getChildAt(0).performClick();
		shadowOf(TestServer.nextAlert()).clickOnItem(0);
		// Submitting with one of the two levels still empty gives the select-approver alert and
		// sends nothing.
		approval.findViewById(R.id.btn_sunmit_approval).performClick();
		AlertDialog missing = TestServer.nextAlert();
		assertEquals(approval.getString(R.string.alert_select_approve), TestServer.message(missing));
		missing.dismiss();
		levels.getChildAt(1).performClick();
		shadowOf(TestServer.nextAlert()).clickOnItem(0);
		// Both levels now name the same approver, joined by ", ".
		assertEquals("WANG/WU, WANG/WU", ((TextView) approval.findViewById(R.id.tv_approvaler)).getText().toString());
		((CheckBox) approval.findViewById(R.id.cbIsAuto)).setChecked(true);
		((EditText) approval.findViewById(R.id.txt_order_manage_reason)).setText("Client meeting");
		approval.findViewById(R.id.btn_sunmit_approval).performClick();
		assertEquals(approval.getString(R.string.alert_success), TestServer.message(TestServer.nextAlert()));

		OrderStore.Order sent = OrderStore.find("TR100002");
		assertEquals("1", sent.f("AutoTicket"));
		// Expected without its space, unlike the reason typed above.
		assertEquals("Clientmeeting", sent.f("ApplyReason"));

		// the order now waits in the approval list the approver opens from his home
		ItemsActivity home = TestServer.signIn(TestServer.COMPANY, "wangwu", "888888");
		home.findViewById(R.id.lay_item_approval).performClick();
		ApplicationItemActivity hub = TestServer.next(home, ApplicationItemActivity.class);
		hub.findViewById(R.id.lay_approve_trip).performClick();
		TestServer.next(hub, ApproveListActivity.class);
		assertEquals("TR100002", ((GlobalActivity) hub.getApplication()).getApproves().get(0).getOrderNum());

		// the seeded TR100001's flight shows its times
		ExpandableListView seeded = (ExpandableListView) openBookedOrder("TR100001").findViewById(R.id.elv_mange_detail);
		View flight = seeded.getExpandableListAdapter().getGroupView(0, false, null, seeded);
		assertEquals("Departure: 2025-03-10 08:00", ((TextView) flight.findViewById(R.id.order_m_detail_start)).getText().toString());
	}

	@Test
	public void orderListDeletesOffTheUiThread() throws Exception {
		ItemsActivity home = TestServer.signIn();
		Order order = new Order();
		order.setOrderNo("TR100001");
		order.setIsDelete(true);
		ArrayList<Order> orders = new ArrayList<Order>();
		orders.add(order);
		((GlobalActivity) home.getApplication()).setOrders(orders);
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.expandable_order_list);
		long threads = Trips.threads("handler_thread14");
		elv.getExpandableListAdapter().getGroupView(0, false, null, elv).findViewById(R.id.order_m_delete).performClick();
		TestServer.nextAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs exactly one main-looper task, the click that starts the delete; offMain then proves
		// the store changes without the main looper running.
		shadowOf(Looper.getMainLooper()).runOneTask(); // the confirmation's click, nothing after it
		Trips.offMain(() -> OrderStore.find("TR100001") == null, "DeleteOrder");
		// Only after the UI has caught up does the group for the deleted order leave the list.
		TestServer.waitUntil(() -> elv.getExpandableListAdapter().getGroupCount() == 0, "the deleted order to leave");
		Trips.quit("handler_thread14", threads);
	}

	@Test
	public void tripDetailParserReadsACompactReply() {
		// Builds the English order view straight from the store and parses it, covering flags,
		// levels, one flight group of two legs, and the hotel, train, sundries and insurance
		// lists.
		Order order = TripDetailHelper.getOrderDetailParse(OrderService.orderView(OrderStore.find("TR100002"), "EN"));
		assertEquals("TR100002", order.getOrderNo());
		assertEquals(2, order.getApprovalLevel());
		assertTrue(order.getIsApproval() && order.getIsTicket() && order.getIsPayment() && order.getIsDelete());
		assertEquals(1, order.getFlights().size());
		ArrayList<FlightOrder> group = order.getFlights().get(0);
		assertEquals(2, group.size());
		assertEquals("张三", group.get(0).getPassengers().get(0).getName());
		assertEquals("5005", order.getHotels().get(0).getItemId());
		assertEquals("G6001", order.getTrains().get(0).getTrainCode());
		Sundries sundries = order.getSundries().get(0);
		assertEquals("5", sundries.getBasicType());
		assertEquals("2025-04-03", sundries.getArriveDate());
		assertEquals("Air accident cover", order.getInsurances().get(0).getInsuranceName());
	}
}
