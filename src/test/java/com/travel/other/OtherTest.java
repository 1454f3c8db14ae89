/*
 * Opens the other-product screens from the home's options menu and books through them with the
 * stub server. The helpers do this: open reaches ScheduleActivity and then a product screen, type
 * fills fields, alerts checks the message a submit tap raises, and submitted reads the booked
 * Sundries from the intent that submit starts. The rail test walks the screen's checks in the
 * order they fire. The meeting and meal test checks their own fields and where their values end
 * up. The last test calls ScheduleActivity's remark check and CommMethod's helpers directly, with
 * the default time zone pinned and then restored.
 */
package com.travel.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.common.CommMethod;
import com.travel.entity.Order;
import com.travel.entity.Remark;
import com.travel.entity.RemarkItem;
import com.travel.entity.Sundries;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripOthersActivity;
import com.travel.mytrip.Trips;
import com.travel.order.manage.OrderListDetailActivity;
import com.travel.train.Pick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other products (rail ticket, car charter, meeting, meal) from the home, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {

	/** Home → options menu "other products" → the product's row. */
	static <T extends Activity> T open(ItemsActivity home, int rowId, Class<T> cls) {
		// clickMenuItem takes the menu item's id, here 4, which opens the schedule screen. The
		// product row then opens the class asked for.
		shadowOf(home).clickMenuItem(4);
		ScheduleActivity schedule = TestServer.next(home, ScheduleActivity.class);
		schedule.findViewById(rowId).performClick();
		return TestServer.next(schedule, cls);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A valid submit starts the order-detail screen. The booked Order travels in the
	 * ORDER_MANAGE_DETAIL extra, and its first detail group's first entry is the Sundries.
	 */
	static Sundries submitted(Activity a, int buttonId) {
		a.findViewById(buttonId).performClick();
		Intent i = TestServer.nextStarted(a);
		assertEquals(OrderListDetailActivity.class.getName(), i.getComponent().getClassName());
		return (Sundries) ((Order) i.getSerializableExtra("ORDER_MANAGE_DETAIL")).getDetailOrders().get(0).get(0);
	}

	/**
	 * Pick.alert returns the next alert's message, which must be this string.
	 */
	static void alerts(Activity a, int buttonId, int text) {
		a.findViewById(buttonId).performClick();
		assertEquals(a.getString(text), Pick.alert());
	}

	@Test
	public void railTicketChecksItsFieldsAndBooks() {
		RailActivity rail = open(TestServer.signIn(), R.id.lay_other_rail, RailActivity.class);
		// The start date defaults to today, from SetDate(0). The start time defaults to
		// SetTime(8), which the last test shows reads eight hours past the local clock.
		assertEquals(CommMethod.SetDate(0), ((TextView) rail.findViewById(R.id.txt_other_startDate)).getText().toString());
		assertEquals(CommMethod.SetTime(8), ((TextView) rail.findViewById(R.id.txt_other_startTime)).getText().toString());
		// Each tap stops at the first empty field, in this order: from-city, to-city, remark,
		// name, start address, arrive address. The phone is filled without an alert step.
		alerts(rail, R.id.btnOtherRail, R.string.alert_fromCity);
		Pick.city(rail, R.id.lay_other_fromCity, "Beijing");
		alerts(rail, R.id.btnOtherRail, R.string.alert_toCity);
		Pick.city(rail, R.id.lay_other_toCity, "Shanghai");
		alerts(rail, R.id.btnOtherRail, R.string.alert_remark);
		Pick.remarks(rail, R.id.lay_other_remark);
		alerts(rail, R.id.btnOtherRail, R.string.alert_other_name);
		type(rail, R.id.et_other_name, "Zhang");
		alerts(rail, R.id.btnOtherRail, R.string.alert_other_statrAds);
		type(rail, R.id.et_other_startAds, "Gate 1");
		alerts(rail, R.id.btnOtherRail, R.string.alert_other_arriveAds);
		type(rail, R.id.et_other_arriveAds, "Exit 2");
		type(rail, R.id.et_other_phone, "13800138000");
		long threads = Trips.threads("handler_thread58");
		Sundries s = submitted(rail, R.id.btnOtherRail);
		Trips.quit("handler_thread58", threads);
		assertEquals("Rail ticket", s.getTypeName());
		// Spaces are dropped from the addresses, so "Gate 1" becomes "Gate1" and "Exit 2" becomes
		// "Exit2". Name and cities are kept as typed.
		assertEquals("Zhang Beijing Shanghai Gate1 Exit2", s.getName() + " " + s.getStartCity() + " " + s.getArriveCity()
				+ " " + s.getStartAdrs() + " " + s.getArriveAdrs());
		// Only the date and the hour digits of the start time are compared.
		assertEquals(CommMethod.SetDate(0) + " " + CommMethod.SetTime(8).substring(0, 2), s.getStartDate() + " " + s.getStartTime().substring(0, 2));
	}

	@Test
	public void meetingAndMealAskForTheirOwnFields() {
		ItemsActivity home = TestServer.signIn();
		MeetingActivity meeting = open(home, R.id.lay_other_meeting, MeetingActivity.class);
		alerts(meeting, R.id.btnOtherMeeting, R.string.alert_toCity);
		Pick.city(meeting, R.id.lay_other_toCity, "Beijing");
		meeting.findViewById(R.id.lay_other_remark).performClick();
		FlightGetRemarkActivity remark = TestServer.next(meeting, FlightGetRemarkActivity.class);
		// The remark screen's two inputs, with view ids 0 and 1, start empty for a meeting.
		assertEquals("", ((EditText) remark.findViewById(0)).getText() + "" + ((EditText) remark.findViewById(1)).getText());
		Pick.remarks(meeting, R.id.lay_other_remark);
		type(meeting, R.id.et_other_name, "Zhang");
		type(meeting, R.id.et_other_address, "Hall B");
		long threads = Trips.threads("handler_thread56");
		meeting.findViewById(R.id.btnOtherMeeting).performClick();
		Order booked = (Order) TestServer.nextStarted(meeting).getSerializableExtra("ORDER_MANAGE_DETAIL");
		Trips.quit("handler_thread56", threads);
		// The booked order is looked up in the trip list, and its first item opens the
		// other-product trip screen. There the meeting address "Hall B" shows as the departure
		// address "HallB".
		MyTripOthersActivity item = Trips.item(home, booked.getOrderNo(), 0, MyTripOthersActivity.class);
		assertEquals("HallB", ((TextView) item.findViewById(R.id.myTrip_otherDepAddress)).getText().toString());

		DinnerActivity meal = open(home, R.id.lay_other_dinner, DinnerActivity.class);
		Pick.city(meal, R.id.lay_other_toCity, "Guangzhou");
		Pick.remarks(meal, R.id.lay_other_remark);
		type(meal, R.id.et_other_name, "Zhang");
		// The meal screen skips the start-address check and alerts on the arrive address once
		// city, remark and name are set.
		alerts(meal, R.id.btnOtherDinner, R.string.alert_other_arriveAds);
		type(meal, R.id.et_other_arriveAds, "Hall A");
		Sundries s = submitted(meal, R.id.btnOtherDinner);
		// The city picked on the to-city row is stored as the meal's start city.
		assertEquals("Meal Zhang Guangzhou HallA", s.getTypeName() + " " + s.getName() + " " + s.getStartCity() + " " + s.getArriveAdrs());
	}

	/**
	 * Builds a one-based remark that is not picked from a list and has no items. input is the rule
	 * string that validateRemarkLength applies to content.
	 */
	static Remark remark(String title, String input, String content) {
		Remark r = new Remark();
		r.setIndex(1);
		r.setTitle_name(title);
		r.setInput(input);
		r.setInList("false");
		r.setSubmitContent(content);
		r.setItems(new ArrayList<RemarkItem>());
		return r;
	}

	@Test
	public void remarkValidationTimesAndJoins() {
		Intent i = new Intent().putExtra("IS_ADD_OTHER", false);
		ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class, i).setup().get();
		// Each case pairs a rule string and a content that breaks it with the expected message
		// key. For example, "23" with "ab1" gives can_not_number, and "123" with empty content
		// gives can_not_null.
		String[][] cases = { { "23", "ab1", "can_not_number" }, { "13", "ab", "can_not_character" },
				{ "12", "中文", "can_not_chinese" }, { "123", "", "can_not_null" } };
		for (String[] c : cases) {
			// The expected text is the remark title followed by the string found by its resource
			// name.
			String want = "Code" + a.getString(a.getResources().getIdentifier(c[2], "string", a.getPackageName()));
			assertEquals(want, a.validateRemarkLength(new ArrayList<Remark>(Arrays.asList(remark("Code", c[0], c[1])))));
		}
		// "abc" passes the character rules but has three characters where exactly four are
		// required, so the length message names 4.
		Remark sized = remark("Code", "1234", "abc");
		sized.setMinLength(4);
		sized.setMaxLength(4);
		assertEquals("Code" + a.getString(R.string.length_should_be) + "4" + a.getString(R.string.characters),
				a.validateRemarkLength(new ArrayList<Remark>(Arrays.asList(sized))));
		// Content that meets every rule gives an empty string.
		assertEquals("", a.validateRemarkLength(new ArrayList<Remark>(Arrays.asList(remark("Code", "1234", "CC01")))));

		Remark second = remark("Purpose", "1234", "a,b");
		second.setIndex(2);
		// Remarks are joined as index-content pairs separated by commas, with commas removed from
		// the content: "a,b" becomes "ab". A null list gives an empty string.
		assertEquals("1-CC01,2-ab", CommMethod.GetSubmitRemark(new ArrayList<Remark>(Arrays.asList(remark("Code", "1234", "CC01"), second))));
		assertEquals("", CommMethod.GetSubmitRemark(null));
		// The output puts each date before its time, though dates and times are passed separately.
		// Fixed fields are added after the twelfth argument and at the end.
		assertEquals("A,Li,Lei,X,Y,PEK,SHA,2025-03-10,08:00,2025-03-11,18:30,2,12,138,CNY,0", CommMethod.getSchedulePara("A", "Li",
				"Lei", "X", "Y", "PEK", "SHA", "2025-03-10", "2025-03-11", "08:00", "18:30", "2", "138"));

		TimeZone zone = TimeZone.getDefault();
		try {
			int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
			// Chooses an offset from -12 to +11 that puts the local clock at hour 20. For example,
			// UTC hour 10 gives (20 - 10 + 36) % 24 - 12 = 10, and UTC hour 23 gives -3. Eight
			// hours later the local hour is then 04 of the next day.
			int offset = (20 - hour + 36) % 24 - 12;
			// %+03d always writes a sign and two digits, as in GMT+10:00 or GMT-03:00.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
			assertEquals("04", CommMethod.SetTime(8).substring(0, 2));
		} finally {
			// The zone is restored even when the assertion fails, so later tests in the same JVM
			// see the real default.
			TimeZone.setDefault(zone);
		}
	}
}
