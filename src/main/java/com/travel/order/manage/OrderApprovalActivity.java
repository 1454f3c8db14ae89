/*
 * Collects one approver per approval level, an auto-issue flag and a reason, then sends them as a
 * single ApprovalSubmit request path. onCreate reads the Approver extra, copies its level map into
 * a sorted TreeMap and builds one clickable row per level. Picking a name in a level's dialog
 * stores it in selected under the same key. On submit, once every level has an entry, a waiting
 * dialog is shown and a new HandlerThread is started. Its handler runs the download and also
 * receives the result message, closes the dialog and shows the outcome; on success the submit
 * button is hidden through the main-thread handler.
 */
package com.travel.order.manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approver;
import com.travel.entity.Item;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 送审: 为每一审批级别选审批人, 是否自动出票, 申请理由; 提交 ApprovalSubmit
 */
public class OrderApprovalActivity extends BaseActivity {
	/**
	 * Carries the application and order numbers, the order total and the level-to-approvers map;
	 * it is read in getData and read again when the URL is built.
	 */
	Approver approver;
	// 审批级别 -> 可选审批人, 按级别排序
	TreeMap<String, ArrayList<Item>> levels;
	// 审批级别 -> 选中的审批人
	TreeMap<String, Item> selected = new TreeMap<String, Item>();
	/**
	 * Shows every chosen approver's name, joined with ", " in level order, and is rebuilt from
	 * selected after each pick.
	 */
	TextView tv_approver;
	TextView tv_fare;
	LinearLayout lay_approval;
	CheckBox cb_auto;
	EditText et_reason;
	Button btn_submit;
	/**
	 * Built by setSubmitRunnable just before each post, so it always carries the URL of the latest
	 * submit.
	 */
	Runnable progressThread;
	MySubmitHandler submit_Handler;
	/**
	 * Holds the parsed reply text; only whether it is null or "error" decides the result code.
	 */
	String submitResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_manage_approval);
		// getData must come first, because findViews reads approver for the fare and builds one
		// row per key of levels.
		getData();
		findViews();
		setListener();
	}

	private void getData() {
		approver = (Approver) getIntent().getSerializableExtra("APPROVALS");
		levels = new TreeMap<String, ArrayList<Item>>();
		// A null map leaves levels empty, so no rows are built, the size check on submit passes
		// with nothing selected, and the approver segment of the URL is empty.
		if (approver.getApprover_map() != null) {
			// Copying into a TreeMap orders levels by String comparison, so the rows and the
			// submitted approver codes follow key order; for keys "1", "2", "10" the order is "1",
			// "10", "2".
			levels.putAll(approver.getApprover_map());
		}
	}

	private void findViews() {
		tv_approver = (TextView) findViewById(R.id.tv_approvaler);
		tv_fare = (TextView) findViewById(R.id.tv_approvalFare);
		tv_fare.setText(approver.getOrderTotal());
		lay_approval = (LinearLayout) findViewById(R.id.lay_approval);
		cb_auto = (CheckBox) findViewById(R.id.cbIsAuto);
		et_reason = (EditText) findViewById(R.id.txt_order_manage_reason);
		btn_submit = (Button) findViewById(R.id.btn_sunmit_approval);
		// 每个审批级别一行, 点击选审批人
		for (final String level : levels.keySet()) {
			final TextView row = new TextView(this);
			row.setPadding(10, 15, 10, 15);
			row.setTextSize(16);
			row.setText(getResources().getString(R.string.order_level_approval) + " " + level + ": ");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectApprover(level, row);
				}
			});
			lay_approval.addView(row);
		}
	}

	private void setListener() {
		btn_submit.setOnClickListener(submitListener);
	}

	private String getItemName(Item item) {
		// Falls back to the Chinese name when the UI is Chinese or no English name exists; for
		// example, with nameEn null it shows nameCn in either locale.
		return isCN() || item.getNameEn() == null ? item.getNameCn() : item.getNameEn();
	}

	/**
	 * 列出这一级的审批人, 选中的显示在行上和 tv_approvaler 里
	 */
	private void selectApprover(final String level, final TextView row) {
		// names[i] matches items.get(i), so the which index from the dialog picks the same Item.
		final ArrayList<Item> items = levels.get(level);
		String[] names = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			names[i] = getItemName(items.get(i));
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.lable_Approver);
		builder.setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Picking again for the same level replaces its entry, so selected never holds
				// more keys than levels.
				selected.put(level, items.get(which));
				row.setText(getResources().getString(R.string.order_level_approval) + " " + level + ": "
						+ getItemName(items.get(which)));
				StringBuffer sb = new StringBuffer();
				// selected is a TreeMap too, so the summary lists names in the same level order as
				// the rows.
				for (Item item : selected.values()) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(getItemName(item));
				}
				tv_approver.setText(sb.toString());
			}
		});
		builder.show();
	}

	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// selected only gets keys taken from levels, so equal sizes mean every level has an
			// approver.
			if (selected.size() < levels.size()) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_select_approve), OrderApprovalActivity.this);
				return;
			}
			// The waiting dialog is shown before the thread starts; MySubmitHandler closes it
			// through CommMethod.pd when the result arrives.
			CommMethod.showDialog(OrderApprovalActivity.this);
			// Each submit starts its own thread; the download and the result handling both run on
			// this thread's looper, not on the UI thread.
			HandlerThread handlerThread = new HandlerThread("handler_thread_approval");
			handlerThread.start();
			submit_Handler = new MySubmitHandler(handlerThread.getLooper());
			// The URL is built here, on the UI thread, so it reads the check box and the reason as
			// they are at the moment of the click.
			setSubmitRunnable(getSubmitUrl());
			submit_Handler.post(progressThread);
		}
	};

	/**
	 * 例如申请单 "P1"、订单 "A1"、自动出票、理由 "会议", 审批人 "U2"、"U3", 客户 "C9" 得
	 * "/OrderService.svc/ApprovalSubmit/P1,A1,1,%E4%BC%9A%E8%AE%AE/U2,U3/C9"
	 */
	private String getSubmitUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append("ApprovalSubmit");
		sb.append("/");
		sb.append(approver.getApplicationNo());
		sb.append(",");
		sb.append(approver.getOrderNo());
		sb.append(",");
		sb.append(cb_auto.isChecked() ? "1" : "0");
		sb.append(",");
		// Commas are stripped from the reason first because this path segment separates its four
		// fields with commas; for example, "a,b" becomes "ab" before cleaning and encoding.
		sb.append(CommMethod.stringEncode(CommMethod.getCleanString(et_reason.getText().toString().replace(",", ""))));
		sb.append("/");
		int i = 0;
		// Approver codes come in level order, separated by commas; the counter only decides
		// whether a comma goes before each code.
		for (Item item : selected.values()) {
			if (i++ > 0) {
				sb.append(",");
			}
			sb.append(item.getCode());
		}
		sb.append("/");
		// The last segment is the customer ID held by the application object.
		sb.append(((GlobalActivity) getApplication()).getCustomID());
		return sb.toString();
	}

	private void setSubmitRunnable(final String url) {
		// 结果码: 5 无网络, 3 服务器答 "error", 1 其他应答, 2 空应答或无法解析
		progressThread = new Runnable() {
			public void run() {
				// Runs on the HandlerThread, so the download stays off the UI thread.
				String xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The "NET_NUAVAILABLE" marker is checked before the length test because it is
				// itself non-empty text.
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (xml.length() > 0) {
					submitResult = GetStringHelper.getStringParse(xml);
					// A reply that parses to no string counts the same as an empty reply.
					if (submitResult == null) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					} else if (submitResult.equalsIgnoreCase("error")) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					}
				} else {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				// The message goes to the same handler that ran this runnable, so handleMessage
				// runs on the same thread after run returns.
				submit_Handler.sendMessage(msg);
			}
		};
	}

	/**
	 * 送审成功后隐藏提交按钮, 以免重复提交
	 */
	final Handler cwjHandler = new Handler();
	/**
	 * cwjHandler was created while the activity was being constructed on the main thread, so this
	 * runnable changes the view on the UI thread.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			btn_submit.setVisibility(View.GONE);
		}
	};

	private class MySubmitHandler extends Handler {
		public MySubmitHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Removes any copy of the download that is still queued on this handler.
			submit_Handler.removeCallbacks(progressThread);
			// Closes the waiting dialog opened in submitListener before any alert is shown.
			CommMethod.pd.dismiss();
			int info = msg.getData().getInt("MESSAGE_INFO");
			// Only STATE_FINISH hides the submit button; every other result leaves it visible for
			// another submit.
			if (info == CommFinal.STATE_FINISH) {
				cwjHandler.post(mUpdateResults);
				CommMethod.ShowAlert(getResources().getString(R.string.alert_success), OrderApprovalActivity.this);
			} else if (info == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), OrderApprovalActivity.this);
			} else if (info == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), OrderApprovalActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), OrderApprovalActivity.this);
			}
		}
	}
}
