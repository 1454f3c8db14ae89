/*
 * Checks flight status search, reached from the home's menu: searching by route lists today's
 * flights, which can be refreshed and opened, and searching by flight number opens the flight and
 * then the flight that precedes it. Pick reads the next alert's message and chooses cities; Trips
 * taps rows and tracks the refresh's download thread. Each test signs in again and opens its own
 * search screen.
 */
package com.travel.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.common.CommMethod;
import com.travel.entity.News;
import com.travel.keshi.cn.R;
import com.travel.mytrip.Trips;
import com.travel.train.Pick;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flight status by route or flight number from the home, the list and the preceding flight. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	static NewsSearchActivity open(ItemsActivity home) {
		// Menu item 3 of the home is the flight status entry, so this depends on the order of the
		// home menu.
		shadowOf(home).clickMenuItem(3);
		return TestServer.next(home, NewsSearchActivity.class);
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void routeSearchListsTodaysFlightsThatRefreshAndOpen() {
		NewsSearchActivity search = open(TestServer.signIn());
		// Validation runs in order: with no start city the search alerts about the start, then
		// with a start but no arrival it alerts about the arrival.
		search.findViewById(R.id.btnNewsSearch).performClick();
		assertEquals(search.getString(R.string.alert_news_start), Pick.alert());
		Pick.city(search, R.id.lay_news_start, "Beijing");
		search.findViewById(R.id.btnNewsSearch).performClick();
		assertEquals(search.getString(R.string.alert_news_arrive), Pick.alert());
		Pick.city(search, R.id.lay_news_arrive, "Shanghai");
		search.findViewById(R.id.btnNewsSearch).performClick();
		NewsListActivity list = TestServer.next(search, NewsListActivity.class);
		// The list defaults to the current date.
		assertEquals(LocalDate.now().toString(), text(list, R.id.news_date));
		ListView lv = (ListView) list.findViewById(R.id.lv_news);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			shown.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.news_tv_flightNo)).getText().toString());
		}
		assertEquals(Arrays.asList("CA1501", "MU5102", "HO1252"), shown);

		// The observer only records a change once list.list is a different object from before, so
		// a refresh that changed the old list in place would not count.
		ArrayList<News> before = list.list;
		boolean[] told = { false };
		lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0] |= list.list != before;
			}
		});
		long threads = Trips.threads("handler_thread51");
		// The refresh handler is called directly with a null view.
		list.btn_Refresh(null);
		// Waits for the change notice and for the progress dialog to close, so the refresh has
		// fully finished before the thread check.
		TestServer.waitUntil(() -> told[0] && !CommMethod.pd.isShowing(), "the adapter told of the refreshed list");
		Trips.quit("handler_thread51", threads);

		// Position 1 is MU5102 from the list checked above.
		Trips.click(lv, 1);
		NewsSearchDetailActivity detail = TestServer.next(list, NewsSearchDetailActivity.class);
		assertEquals("MU5102 Beijing T2 09:00 09:45 C21", text(detail, R.id.tv_flightnum) + " " + text(detail, R.id.dep_tv_term)
				+ " " + text(detail, R.id.dep_tv_plantime) + " " + text(detail, R.id.dep_tv_auttime) + " "
				+ text(detail, R.id.dep_tv_boradingGatenum));
		// MU5102 has no preceding flight, so its button cannot be clicked.
		assertFalse(detail.findViewById(R.id.btn_preflight).isClickable());
	}

	@Test
	public void flightNumberSearchShowsTheFlightAndItsPrecedingFlight() {
		NewsSearchActivity search = open(TestServer.signIn());
		((RadioGroup) search.findViewById(R.id.radioGroup)).check(R.id.radio_flight);
		((EditText) search.findViewById(R.id.news_flightNo)).setText("XX999");
		// An unknown flight number gives the error alert and no detail screen.
		search.findViewById(R.id.btnNewsSearch).performClick();
		assertEquals(search.getString(R.string.alert_news_error), Pick.alert());

		((EditText) search.findViewById(R.id.news_flightNo)).setText("ca1502");
		search.findViewById(R.id.btnNewsSearch).performClick();
		NewsSearchDetailActivity detail = TestServer.next(search, NewsSearchDetailActivity.class);
		assertEquals("CA1502 Shanghai T2 Beijing T3", text(detail, R.id.tv_flightnum) + " " + text(detail, R.id.dep_tv_term)
				+ " " + text(detail, R.id.dst_tv_term));
		assertTrue(detail.findViewById(R.id.btn_preflight).isClickable());
		detail.findViewById(R.id.btn_preflight).performClick();
		// The preceding flight opens another detail screen of the same class, for CA1501, which
		// has no preceding flight of its own.
		NewsSearchDetailActivity pre = TestServer.next(detail, NewsSearchDetailActivity.class);
		assertEquals("CA1501 10:15 10:20 16", text(pre, R.id.tv_flightnum) + " " + text(pre, R.id.dst_tv_plantime) + " "
				+ text(pre, R.id.dst_tv_auttime) + " " + text(pre, R.id.dst_tv_carouselnum));
		assertFalse(pre.findViewById(R.id.btn_preflight).isClickable());
	}
}
