/*
 * Base class for the app's screens, holding shared navigation, network, language and
 * form-validation helpers. Navigation helpers build an intent, start the target and set a slide
 * transition with overridePendingTransition right after, as that call requires. toAboveView passes
 * one int both as the "request" extra and as the request code, so the child can read which view
 * opened it and onActivityResult gets the same number back. validateRemarkLength returns the first
 * error message it finds, or "" when every remark passes. The lifecycle overrides call super and
 * then notify AnalysisModule or ApplicationStateMonitor.
 */
package com.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.travel.download.HttpDownloader;
import com.travel.entity.Remark;
import com.travel.entity.RemarkItem;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Instrumented
public class BaseActivity extends Activity implements TraceFieldInterface {

	/**
	 * 退出
	 * 
	 * @param context
	 *            context
	 */
	public void exit(Context context) {
		// Starts ExitActivity but leaves this activity running.
		Intent it = new Intent();
		it.setClass(context, ExitActivity.class);
		startActivity(it);
	}

	/**
	 * Only sets the transition, so it works only when called right after finish or startActivity.
	 */
	public void back() {
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	public void into() {
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void goHome(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ItemsActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if ItemsActivity is already on the stack, the activities
		// above it are closed instead of a new copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void toNextView(Context context, Class<?> toClass, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, toClass);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/*
	 * 启动子activity的公用，int:compared
	 * 
	 * @bundle:供需要有参数的时候用
	 */
	public void toAboveView(Context context, Class<?> toClass, int compared) {
		Intent intent = new Intent();
		// The same int goes in as both the extra and the request code.
		intent.putExtra("request", compared);
		intent.setClass(context, toClass);
		startActivityForResult(intent, compared);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	// 重载
	public void toAboveView(Context context, Class<?> toClass, int compared,
			Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Written after putExtras, so this value replaces any "request" key in the bundle.
		intent.putExtra("request", compared);
		intent.setClass(context, toClass);
		startActivityForResult(intent, compared);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 从网上下载XML
	 * 
	 * @param urlStr
	 *            网址
	 */
	public String DownLoadXML(String urlStr) {
		String xml;
		// With no network the result is the marker string "NET_NUAVAILABLE", not XML, so callers
		// must test for it before parsing.
		if (!isNetworkAvailable()) {
			xml = "NET_NUAVAILABLE";
		} else {
			xml = HttpDownloader.download(urlStr);
		}
		return xml;
	}

	/**
	 * 网络是否可用
	 * 
	 * @return 如果用返回true 否则flase
	 */
	public boolean isNetworkAvailable() {
		boolean available = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no default connection, and the method returns false.
		if (cm.getActiveNetworkInfo() != null) {
			available = cm.getActiveNetworkInfo().isAvailable();
		}
		return available;
	}

	/**
	 * 返回按钮点击事件
	 * */
	public void btn_back(View v) {
		finish();
		back();
	}
	/**
	 * 回到首页
	 */
	public void btn_home(View v) {
		goHome(BaseActivity.this);
		back();
	}

	/**
	 * 判断语言包类型，是否中文
	 */
	public boolean isCN() {
		// Only an exact, case-sensitive "CN" counts; null or "cn" give false.
		String currLanguage = ((GlobalActivity) getApplication()).getLanguage();
		if ("CN".equals(currLanguage)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 验证备注合法性
	 */
	public String validateRemarkLength(ArrayList<Remark> controlList) {
		if (null != controlList) {// 判断是否有控件
			String msg = "";
			for (Remark remark : controlList) {// 循环取出每个控件中的值
				String submitContent = remark.getSubmitContent();
				// Null content is treated as "", so the later length and equals calls have a value
				// to work on.
				submitContent = (submitContent == null ? "" : submitContent);
				String controlTitleName = remark.getTitle_name();
				// When getInput is null, the empty check and all three character checks are
				// skipped.
				if (remark.getInput() != null
						&& !remark.getInput().contains("4")
						&& TextUtils.isEmpty(submitContent)) {// 不能为空
					msg = controlTitleName
							+ getResources().getString(R.string.can_not_null);
					return msg;
				}

				if (remark.getInput() != null) {
					if (!remark.getInput().contains("1")) {// 不能含数字
						// The lookahead makes matches() succeed for any string holding a digit
						// anywhere, e.g. "ab3" fails when "1" is absent.
						Pattern p = Pattern.compile("^(?=.*[0-9]).*$");
						Matcher m = p.matcher(submitContent);
						if (m.matches()) {
							msg = controlTitleName
									+ getResources().getString(
											R.string.can_not_number);
							return msg;
						}
					}
					if (!remark.getInput().contains("2")) {// 不能含字母
						// The character class also includes the comma, so content containing a
						// comma is rejected here as well.
						Pattern p = Pattern.compile("^(?=.*[a-z,A-Z]).*$");
						Matcher m = p.matcher(submitContent);
						if (m.matches()) {
							msg = controlTitleName
									+ getResources().getString(
											R.string.can_not_character);
							return msg;
						}
					}
					if (!remark.getInput().contains("3")) {// 不能含汉字
						// The range U+4E00 to U+9FA5 covers the CJK unified ideographs.
						Pattern p = Pattern.compile("^(?=.*[\u4E00-\u9FA5]).*$");
						Matcher m = p.matcher(submitContent);
						if (m.matches()) {
							msg = controlTitleName
									+ getResources().getString(
											R.string.can_not_chinese);
							return msg;
						}
					}
				}

				boolean same = false;
				// 如果是下拉框
				if ("true".equals(remark.getInList())) {// 判断下拉是不是系统数据
					ArrayList<RemarkItem> remarkItems = remark.getItems();
					for (RemarkItem remarkItem : remarkItems) {
						if (submitContent.equals(remarkItem.getKey())
								|| submitContent.equals(remarkItem.getValue())) {
							same = true;
							break;
						}
					}
					if (!same) {
						msg = submitContent
								+ getResources().getString(
										R.string.remark_not_there)
								+ controlTitleName
								+ getResources().getString(
										R.string.remark_not_in_list);
						return msg;
					}
				}
				// 如果长度都是0则说明不用判断长度
				int minLen = remark.getMinLength();
				int maxLen = remark.getMaxLength();
				int submitLength = submitContent.length();
				if ((minLen != 0 || maxLen != 0)) {
					if (minLen != maxLen) {// 如果min和max不想等,则需要使用true(min<=len<=max)判断
						if (submitLength < minLen || submitLength > maxLen) {
							msg = controlTitleName
									+ getResources().getString(
											R.string.length_should_be_between)
									+ minLen + "~" + maxLen;
							return msg;
						}
					} else {
						if (submitLength != maxLen) {// 长度不一致，则退出
							msg = controlTitleName
									+ getResources().getString(
											R.string.length_should_be)
									+ maxLen
									+ getResources().getString(
											R.string.characters);
							return msg;
						}
					}
				}
			}
		}
		// An empty string means every remark passed.
		return "";
	}
	
	@Override 
	public void onPause() { 
	super.onPause(); 
	// Each lifecycle override runs super first and then reports to the analytics agent.
	AnalysisModule.onPause();
	}
	@Override 
	public void onResume() { 
	super.onResume(); 
	AnalysisModule.onResume();
	}
	@Override
	public void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}
	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
