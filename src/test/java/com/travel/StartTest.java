/*
 * Drives the start of the app under Robolectric: the splash, sign-in and its refusals, the
 * remember-me setting, the exit confirmation from the home, and cancelling the delete popup. Each
 * test reaches its screen through TestServer, which starts StubServer, points the login at it and
 * chains screens by the intents they start. Assertions mostly read GlobalActivity, the application
 * object that a successful sign-in fills with the profile, language and city lists. Waits poll the
 * main looper, because the screens download on other threads and post their results back to it.
 */
package com.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.travel.common.CommFinalKey;
import com.travel.common.CommMethod;
import com.travel.download.HttpDownloader;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Start, sign-in, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Resolves the resource against the running context, so expected alert texts follow the test's
	 * locale instead of being written out.
	 */
	private static String str(Context c, int id) {
		return c.getString(id);
	}

	@Test
	public void splashOpensLoginAndFinishes() {
		// Starts the server and sets LoginActivity.directoryUrl before any screen exists, since
		// the splash leads to the login.
		TestServer.start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Right after setup nothing has been started; the login only appears once two seconds of
		// main-looper time pass, so the switch waits on queued main-looper work.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Fails unless the intent the splash started targets LoginActivity.
		TestServer.next(splash, LoginActivity.class);
		assertTrue(splash.isFinishing());
	}

	/**
	 * Depth-first walk appending each non-empty TextView text in brackets; subclasses such as
	 * EditText and Button count too. The loop re-checks instanceof, so a leaf view ends the
	 * recursion at once. Example: a title "Flights" beside an empty label yields " [Flights]".
	 */
	private static void collect(View v, StringBuilder out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(" [").append(((TextView) v).getText()).append(']');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Also the README's "run the app": prints what the home shows after signing in. */
	@Test
	public void signInSetsWhatEveryScreenReads() {
		ItemsActivity home = TestServer.signIn();
		StringBuilder shown = new StringBuilder();
		collect(home.getWindow().getDecorView(), shown);
		System.out.println("Signed in as " + TestServer.SAMPLE_ID + " on " + StubServer.baseUrl() + "; home shows:" + shown);
		GlobalActivity g = (GlobalActivity) home.getApplication();
		// The company address that sign-in leaves in HttpDownloader is the stub's base URL as
		// well, so requests made through that field reach the same server.
		assertEquals(StubServer.baseUrl(), HttpDownloader.companyUrl);
		assertEquals(TestServer.SAMPLE_CUSTOMER_ID, g.getCustomID());
		// The default test locale yields "EN"; the zh-rCN test below expects "CN" from the same
		// sign-in.
		assertEquals("EN", g.getLanguage());
		assertEquals("张三", g.getProfile().getCustomerCN());
		assertEquals("true", g.getProfile().getIsTrain());
		assertEquals("Cost centre", g.getProfile().getRemarks().get(0).getTitle_name());
		// Checks iteration order, not just content: the hot-city group must be the first key of
		// getCitys().
		assertEquals("Hot", g.getCitys().keySet().iterator().next());
		assertEquals("PEK", g.getCitys().get("Hot").get(0).getCode());
		assertEquals("HKG", g.getAirports().get("H").get(0).getCode());
		assertEquals("上海", g.getTrainCitys().get("Hot").get(1).getNameCn());
		assertEquals("SHA", g.getHotelCitys().get("Hot").get(1).getThree());
		// The waiting dialog is closed by work posted to the main looper, which waitUntil idles,
		// so the test ends only after that dismissal has run.
		TestServer.waitUntil(() -> !CommMethod.pd.isShowing(), "the waiting dialog closed");
	}

	/**
	 * The qualifier switches the device locale; sign-in then picks the Chinese language code and
	 * the Chinese hot-group key.
	 */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseDeviceSignsInWithCN() {
		GlobalActivity g = (GlobalActivity) TestServer.signIn().getApplication();
		assertEquals("CN", g.getLanguage());
		assertEquals("热门", g.getCitys().keySet().iterator().next());
	}

	@Test
	public void signInRefusals() {
		LoginActivity login = TestServer.launch();
		// Each cases row holds one expected alert; the matching input row leaves exactly that
		// field empty, in the order company, id, password.
		int[][] cases = { { R.string.alert_com }, { R.string.alert_id }, { R.string.alert_pwd } };
		String[][] input = { { "", "zhangsan", "1" }, { "KESHI", "", "1" }, { "KESHI", "zhangsan", "" } };
		for (int i = 0; i < cases.length; i++) {
			TestServer.fill(login, input[i][0], input[i][1], input[i][2], false);
			login.findViewById(R.id.btnLogin).performClick();
			android.app.AlertDialog a = TestServer.nextAlert();
			assertEquals(str(login, cases[i][0]), TestServer.message(a));
			// Dismissing detaches the dialog's window; nextAlert accepts only an attached dialog
			// other than the last one returned, so the next round must see a new alert.
			a.dismiss();
		}
		// A wrong password and an unknown company both end in the same failure message.
		String[][] refused = { { "KESHI", "zhangsan", "wrong" }, { "NOBODY", "zhangsan", "123456" } };
		for (String[] r : refused) {
			TestServer.fill(login, r[0], r[1], r[2], false);
			login.findViewById(R.id.btnLogin).performClick();
			android.app.AlertDialog a = TestServer.nextAlert();
			assertEquals(str(login, R.string.alert_loginFailure), TestServer.message(a));
			// The waiting dialog must be gone before the next round refills the fields and clicks
			// again.
			TestServer.waitUntil(() -> !CommMethod.pd.isShowing(), "the waiting dialog closed");
			a.dismiss();
		}
		// After all five refusals no screen was started and no customer id was stored.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(((GlobalActivity) login.getApplication()).getCustomID());
	}

	@Test
	public void rememberMeKeepsTheSettings() {
		LoginActivity login = TestServer.launch();
		// A setting unrelated to login is written first; the end of the test checks that signing
		// in without remember keeps it.
		SharedPreferences sp = login.getSharedPreferences(CommFinalKey.GLOBAL_SHARED, Context.MODE_PRIVATE);
		sp.edit().putString(CommFinalKey.DEFAULT_FROM_CITY, "Beijing").commit();
		TestServer.fill(login, TestServer.COMPANY, TestServer.SAMPLE_ID, TestServer.SAMPLE_PASSWORD, true);
		login.findViewById(R.id.btnLogin).performClick();
		TestServer.next(login, ItemsActivity.class);
		// With the box ticked, the password is stored in the shared settings.
		assertEquals(TestServer.SAMPLE_PASSWORD, sp.getString(CommFinalKey.LOGIN_PASS, null));

		// A second launch shows the remembered id and company in the fields.
		login = TestServer.launch();
		assertEquals(TestServer.SAMPLE_ID, ((EditText) login.findViewById(R.id.txtName)).getText().toString());
		assertEquals(TestServer.COMPANY, ((EditText) login.findViewById(R.id.et_company)).getText().toString());
		TestServer.fill(login, TestServer.COMPANY, TestServer.SAMPLE_ID, TestServer.SAMPLE_PASSWORD, false);
		login.findViewById(R.id.btnLogin).performClick();
		TestServer.next(login, ItemsActivity.class);
		// Unticking removes the login keys while the other setting survives.
		assertFalse(sp.contains(CommFinalKey.LOGIN_ID));
		assertFalse(sp.contains(CommFinalKey.IS_REMEMBER));
		assertEquals("Beijing", sp.getString(CommFinalKey.DEFAULT_FROM_CITY, null));
	}

	@Test
	public void backOnHomeAsksToExit() {
		ItemsActivity home = TestServer.signIn();
		// A full key press, down then up, opens the exit screen as a separate activity; the home
		// is not finished by it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ExitActivity exit = TestServer.next(home, ExitActivity.class);
		assertFalse(home.isFinishing());
		// Cancel finishes only the exit screen; the home stays open.
		exit.findViewById(R.id.exitbutton_cancel).performClick();
		assertTrue(exit.isFinishing());
		assertFalse(home.isFinishing());
		// Calls the home's back-button handler directly with a null view; it opens the same exit
		// screen as the key.
		home.btn_back(null);
		exit = TestServer.next(home, ExitActivity.class);
		exit.findViewById(R.id.exitbutton_delete).performClick();
		assertTrue(exit.isFinishing());
	}

	/** Confirming is MyTripsTest's delete; cancelling answers nothing, so nothing is deleted. */
	@Test
	public void deletePopupCancelAnswersNothing() {
		// The popup is built with the request extra a caller passes.
		Intent request = new Intent().putExtra("request", 0);
		DialogPopupView popup = Robolectric.buildActivity(DialogPopupView.class, request).setup().get();
		popup.findViewById(R.id.exitbutton_cancel).performClick();
		assertTrue(popup.isFinishing());
		// Cancelling finishes without setting any result intent.
		assertNull(shadowOf(popup).getResultIntent());
	}
}
