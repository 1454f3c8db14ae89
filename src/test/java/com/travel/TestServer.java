/*
 * Keeps two pieces of static state for all tests in a class loader: the server port, which makes
 * start idempotent, and the last alert returned, which lets nextAlert tell a fresh dialog from one
 * already handled. Screen changes go through nextStarted and next, which take the intent
 * Robolectric recorded and build the target activity with that same intent, so its extras arrive
 * as on a real start. Every wait ends in waitUntil, so one timeout and one polling rhythm apply
 * throughout.
 */
package com.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.travel.keshi.cn.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Test driver shared by every area's tests: the stand-in travel server and the way into the app.
 *
 *   start()                       starts stubserver.StubServer once (per class loader) on a free
 *                                 loopback port and points the app's directory setting
 *                                 (LoginActivity.directoryUrl) at it; returns the port.
 *   signIn()                      launches the app from SplashActivity, signs in as the sample
 *                                 traveller (SAMPLE_*) and returns the home ItemsActivity.
 *   signIn(company, id, pass)     the same with other credentials (e.g. LIMITED_ID, whose profile
 *                                 allows only trains), expecting the home.
 *   launch()                      Splash -> LoginActivity (not signed in yet).
 *   next(from, cls)               waits for from's next started activity, checks its class and
 *                                 creates it (Robolectric.buildActivity(cls, intent).setup()).
 *   nextStarted(from)             waits for from's next started Intent (without creating it).
 *   nextAlert()                   waits for a newly shown AlertDialog (not the waiting dialog, not
 *                                 the one it returned last); message(dialog) reads its message.
 *   nextToast()                   waits for a toast and returns its text.
 *   waitUntil(cond, what)         polls cond while running the main looper; fails after TIMEOUT.
 * The screens download on HandlerThreads, so every wait polls with a timeout while idling the main
 * looper (where dialog dismissals posted from those threads run).
 */
public class TestServer {

	/**
	 * Credentials and the customer id that the tests expect the stub server to accept and return
	 * for the sample traveller.
	 */
	public static final String COMPANY = "KESHI";
	public static final String SAMPLE_ID = "zhangsan";
	public static final String SAMPLE_PASSWORD = "123456";
	public static final String SAMPLE_CUSTOMER_ID = "C1001";
	public static final String LIMITED_ID = "lisi";
	public static final String LIMITED_PASSWORD = "654321";
	/**
	 * Thirty seconds per wait; with 20 ms sleeps that is about 1500 polling rounds before failing.
	 */
	public static final long TIMEOUT_MS = 30000;

	/**
	 * Zero means not started yet; StubServer.start(0) binds a free port and returns the one it
	 * got.
	 */
	private static int port;
	/**
	 * The alert nextAlert last returned, so a dialog still showing from an earlier step is not
	 * returned twice.
	 */
	private static Dialog lastAlert;

	/**
	 * Synchronized so the check and assignment of port happen together. If StubServer.start
	 * throws, port stays zero and a later call tries again.
	 */
	public static synchronized int start() {
		if (port == 0) {
			try {
				port = StubServer.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		// Assigned on every call, outside the port check, so each launch sets the login's
		// directory to this server.
		LoginActivity.directoryUrl = StubServer.baseUrl();
		return port;
	}

	public static LoginActivity launch() {
		start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Five seconds of simulated time cover the splash delay, which StartTest shows is passed
		// after two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return next(splash, LoginActivity.class);
	}

	public static ItemsActivity signIn() {
		return signIn(COMPANY, SAMPLE_ID, SAMPLE_PASSWORD);
	}

	/**
	 * Runs splash, login and home in order; fails inside next if the login starts anything other
	 * than ItemsActivity.
	 */
	public static ItemsActivity signIn(String company, String id, String password) {
		LoginActivity login = launch();
		fill(login, company, id, password, false);
		login.findViewById(R.id.btnLogin).performClick();
		return next(login, ItemsActivity.class);
	}

	/** Types the three fields and sets the remember box of the login screen. */
	public static void fill(Activity login, String company, String id, String password, boolean remember) {
		((EditText) login.findViewById(R.id.et_company)).setText(company);
		((EditText) login.findViewById(R.id.txtName)).setText(id);
		((EditText) login.findViewById(R.id.txtPass)).setText(password);
		((CheckBox) login.findViewById(R.id.cbIsRemeber)).setChecked(remember);
	}

	/**
	 * The one-element array lets the lambda hand out the intent. getNextStartedActivity removes
	 * the intent it returns, so successive calls yield started activities one by one in order.
	 */
	public static Intent nextStarted(Activity from) {
		final Intent[] found = new Intent[1];
		waitUntil(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null,
				"an activity started by " + from.getClass().getSimpleName());
		return found[0];
	}

	/**
	 * Compares the started component's class name with cls, then runs the new activity through
	 * setup (create, start, resume) with the intent it was started with.
	 */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = nextStarted(from);
		if (!cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getName() + " but started "
					+ intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static AlertDialog nextAlert() {
		final AlertDialog[] found = new AlertDialog[1];
		// ProgressDialog extends AlertDialog, so it is excluded to skip the waiting dialog; a null
		// decor-view parent means the dialog is no longer showing. Only the latest dialog is
		// inspected, so of two alerts shown together only the newer is found.
		waitUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d != lastAlert
					&& d.getWindow().getDecorView().getParent() != null) {
				found[0] = (AlertDialog) d;
			}
			return found[0] != null;
		}, "an alert dialog");
		lastAlert = found[0];
		return found[0];
	}

	public static String message(AlertDialog dialog) {
		// Null when the dialog has no message.
		CharSequence m = shadowOf(dialog).getMessage();
		return m == null ? null : m.toString();
	}

	/**
	 * Any toast shown earlier in the same test already satisfies this wait, because only the
	 * latest toast text is checked.
	 */
	public static String nextToast() {
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, "a toast");
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The deadline is fixed once at entry. The main looper is idled before each check so posted
	 * work runs first, and the condition is tested before the deadline, so one that holds when
	 * time runs out still passes.
	 */
	public static void waitUntil(BooleanSupplier cond, String what) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			// Runs everything now queued on the main looper, including dismissals posted from
			// HandlerThreads.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// Gives the background download threads time to progress between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
