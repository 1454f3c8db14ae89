/*
 * Static helpers that show a non-cancellable spinner, kept in pd, and an alert with one button.
 */
package com.travel.util.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.travel.keshi.cn.R;

/**
 * Waiting and alert dialogs of the international flight screens, as CommMethod's.
 */
public class ShowDialogUtil {
	/**
	 * The latest waiting dialog; each showDialog call replaces it.
	 */
	public static ProgressDialog pd;

	/**
	 * 弹出框(等待用)
	 */
	public static void showDialog(Context context) {
		pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setTitle(R.string.alert_wait);
		// Not cancellable, so only a dismiss on pd closes it; the code that started the wait has
		// to do that.
		pd.setCancelable(false);
		pd.show();
	}

	/**
	 * 弹出框(错误提示用)
	 */
	public static void ShowAlert(String message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle(R.string.dialog_alert).setMessage(message)
				.setPositiveButton(R.string.dialog_sure, null);
		builder.create().show();
	}
}
