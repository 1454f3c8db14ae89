/*
 * Shows a travel approval passed in by intent: its apply reason, hidden when absent, and one
 * titled block per remark item, built in code under the remark container. getData must run before
 * findViews, because findViews reads both approve and remarks.
 */
package com.travel.order.approve;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Approve;
import com.travel.entity.Item;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class ApproveSubmitActivity extends BaseActivity{
	
	Approve approve;// 申请审批
	ArrayList<Item> remarks;//超标原因及备注
	LinearLayout lay_remark;// 超标备注	
	LinearLayout lay_reason;//差旅事由超标原因
	TextView txt_reason;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_approve_submit);
		getData();
		findViews();
	}
	
	public void btn_back(View v) { this.finish(); }
	
	public void btn_home(View v) { goHome(this);}

	private void findViews() {
		System.out.println("dsdsd");
		lay_reason = (LinearLayout) findViewById(R.id.lay_approve_reason);
		// A null reason hides the whole section, and setText(null) below then leaves the text view
		// empty.
		if (approve.getApplyReason() == null) {
			lay_reason.setVisibility(View.GONE);
		}
		txt_reason = (TextView) findViewById(R.id.order_a_submmit_reason);
		txt_reason.setText(approve.getApplyReason());
		
		lay_remark = (LinearLayout) findViewById(R.id.order_a_submmit_reamrk);
		Item item;
		// Each remark becomes a vertical block: its code followed by " :" as a black 18sp title,
		// with getNameCn's text in dark gray beneath it.
		for (int i = 0; i < remarks.size(); i++) {
			item = remarks.get(i);
			LinearLayout llView = new LinearLayout(this);
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			llView.setOrientation(LinearLayout.VERTICAL);
			// setPadding takes raw pixels, not dp.
			llView.setPadding(5, 10, 5, 10);
			TextView tvTitle = new TextView(this);
			tvTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setTextSize(18);
			tvTitle.setText(item.getCode() + " :");
			TextView txt_content = new TextView(this);
			txt_content.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));			
			txt_content.setPadding(10, 8, 5, 0);
			txt_content.setTextSize(16);
			txt_content.setTextColor(Color.DKGRAY);
			txt_content.setText(item.getNameCn());			
			TextView tvLine = new TextView(this);
			tvLine.setBackgroundColor(Color.GRAY);
			tvLine.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 1));
			llView.addView(tvTitle);
			llView.addView(txt_content);
			
			lay_remark.addView(llView);
			
			// The one-pixel gray separator goes only between blocks. With three remarks, lines
			// follow items 0 and 1 but not item 2.
			if (i < remarks.size()-1) {
				lay_remark.addView(tvLine);
			}
		}
	}
	
	private void getData() {
		// The Approve must arrive under "ORDER_APPROVE_DETAIL"; a reply without Remarks shows none.
		approve = (Approve) getIntent().getSerializableExtra("ORDER_APPROVE_DETAIL");
		remarks = approve.getRemarks() != null ? approve.getRemarks() : new ArrayList<Item>();
	}
}
