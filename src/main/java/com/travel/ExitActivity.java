/*
 * Asks the user to confirm leaving the app. It uses the same button ids as the delete dialog but a
 * different layout. Confirm calls finishAffinity, which finishes this activity and every activity
 * below it in the task that shares its affinity. Cancel finishes only this screen, which returns
 * to the one beneath it.
 */
package com.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.travel.keshi.cn.R;

/**
 * @description 退出确认: confirm ends the app (every screen of its task), cancel returns to the caller.
 */
public class ExitActivity extends BaseActivity {

	private Button btn_exit, btn_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		findViews();
		setListener();
	}

	private void findViews() {
		btn_exit = (Button) findViewById(R.id.exitbutton_delete);
		btn_cancel = (Button) findViewById(R.id.exitbutton_cancel);
	}

	private void setListener() {
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
