/*
 * Asks the user to confirm a deletion in a small dialog-styled screen. Confirm returns the
 * launching intent with the extra "DIALOG" set to true and RESULT_OK, so the caller can act on it
 * in onActivityResult. Cancel finishes without setting any result, which the platform reports to
 * the caller as RESULT_CANCELED.
 */
package com.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.travel.keshi.cn.R;

/**
 * @description 删除确认: confirm answers the caller with "DIALOG" = true, cancel just closes.
 */
public class DialogPopupView extends BaseActivity {

	private Button btn_delete, btn_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog_popup);
		findViews();
		setListener();
	}

	private void findViews() {
		btn_delete = (Button) findViewById(R.id.exitbutton_delete);
		btn_cancel = (Button) findViewById(R.id.exitbutton_cancel);
	}

	private void setListener() {
		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reusing getIntent rather than a new Intent keeps any extras the caller passed,
				// so they come back alongside the flag.
				Intent intent = getIntent();
				intent.putExtra("DIALOG", true);
				setResult(RESULT_OK, intent);
				finish();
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
