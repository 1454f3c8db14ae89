/*
 * Helpers the trip, order and payment tests share to navigate from the home to a trip, tap list
 * rows, read every text of a view tree, and wait for background downloads. Row positions come from
 * the application's trip views, so they assume the list adapter keeps the same order. The thread
 * helpers are used in pairs: threads counts live threads of a name before a job starts, and quit
 * waits until that count is reached again. offMain is for conditions that only a background thread
 * can make true, because it never runs the main looper.
 */
package com.travel.mytrip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.entity.MyTripView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The way to a trip from the home, shared by the trips, order and payment tests. */
public class Trips {

	/** Home → My Trips tile → the trip list. */
	public static MyTripListActivity openList(ItemsActivity home) {
		// The tile click starts the list activity, and TestServer.next returns the activity that
		// was started.
		home.findViewById(R.id.lay_item_myTrips).performClick();
		return TestServer.next(home, MyTripListActivity.class);
	}

	/**
	 * Linear scan of the application's trip views; its index is used as the list position, and an
	 * AssertionError is thrown if no trip has the number.
	 */
	public static int row(Activity list, String orderNo) {
		ArrayList<MyTripView> views = ((GlobalActivity) list.getApplication()).getTripViews();
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i).getOrderNo().equals(orderNo)) {
				return i;
			}
		}
		throw new AssertionError("no trip " + orderNo);
	}

	/** Taps the row and answers the choice dialog with the button (AlertDialog.BUTTON_*). */
	public static void choose(MyTripListActivity list, String orderNo, int button) {
		click((ListView) list.findViewById(R.id.lv_myTripList), row(list, orderNo));
		// The choice dialog that the row click just showed must be the next alert.
		AlertDialog choice = TestServer.nextAlert();
		choice.getButton(button).performClick();
	}

	/** Home → My Trips → the trip's detail. */
	public static MyTripDetailActivity openDetail(ItemsActivity home, String orderNo) {
		// Each call opens a new list, so repeated calls never reuse an earlier list or detail
		// activity.
		MyTripListActivity list = openList(home);
		choose(list, orderNo, AlertDialog.BUTTON_POSITIVE);
		return TestServer.next(list, MyTripDetailActivity.class);
	}

	/** Home → My Trips → the trip → the screen of its item at this position. */
	public static <T extends Activity> T item(ItemsActivity home, String orderNo, int position, Class<T> cls) {
		MyTripDetailActivity detail = openDetail(home, orderNo);
		click((ListView) detail.findViewById(R.id.lv_myTripDetail), position);
		return TestServer.next(detail, cls);
	}

	/** Every text the view shows, each followed by "|" (the flight screen builds its views in code). */
	public static String texts(View v) {
		// Depth first: a TextView adds its own text and a "|", then any children follow in order.
		// For a layout holding TextViews "A" and "B" the result is "A|B|"; an empty TextView still
		// adds "|".
		StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	public static void click(ListView lv, int position) {
		// The row is built through the adapter because the list may not have laid out any
		// children, and the position is also passed as the item id.
		View row = lv.getAdapter().getView(position, null, lv);
		lv.performItemClick(row, position, position);
	}

	/** Waits for cond without running the main looper: only a download off the UI thread can meet it. */
	public static void offMain(BooleanSupplier cond, String what) throws InterruptedException {
		// Checks every 20 ms until TIMEOUT_MS has passed. Because the main looper never runs here,
		// nothing posted to the UI thread can make cond true.
		long end = System.currentTimeMillis() + TestServer.TIMEOUT_MS;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(what + " did not run off the UI thread");
			}
			Thread.sleep(20);
		}
	}

	/** Live threads of this name. */
	public static long threads(String name) {
		// Names are not unique, so this is a count across all live threads that callers compare,
		// not a single check for one thread.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(name)).count();
	}

	/** Waits until a job's download thread has quit: no more threads of its name live than before it. */
	public static void quit(String name, long before) {
		// Using at most the earlier count instead of exactly it means a thread left from before
		// the job does not stall the wait.
		TestServer.waitUntil(() -> threads(name) <= before, name + " to quit");
	}

	/** Opens the picker the caller just started, lets act choose, and hands its result back. */
	public static <T extends Activity> T pick(Activity caller, Class<T> cls, Consumer<T> act) {
		// Order matters: the started intent is taken first, the picker is built from it, act must
		// set its result, and only then is that result code and intent delivered to the caller as
		// its activity result.
		Intent started = TestServer.nextStarted(caller);
		T picker = Robolectric.buildActivity(cls, started).setup().get();
		act.accept(picker);
		ShadowActivity result = shadowOf(picker);
		shadowOf(caller).receiveResult(started, result.getResultCode(), result.getResultIntent());
		return picker;
	}
}
