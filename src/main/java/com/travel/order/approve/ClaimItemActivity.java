/*
 * Shows one expense report passed in by intent. The report's text fields fill fixed labels, and
 * its remark and attendee lists each become a stack of rows built in code. onCreate reads the
 * report first and only then binds views, because every binding step reads the report field. Each
 * list section is revealed and filled only when its list has entries. Back closes the screen and
 * home delegates to the base class.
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
import com.travel.entity.Attendee;
import com.travel.entity.RemarkItem;
import com.travel.entity.Report;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class ClaimItemActivity extends BaseActivity
{
	LinearLayout lay_remark;
	LinearLayout lay_attendee;
	LinearLayout lay_remarkView;
	LinearLayout lay_attendeeView;
	/**
	 * Report read from the intent extra under "CLAIM_REPORT"; set once in getData and read by
	 * every view-binding method below.
	 */
	Report getReport;
	TextView tv_type;
	TextView tv_other;
	TextView tv_date;
	TextView tv_location;
	TextView tv_amount;
	TextView tv_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_claim_item);
		// Must come after getData, since findviews dereferences the report on its first binding.
		getData();
		findviews();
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

	private void getData()
	{
		getReport = (Report) getIntent().getSerializableExtra("CLAIM_REPORT");
	}

	private void findviews()
	{
		tv_type = (TextView) findViewById(R.id.tv_claim_type);
		tv_type.setText(getReport.getType());
		tv_other = (TextView) findViewById(R.id.tv_claim_other);
		tv_other.setText(getReport.getOther());
		tv_date = (TextView) findViewById(R.id.tv_claim_date);
		tv_date.setText(getReport.getDate());
		tv_location = (TextView) findViewById(R.id.tv_claim_location);
		tv_location.setText(getReport.getAddress());
		tv_amount = (TextView) findViewById(R.id.tv_claim_amount);
		tv_amount.setText(getReport.getAmount());
		tv_detail = (TextView) findViewById(R.id.tv_claim_detail);
		tv_detail.setText(getReport.getDetail());
		// The remark and attendee sections are made visible only here; with an empty list they
		// keep whatever visibility the layout gives them and get no rows.
		lay_remarkView = (LinearLayout) findViewById(R.id.lay_father_claimRemark);
		if (getReport.getRemarks().size() > 0)
		{
			lay_remarkView.setVisibility(View.VISIBLE);
			getRemarkLinearLayout();
		}
		lay_attendeeView = (LinearLayout) findViewById(R.id.lay_father_claimAttendee);
		if (getReport.getAttendees().size() > 0)
		{
			lay_attendeeView.setVisibility(View.VISIBLE);
			getAttendeeLinearLayout();
		}

	}

	/**
	 * Adds one two-line row per attendee to the attendee container, in list order: name and type
	 * on the first line in black, company below in the blue colour resource, kept to a single
	 * line.
	 */
	private void getAttendeeLinearLayout()
	{
		lay_attendee = (LinearLayout) findViewById(R.id.lay_claimAttendee);
		ArrayList<Attendee> attendees = getReport.getAttendees();
		int size = attendees.size();
		for (int i = 0; i < size; i++)
		{
			LinearLayout llView = new LinearLayout(this);
			// Row height is a fixed 90 pixels, because LayoutParams sizes are in pixels, while the
			// width fills the parent.
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 90));
			llView.setOrientation(LinearLayout.VERTICAL);
			// The background gives a grouped look by position. With three attendees, index 0 gets
			// the first-item drawable, 1 the middle one and 2 the last. With one attendee the only
			// row takes the first-item drawable, and with two the rows get first and last.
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
			final Attendee attendee = attendees.get(i);
			TextView tvKey = new TextView(this);
			tvKey.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvKey.setTextSize(18);
			tvKey.setPadding(20, 4, 0, 4);
			tvKey.setTextColor(Color.BLACK);
			// Name and type are joined by a fixed run of spaces in one view, so the gap between
			// them does not line up across rows of different name widths.
			tvKey.setText(attendee.getName() + "               " + attendee.getType());
			llView.addView(tvKey);
			TextView tvValue = new TextView(this);
			tvValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvValue.setSingleLine();
			tvValue.setTextSize(16);
			tvValue.setPadding(15, 2, 0, 4);
			tvValue.setTextColor(getResources().getColor(R.color.blue));
			tvValue.setText(attendee.getCompany());
			llView.addView(tvValue);
			lay_attendee.addView(llView);

		}
	}

	/**
	 * Builds rows the same way as the attendee list, with the remark key on the top line and its
	 * value on the single-line blue line below.
	 */
	private void getRemarkLinearLayout()
	{
		lay_remark = (LinearLayout) findViewById(R.id.lay_claimRemark);
		ArrayList<RemarkItem> remarks = getReport.getRemarks();
		int size = remarks.size();
		for (int i = 0; i < size; i++)
		{
			LinearLayout llView = new LinearLayout(this);
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 90));
			llView.setOrientation(LinearLayout.VERTICAL);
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
			final RemarkItem remarkItem = remarks.get(i);
			TextView tvKey = new TextView(this);
			tvKey.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvKey.setTextSize(18);
			tvKey.setPadding(20, 4, 0, 4);
			tvKey.setTextColor(Color.BLACK);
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
			lay_remark.addView(llView);
		}
	}

}
