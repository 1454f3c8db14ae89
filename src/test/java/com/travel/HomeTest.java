/*
 * Robolectric tests that drive the signed-in home screen through TestServer. They cover tile
 * navigation for a full and a limited profile, the options menu, default cities carried into later
 * search screens, and the city picker's list, index strip and search. The helpers pick and choose
 * replay a round trip through CityActivity: they build the picker from the intent the caller
 * started and pass its result code and intent back to the caller.
 */
package com.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.common.CommFinal;
import com.travel.entity.DataModel;
import com.travel.global.GlobalActivity;
import com.travel.hotel.HotelSearchActivity;
import com.travel.intl_flight.IntlFlightSearchActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripListActivity;
import com.travel.news.NewsSearchActivity;
import com.travel.other.ScheduleActivity;
import com.travel.setting.SettingActivity;
import com.travel.train.TrainSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home tiles, options menu, default settings, city picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Class name of the intent's explicit target, used to compare started screens by name.
	 */
	private static String component(Intent i) {
		return i.getComponent().getClassName();
	}

	@Test
	public void tilesFollowTheProfile() {
		// Default account: the train tile opens train search, and the trips tile loads the trip
		// list, whose first order number is checked.
		ItemsActivity home = TestServer.signIn();
		home.findViewById(R.id.lay_item_train).performClick();
		assertEquals(TrainSearchActivity.class.getName(), component(TestServer.nextStarted(home)));
		home.findViewById(R.id.lay_item_myTrips).performClick();
		TestServer.next(home, MyTripListActivity.class);
		assertEquals("TR100001", ((GlobalActivity) home.getApplication()).getTripViews().get(0).getOrderNo());

		// Limited account: the hotel tile gives a no_this_way alert and starts nothing, and the
		// trips tile reports an empty list.
		home = TestServer.signIn(TestServer.COMPANY, TestServer.LIMITED_ID, TestServer.LIMITED_PASSWORD);
		home.findViewById(R.id.lay_item_hotel).performClick();
		assertEquals(home.getString(R.string.no_this_way), TestServer.message(TestServer.nextAlert()));
		ShadowDialog.getLatestDialog().dismiss();
		// A refused tile must leave no started activity pending.
		assertNull(shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.lay_item_myTrips).performClick();
		assertEquals(home.getString(R.string.alert_list_none), TestServer.message(TestServer.nextAlert()));
	}

	@Test
	public void optionsMenuOpensOneScreenPerItem() {
		ItemsActivity home = TestServer.signIn();
		Menu menu = shadowOf(home).getOptionsMenu();
		// Four entries, in the order checked below: news, schedule, settings, exit.
		assertEquals(4, menu.size());
		Object[][] items = { { menu.getItem(0), NewsSearchActivity.class }, { menu.getItem(1), ScheduleActivity.class },
				{ menu.getItem(2), SettingActivity.class }, { menu.getItem(3), ExitActivity.class } };
		for (Object[] item : items) {
			shadowOf(home).clickMenuItem(((android.view.MenuItem) item[0]).getItemId());
			assertEquals(((Class<?>) item[1]).getName(), component(TestServer.nextStarted(home)));
			// Checks that each click starts exactly one screen and leaves nothing else pending.
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	/** Picks the entry at index of group key in a CityActivity and returns its result intent. */
	private static Intent pick(CityActivity city, int group, int index) {
		ListView lv = (ListView) city.findViewById(R.id.lv_city_content);
		// Each adapter row is one group, and its second child holds that group's entries.
		ViewGroup row = (ViewGroup) lv.getAdapter().getView(group, null, lv);
		LinearLayout names = (LinearLayout) row.getChildAt(1);
		// Entries sit at even child indexes, so entry 1 is child 2; clicking one must finish the
		// picker with a result.
		names.getChildAt(index * 2).performClick();
		assertTrue(city.isFinishing());
		return shadowOf(city).getResultIntent();
	}

	/** Opens the picker from row, picks and hands the result back to the caller. */
	private static void choose(Activity caller, int row, int group, int index) {
		caller.findViewById(row).performClick();
		Intent request = TestServer.nextStarted(caller);
		// Building the picker from the exact intent the caller started keeps its request extra,
		// which the picker returns as its result code.
		CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
		Intent result = pick(city, group, index);
		// Hands the picker's code and intent back to the caller as if the picker had finished on
		// top of it.
		shadowOf(caller).receiveResult(request, shadowOf(city).getResultCode(), result);
	}

	@Test
	public void defaultCitiesAreKeptAndPrefilled() {
		ItemsActivity home = TestServer.signIn();
		// moreItems(null) opens the dialog whose settings button leads to SettingActivity.
		home.moreItems(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_setting).performClick();
		SettingActivity setting = TestServer.next(home, SettingActivity.class);
		// Group 0, entry 1 sets the departure city to Shanghai, and group 0, entry 0 sets the home
		// city to Beijing, as the later asserts show.
		choose(setting, R.id.lay_default_city_from, 0, 1);
		choose(setting, R.id.lay_default_city_live, 0, 0);
		assertEquals("Shanghai", ((TextView) setting.findViewById(R.id.txt_default_FromCity)).getText().toString());
		setting.findViewById(R.id.btn_default_sure).performClick();
		Intent back = TestServer.nextStarted(setting);
		assertEquals(ItemsActivity.class.getName(), component(back));
		// Confirming returns to ItemsActivity with CLEAR_TOP set, which clears the screens above
		// it.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// A new SettingActivity still shows the choices, so they were stored and not just held by
		// the old instance.
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("Shanghai", ((TextView) setting.findViewById(R.id.txt_default_FromCity)).getText().toString());
		assertEquals("Beijing", ((TextView) setting.findViewById(R.id.txt_default_liveCity)).getText().toString());
		// The stored cities fill in the departure city of international flight search and the city
		// of hotel search.
		home.findViewById(R.id.lay_item_intl_flight).performClick();
		Activity intl = TestServer.next(home, IntlFlightSearchActivity.class);
		assertEquals("Shanghai", ((TextView) intl.findViewById(R.id.txtCityFrom)).getText().toString());
		home.findViewById(R.id.lay_item_hotel).performClick();
		Activity hotel = TestServer.next(home, HotelSearchActivity.class);
		assertEquals("Beijing", ((TextView) hotel.findViewById(R.id.h_search_txtCity)).getText().toString());
		// The stored codes are read straight from the GLOBAL_SHARED preferences under their keys.
		assertEquals("SHA", setting.getSharedPreferences("GLOBAL_SHARED", Context.MODE_PRIVATE).getString("DEFAULT_FORM_CITY_CODE", null));
		assertEquals("0101", setting.getSharedPreferences("GLOBAL_SHARED", Context.MODE_PRIVATE).getString("number", null));
		assertEquals("PEK", setting.getSharedPreferences("GLOBAL_SHARED", Context.MODE_PRIVATE).getString("three", null));
	}

	@Test
	public void cityPickerListsSearchesAndIndexes() {
		TestServer.signIn();
		// The request extra is the view id of the calling row; the picker returns it as its result
		// code.
		Intent request = new Intent().putExtra("request", R.id.lay_trainCity_from);
		CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
		ListView lv = (ListView) city.findViewById(R.id.lv_city_content);
		// The unfiltered list has seven groups.
		assertEquals(7, lv.getAdapter().getCount());

		LinearLayout index = (LinearLayout) city.findViewById(R.id.lay_city_index);
		View strip = index.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Touch point in the middle of the sixth of seven index slots; with a 700 px strip, y = 8
		// + 550 = 558, and group 5 becomes selected.
		float y = 8 + strip.getHeight() * 5.5f / 7;
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(5, lv.getSelectedItemPosition());

		((EditText) city.findViewById(R.id.et_cityname)).setText("nan");
		// After typing "nan", group 4, entry 0 is Nanjing; the result's code carries the Chinese
		// name and its name the English one.
		Intent result = pick(city, 4, 0);
		assertEquals(R.id.lay_trainCity_from, shadowOf(city).getResultCode());
		assertEquals("南京", ((DataModel) result.getSerializableExtra("FROM_CITY")).getCode());
		assertEquals("Nanjing", ((DataModel) result.getSerializableExtra("FROM_CITY")).getName());
	}
}
