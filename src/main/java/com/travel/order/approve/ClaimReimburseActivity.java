/*
 * Shows a claimer's reimbursement details passed by intent. The claimer name goes in a label, and
 * each remark becomes a two-line key/value row appended to a container. Only the first entry of
 * the passed ClaimInfo list is displayed.
 */
package com.travel.order.approve;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.ClaimInfo;
import com.travel.entity.RemarkItem;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class ClaimReimburseActivity extends BaseActivity
{
	TextView tv_name;
	LinearLayout lay_reimbursement;
	ArrayList<ClaimInfo> claimInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claim_reimbursement);
		getData();
		findViews();
	}

	@Override
	public void btn_back(View v)
	{
		finish();
	}

	@Override
	public void btn_home(View v)
	{
		goHome(this);
	}

	public void getData()
	{
		// The extra under "CLAIM_INFO" must hold a list of ClaimInfo, and getData must run before
		// findViews, which reads it.
		claimInfo = (ArrayList<ClaimInfo>) getIntent().getSerializableExtra("CLAIM_INFO");
	}

	private void findViews()
	{
		tv_name = (TextView) findViewById(R.id.tv_claim_reimbursement);
		lay_reimbursement = (LinearLayout) findViewById(R.id.lay_reimbursement);
		// Needs at least one entry; with an empty list get(0) throws IndexOutOfBoundsException.
		ClaimInfo getClaimInfo = claimInfo.get(0);
		tv_name.setText(getClaimInfo.getClaimerName());
		int size = getClaimInfo.getRemarks().size();
		for (int i = 0; i < size; i++)
		{
			LinearLayout llView = new LinearLayout(this);
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 90));
			llView.setOrientation(LinearLayout.VERTICAL);
			// Index 0 gets the first-item drawable, the final index the last-item one, and every
			// index between gets the middle one. A single remark gets only the first-item look.
			if (i == 0)
			{
				llView.setBackgroundResource(R.drawable.preference_first_item);
			}
			else if (i < size - 1)
			{
				llView.setBackgroundResource(R.drawable.preference_item);
			}
			else
			{
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}

			llView.setPadding(15, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			final RemarkItem remarkItem = getClaimInfo.getRemarks().get(i);
			TextView tvKey = new TextView(this);
			tvKey.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvKey.setTextSize(18);
			tvKey.setPadding(20, 4, 0, 4);
			tvKey.setTextColor(Color.BLACK);
			// Key goes on the top line in black at 18 sp, and the value below it in the blue
			// colour resource at 16 sp, clipped to one line.
			tvKey.setText(remarkItem.getKey());
			llView.addView(tvKey);
			TextView tvValue = new TextView(this);
			tvValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvValue.setSingleLine();
			tvValue.setTextSize(16);
			tvValue.setPadding(15, 2, 0, 4);
			tvValue.setTextColor(getResources().getColor(R.color.blue));
			tvValue.setText(remarkItem.getValue());
			llView.addView(tvValue);
			lay_reimbursement.addView(llView);
		}
	}

}
