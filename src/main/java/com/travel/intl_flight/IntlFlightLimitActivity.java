/*
 * Shows the fare-rule text that the cabin search screen stored on the application object, turning
 * each "<br>" into a line break; when nothing is stored it shows a resource message instead.
 * ensure closes the screen.
 */
package com.travel.intl_flight;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

public class IntlFlightLimitActivity extends BaseActivity {
	private TextView tv_limit;
	private String limit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.intl_flight_limit);
		tv_limit = (TextView) this.findViewById(R.id.tv_limit);
		limit = ((GlobalActivity)this.getApplication()).getLimit();
		if (limit!=null) {
			limit = limit.replaceAll("<br>", "\n");
		}else {
			limit = getResources().getString(R.string.alert_loginFailure1);
		}
		tv_limit.setText(limit);
	}
	
	/**
	 * 
	 * @param view 被点击的视图
	 */
	public void ensure(View view) {
		this.finish();
	}
}
