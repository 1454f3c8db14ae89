/*
 * Drives the approval hub under Robolectric against the stub stores: sign in, open the hub from
 * the home, then either the pending trip approvals (list, detail, remark screen, agree and deny)
 * or the claims (list, detail, item, reimbursement, audit). The helpers chain: hub yields the hub,
 * approvals yields the list, and tapRow yields whatever screen a row opens, each through
 * TestServer.next on the activity before it. The agree step changes the first pending order, so
 * the deny step that follows acts on the one left.
 */
package com.travel.order.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.download.HttpDownloader;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.Trips;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApprovalService;
import stubserver.OrderStore;

/** Pending approvals, an approval's detail with agree/deny, claims with their audit. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

	/**
	 * The tests change the stub data, for example order states and mayApprove flags, so both
	 * stores are reset before every test. Each test then starts with the same two pending
	 * approvals and two claims.
	 */
	@Before
	public void resetStores() {
		OrderStore.reset();
		ApprovalService.reset();
	}

	/**
	 * Reads the text of the view with this id inside v. A missing id or a view that is not a
	 * TextView fails with an exception rather than an assertion.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Signed in, the home's approval tile opens the hub. */
	private static ApplicationItemActivity hub(ItemsActivity home) {
		// Needs a signed-in home. The tile's click starts the hub, and TestServer.next returns it
		// as that class.
		home.findViewById(R.id.lay_item_approval).performClick();
		return TestServer.next(home, ApplicationItemActivity.class);
	}

	private static ApproveListActivity approvals(ApplicationItemActivity hub) {
		hub.findViewById(R.id.lay_approve_trip).performClick();
		return TestServer.next(hub, ApproveListActivity.class);
	}

	/**
	 * Builds the row's view from the adapter with no view to recycle and hands it to
	 * performItemClick with the row's position and id 0, so the list's item-click listener runs as
	 * for a real tap.
	 */
	private static <T extends Activity> T tapRow(Activity from, ListView lv, int position, Class<T> next) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
		return TestServer.next(from, next);
	}

	/** Taps the button showing this text (the layout's onClick). */
	private static void tap(Activity a, int text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches every view whose text contains the label, ignoring case, so
		// the loop clicks only the first Button among them. A TextView with the same label, such
		// as the remark caption, is skipped.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button) {
				v.performClick();
				return;
			}
		}
		// Reached when no matching view is a Button; the label is put in the failure message.
		throw new AssertionError("no button " + a.getString(text));
	}

	private static String alert() {
		// Takes the next alert dialog that TestServer saw and returns its message text.
		return TestServer.message(TestServer.nextAlert());
	}

	@Test
	public void pendingApprovalsAreListedAndNoneIsSaid() {
		ApplicationItemActivity hub = hub(TestServer.signIn());
		ListView lv = (ListView) approvals(hub).findViewById(R.id.expandable_approveList);
		// The sample customer starts with two orders to approve; row 0 is the earlier of them.
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("TR100004", text(row, R.id.order_a_orderNum));
		assertEquals("Awaiting approval", text(row, R.id.order_a_state));
		assertEquals("王五", text(row, R.id.order_a_passenger));
		assertEquals("2025-03-05 11:20", text(row, R.id.order_a_time));

		// Clearing mayApprove on every order the customer could approve leaves none to show. The
		// next tap on the same tile then raises the "none" alert instead of opening the list.
		for (OrderStore.Order o : OrderStore.toApprove(TestServer.SAMPLE_CUSTOMER_ID)) {
			o.mayApprove = false;
		}
		hub.findViewById(R.id.lay_approve_trip).performClick();
		assertEquals(hub.getString(R.string.alert_approveList_none), alert());
	}

	@Test
	public void approvalDetailShowsItsGroupsAndRemarksThenAgreeAndDeny() {
		ApproveListActivity list = approvals(hub(TestServer.signIn()));
		// The count taken before the tap is handed back to Trips.quit with the same thread name
		// once the detail screen exists, so the two calls stay paired around the step that starts
		// that screen.
		long threads = Trips.threads("handler_thread20");
		ApproveDetailActivity detail = tapRow(list, (ListView) list.findViewById(R.id.expandable_approveList), 0,
				ApproveDetailActivity.class);
		Trips.quit("handler_thread20", threads);
		ExpandableListView elv = (ExpandableListView) detail.findViewById(R.id.expandable_approveDetail);
		ExpandableListAdapter adapter = elv.getExpandableListAdapter();
		// Three groups in reply order: flight, hotel, train. The flight group shows its first
		// segment as the group row and holds the second segment as its one child.
		assertEquals(3, adapter.getGroupCount());
		assertEquals(1, adapter.getChildrenCount(0));
		View flight = adapter.getGroupView(0, false, null, elv);
		assertEquals("Capital T3 - Hongqiao T2", text(flight, R.id.order_a_detail_palace));
		assertEquals("CA1501  Y", text(flight, R.id.order_a_detail_item));
		assertEquals("Chosen fare: 1240", text(flight, R.id.order_a_detail_selectedPrice));
		assertEquals("Lowest fare: 980", text(flight, R.id.order_a_detail_lowestPrice));
		assertEquals("Reason: Client request", text(flight, R.id.order_a_detail_reason));
		assertEquals("MU5301  Y", text(adapter.getChildView(0, 0, true, null, elv), R.id.order_a_detail_item));
		assertEquals("Guangzhou Garden Hotel", text(adapter.getGroupView(1, false, null, elv), R.id.order_a_detail_palace));
		assertEquals("2025-04-10 09:00 - 2025-04-10 09:35", text(adapter.getGroupView(2, false, null, elv), R.id.order_a_detail_time));

		// The remark caption is also a button on the detail screen. Tapping it opens the submit
		// screen with the application reason and one row per remark.
		tap(detail, R.string.order_approval_detail_remark_lbl);
		ApproveSubmitActivity submit = TestServer.next(detail, ApproveSubmitActivity.class);
		assertEquals("Client visit in Guangzhou", text(submit.getWindow().getDecorView(), R.id.order_a_submmit_reason));
		LinearLayout remarks = (LinearLayout) submit.findViewById(R.id.order_a_submmit_reamrk);
		// Each remark row is a LinearLayout whose first child shows the key followed by " :" and
		// whose second shows the value.
		assertEquals(3, remarks.getChildCount());
		assertEquals("Cost centre :", ((TextView) ((LinearLayout) remarks.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("CC02", ((TextView) ((LinearLayout) remarks.getChildAt(0)).getChildAt(1)).getText().toString());

		// Agree shows the success alert, then starts the list screen again. In the store TR100004
		// changes state, and the app's approvals keep only TR100005.
		tap(detail, R.string.btn_approve);
		assertEquals(detail.getString(R.string.alert_success), alert());
		Intent back = TestServer.nextStarted(detail);
		assertEquals(ApproveListActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("已批准", OrderStore.find("TR100004").state);
		GlobalActivity app = (GlobalActivity) detail.getApplication();
		assertEquals(1, app.getApproves().size());
		assertEquals("TR100005", app.getApproves().get(0).getOrderNum());

		// Robolectric does not create the started screen itself, so the list is built from the
		// intent the detail screen started. Its row 0 is now TR100005.
		list = Robolectric.buildActivity(ApproveListActivity.class, back).setup().get();
		detail = tapRow(list, (ListView) list.findViewById(R.id.expandable_approveList), 0, ApproveDetailActivity.class);
		// Deny follows the same path as agree. The started intent is taken but not checked, the
		// app's approvals end up empty, and TR100005 gets the other state.
		tap(detail, R.string.btn_deny);
		assertEquals(detail.getString(R.string.alert_success), alert());
		TestServer.nextStarted(detail);
		assertTrue(app.getApproves().isEmpty());
		assertEquals("已拒绝", OrderStore.find("TR100005").state);
	}

	@Test
	public void claimDetailItemsReimbursementAndAudit() throws Exception {
		ApplicationItemActivity hub = hub(TestServer.signIn());
		hub.findViewById(R.id.lay_approve_claim).performClick();
		ClaimListActivity claims = TestServer.next(hub, ClaimListActivity.class);
		ListView lv = (ListView) claims.findViewById(R.id.claimList);
		// Row 0 is a claim awaiting audit with a total of 3700.
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("王五", text(row, R.id.lbl_claimList_psg));
		assertEquals("Awaiting audit", text(row, R.id.lbl_claimList_state));
		assertEquals("3700", text(row, R.id.lbl_claimList_amount));

		long threads = Trips.threads("handler_thread13");
		ClaimDetailActivity detail = tapRow(claims, lv, 0, ClaimDetailActivity.class);
		Trips.quit("handler_thread13", threads);
		assertEquals("CL200001", text(detail.getWindow().getDecorView(), R.id.claimDetail_num));
		assertEquals("500", text(detail.getWindow().getDecorView(), R.id.txt_advance_amount));
		assertEquals("1340", text(detail.getWindow().getDecorView(), R.id.txt_actual_amount));
		ListView items = (ListView) detail.findViewById(R.id.lv_claim_detail);
		assertEquals(3, items.getAdapter().getCount());
		assertEquals("Client dinner", text(items.getAdapter().getView(2, null, items), R.id.claimItem_name));

		// Row 2 is the meal item. Its attendee block is visible, with two attendee rows and two
		// remark rows.
		ClaimItemActivity item = tapRow(detail, items, 2, ClaimItemActivity.class);
		assertEquals("Meals", text(item.getWindow().getDecorView(), R.id.tv_claim_type));
		assertEquals(View.VISIBLE, item.findViewById(R.id.lay_father_claimAttendee).getVisibility());
		LinearLayout attendees = (LinearLayout) item.findViewById(R.id.lay_claimAttendee);
		assertEquals(2, attendees.getChildCount());
		assertTrue(((TextView) ((LinearLayout) attendees.getChildAt(0)).getChildAt(0)).getText().toString().startsWith("陈七"));
		assertEquals(2, ((LinearLayout) item.findViewById(R.id.lay_claimRemark)).getChildCount());

		// The reimbursement button is found by its label on the claim detail screen, not on the
		// item screen opened just before.
		tap(detail, R.string.btn_reimbursement);
		ClaimReimburseActivity reimburse = TestServer.next(detail, ClaimReimburseActivity.class);
		assertEquals("王五", text(reimburse.getWindow().getDecorView(), R.id.tv_claim_reimbursement));
		assertEquals(3, ((LinearLayout) reimburse.findViewById(R.id.lay_reimbursement)).getChildCount());

		threads = Trips.threads("handler_thread16");
		// After agree, the check given to Trips.offMain downloads the customer's claim list from
		// the stub server and looks for the claim's state reading Approved. Only then is the
		// success alert read.
		detail.findViewById(R.id.btn_claim_agree).performClick();
		Trips.offMain(() -> HttpDownloader.download("/OrderService.svc/ClaimList/C1001/EN")
				.contains("CL200001</ClaimNo><ClaimState>Approved"), "ClaimAudit");
		assertEquals(detail.getString(R.string.alert_success), alert());
		Trips.quit("handler_thread16", threads);
		// Once audited, the deny button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_claim_deny).getVisibility());
		// The same hub tile opens a fresh claim list, which shows the new state.
		hub.findViewById(R.id.lay_approve_claim).performClick();
		lv = (ListView) TestServer.next(hub, ClaimListActivity.class).findViewById(R.id.claimList);
		assertEquals("Approved", text(lv.getAdapter().getView(0, null, lv), R.id.lbl_claimList_state));
	}

	@Test
	public void aTravellerWithoutRightsIsTold() {
		// This account has no approval rights. Both tiles answer with the needApproval alert and
		// open nothing.
		ItemsActivity home = TestServer.signIn(TestServer.COMPANY, TestServer.LIMITED_ID, TestServer.LIMITED_PASSWORD);
		ApplicationItemActivity hub = hub(home);
		hub.findViewById(R.id.lay_approve_trip).performClick();
		assertEquals(hub.getString(R.string.alert_needApproval), alert());
		hub.findViewById(R.id.lay_approve_claim).performClick();
		assertEquals(hub.getString(R.string.alert_needApproval), alert());
	}
}
