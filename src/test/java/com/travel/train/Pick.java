/*
 * Test helpers that answer the screens a caller opens. Each one finds the started intent, builds
 * the picker activity with Robolectric, acts on it, and then hands its result back to the caller
 * with the same intent. Other helpers read and dismiss alerts and choose items from list dialogs.
 */
package com.travel.train;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.CityActivity;
import com.travel.TestServer;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.keshi.cn.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Answers the pickers a screen opens (the city list, the remark screen) and its alerts. */
public class Pick {

	/** Waits for the next alert, dismisses it and returns its message. */
	public static String alert() {
		// The dialog is dismissed first; its message is still read from it afterwards.
		AlertDialog d = TestServer.nextAlert();
		d.dismiss();
		return TestServer.message(d);
	}

	/** Chooses an item of the list dialog that the last tap showed. */
	public static void item(int which) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Fails with a message if the last tap left no dialog showing, so a stale dialog is never
		// clicked.
		assertTrue("the tap showed no dialog", d.isShowing());
		shadowOf(d).clickOnItem(which);
	}

	/** Taps the row, finds the city by its shown name in the city list and hands the choice back. */
	public static void city(Activity caller, int rowId, String name) {
		caller.findViewById(rowId).performClick();
		Intent sent = TestServer.nextStarted(caller);
		CityActivity city = Robolectric.buildActivity(CityActivity.class, sent).setup().get();
		((EditText) city.findViewById(R.id.et_cityname)).setText(name);
		// Typing the name first narrows the city list before the rows are searched.
		ListView lv = (ListView) city.findViewById(R.id.lv_city_content);
		// Stops as soon as a click finishes the city screen, so only the first matching row is
		// chosen.
		for (int p = 0; p < lv.getAdapter().getCount() && !city.isFinishing(); p++) {
			click(lv.getAdapter().getView(p, null, lv), name);
		}
		// Passes the city screen's result code and intent to the caller, as if that screen had
		// returned.
		shadowOf(caller).receiveResult(sent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
	}

	private static void click(View v, String name) {
		// Taps only a TextView whose whole text equals the name and that has its own click
		// listener; any other view group is searched through its children.
		if (v instanceof TextView && name.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
			v.performClick();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				click(((ViewGroup) v).getChildAt(i), name);
			}
		}
	}

	/** Taps the remark row, takes each list remark's first choice and confirms the remark screen. */
	public static void remarks(Activity caller, int rowId) {
		caller.findViewById(rowId).performClick();
		Intent sent = TestServer.nextStarted(caller);
		FlightGetRemarkActivity remark = Robolectric.buildActivity(FlightGetRemarkActivity.class, sent).setup().get();
		ListView lv = (ListView) remark.findViewById(R.id.lv_remark);
		// Walks the laid-out rows; a visible choose button marks a remark that is picked from a
		// list.
		for (int i = 0; i < lv.getChildCount(); i++) {
			View choose = lv.getChildAt(i).findViewById(R.id.img_btn);
			if (choose.getVisibility() == View.VISIBLE) {
				choose.performClick();
				// The tap opens a list dialog, and its first item is chosen.
				item(0);
			}
		}
		// Confirms the remark screen directly, passing null for the view.
		remark.btn_sure(null);
		shadowOf(caller).receiveResult(sent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
	}
}
