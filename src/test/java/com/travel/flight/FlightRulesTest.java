/*
 * Checks the domestic flight helpers under Robolectric. flight() and flights() build a small fixed
 * set of three flights, and that set feeds the airline filter, the time and price comparators and
 * the lowest-fare decision. numbers() turns any result list into flight numbers joined by spaces,
 * so one assertion checks both content and order. The last test opens the remark screen with
 * twenty remarks and scrolls its list to the end and back. It then checks that text typed into a
 * row survives the scroll and is what the result intent carries.
 */
package com.travel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;

import com.travel.common.CommMethod;
import com.travel.comparator.ComparatorPrice;
import com.travel.comparator.ComparatorTimeAsc;
import com.travel.comparator.ComparatorTimeDesc;
import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.entity.Remark;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the domestic flight screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest {

	/**
	 * Builds a flight with exactly one cabin holding the fare, so the price comparator and
	 * getLowestPrice read that single cabin. The segment id is the flight number with a suffix, so
	 * a copy can be matched to its source.
	 */
	private static Flight flight(String no, String airline, String time, String price) {
		Cabin c = new Cabin();
		c.setFareAmount(price);
		c.setKey("K");
		Flight f = new Flight();
		f.setFlightNo(no);
		f.setAirLineCode(airline);
		f.setTimeStart(time);
		f.setSegmentId(no + "_20250310");
		f.getCabins().add(c);
		return f;
	}

	/**
	 * Returns a fresh mutable list on each call because the sort tests reorder it in place. The
	 * airline codes mix case ("CA" and "ca") so that the filter's case handling is exercised.
	 */
	private static ArrayList<Flight> flights() {
		return new ArrayList<Flight>(Arrays.asList(flight("CA1", "CA", "13:30", "990"),
				flight("MU1", "MU", "08:05", "620"), flight("CA2", "ca", "19:00", "1240")));
	}

	/**
	 * Appends a space after every number and trims the last one, so an empty list gives the empty
	 * string that the no-match filter case expects.
	 */
	private static String numbers(ArrayList<Flight> list) {
		StringBuilder sb = new StringBuilder();
		for (Flight f : list) {
			sb.append(f.getFlightNo()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void filterByAirKeepsOneAirlineOrAll() {
		ArrayList<Flight> list = flights();
		// CA2 matches "CA" despite its lower-case code, and the query "mu" matches MU1, so case is
		// ignored on both sides. An unknown airline gives an empty list, and "ALL" returns the
		// very same list object.
		assertEquals("CA1 CA2", numbers(CommMethod.filterByAir(list, "CA")));
		assertEquals("MU1", numbers(CommMethod.filterByAir(list, "mu")));
		assertEquals("", numbers(CommMethod.filterByAir(list, "CZ")));
		assertSame(list, CommMethod.filterByAir(list, "ALL"));
	}

	@Test
	public void comparatorsSortByDepartureAndFirstCabinPrice() {
		ArrayList<Flight> list = flights();
		// Departures of 08:05, 13:30 and 19:00 give MU1, CA1, CA2 in ascending order and the
		// reverse in descending order.
		Collections.sort(list, new ComparatorTimeAsc());
		assertEquals("MU1 CA1 CA2", numbers(list));
		Collections.sort(list, new ComparatorTimeDesc());
		assertEquals("CA2 CA1 MU1", numbers(list));
		// The first-cabin fares 620, 990 and 1240 order the flights the same way as their times,
		// so ascending price gives the same sequence as ascending time.
		assertEquals("MU1 CA1 CA2", numbers(ComparatorPrice.sortPrice(list, true)));
		assertEquals("CA2 CA1 MU1", numbers(ComparatorPrice.sortPrice(list, false)));
	}

	@Test
	public void cheaperFareDecisionComparesTheChosenFareWithTheLowest() {
		Flight chosen = flight("CA1", "CA", "13:30", "990");
		// The lowest of 990, 620 and 1240 is 620. With an empty list the chosen flight's own fare,
		// 990, comes back.
		assertEquals(620, FlightListActivity.getLowestPrice(flights(), chosen));
		assertEquals(990, FlightListActivity.getLowestPrice(new ArrayList<Flight>(), chosen));
		// The cheaper-fare view is shown only when the lowest fare is strictly below the chosen
		// one; equal fares hide it.
		assertTrue(CommMethod.isDisplayCheapestView(990, 620));
		assertFalse(CommMethod.isDisplayCheapestView(990, 990));
		// the chosen cabin keeps the segment id the booking key is made of
		Flight copy = CommMethod.GetNewFlight(chosen.getCabins().get(0), chosen);
		assertEquals("CA1_20250310", copy.getSegmentId());
		// The start date and the HH:mm departure are joined with all separators dropped into a
		// twelve-digit string.
		assertEquals("201503101330", CommMethod.getDateAndTime(dated(copy, "2015-03-10")));
	}

	@Test
	public void remarkScreenSubmitsTextTypedInARowScrolledAwayAndBack() {
		ArrayList<Remark> remarks = new ArrayList<Remark>();
		for (int i = 0; i < 20; i++) {
			Remark r = new Remark();
			r.setTitle_name("Remark " + i);
			r.setInList("false");
			remarks.add(r);
		}
		// The remarks travel under the "REMARK" key together with a request code. setup() takes
		// the activity through create, start and resume before the test looks up views.
		FlightGetRemarkActivity a = Robolectric.buildActivity(FlightGetRemarkActivity.class,
				new Intent().putExtra("REMARK", remarks).putExtra("request", 1)).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.lv_remark);
		((EditText) a.findViewById(0)).setText("CC01");
		// The list is 400 pixels high. Selecting row 19 and laying it out pushes the first row off
		// screen, and selecting row 0 brings it back. Typed text is at risk of loss while that
		// row's views are rebuilt.
		for (int row : new int[] { 19, 0 }) {
			lv.setSelection(row);
			lv.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
			lv.layout(0, 0, 320, 400);
		}
		assertEquals("CC01", ((EditText) a.findViewById(0)).getText().toString());
		// Confirming puts the remark list back into the result intent under the same key, with the
		// typed text as the first remark's submit content.
		a.btn_sure(null);
		ArrayList<?> sent = (ArrayList<?>) shadowOf(a).getResultIntent().getSerializableExtra("REMARK");
		assertEquals("CC01", ((Remark) sent.get(0)).getSubmitContent());
	}

	private static Flight dated(Flight f, String date) {
		f.setDateStart(date);
		return f;
	}
}
