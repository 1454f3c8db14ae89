/*
 * Keeps a single static Toast and cancels the previous one before showing the next.
 */
package com.travel.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast shared by every caller: a new message replaces the one showing instead of queueing
 * behind it. duration is a Toast duration (0 = short).
 */
public class CustomToast {

	private static Toast mToast;

	public static void showToast(Context context, String text, int duration) {
		if (mToast != null) {
			mToast.cancel();
		}
		// Uses the application context, so the stored toast does not keep the caller's activity
		// alive.
		mToast = Toast.makeText(context.getApplicationContext(), text, duration);
		mToast.show();
	}
}
