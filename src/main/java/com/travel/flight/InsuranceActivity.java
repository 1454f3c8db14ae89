/*
 * Lets the user tick insurance products from a list held on the application object, then sends the
 * choices back to the calling activity. The adapter binds each NewInsurance to a row with a
 * checkbox and writes each check change straight back into that shared list. ensure then reads the
 * selection from those same objects. It joins the selected codes and names with commas and
 * finishes with result code 2000.
 */
package com.travel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.NewInsurance;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/*
 * 保险信息
 * 
 * */

public class InsuranceActivity extends BaseActivity {

	private ArrayList<NewInsurance> insurances;
	private ListView lv_insurance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance);
		lv_insurance = (ListView) findViewById(R.id.lv_insurance);
		info();
		lv_insurance.setAdapter(new InsuranceAdapter());
	}

	private void info() {
		// The list lives on the application object, so the selection flags set on this screen stay
		// on those objects after it closes.
		insurances = ((GlobalActivity) getApplication()).getNewInsurances();

	}

	/**
	 * Builds both strings in list order. For example, selected codes "A" and "C" build "A,C,",
	 * which is trimmed to "A,C".
	 */
	public void ensure(View v) {
		StringBuilder InsuranceKey = new StringBuilder();
		StringBuilder InsuranceName = new StringBuilder();
		for (NewInsurance insurance : insurances) {
			if (insurance.isSelected()) {
				InsuranceKey.append(insurance.getInsuranceCode());
				InsuranceKey.append(",");
				InsuranceName.append(insurance.getInsuranceName());
				InsuranceName.append(",");
			}
		}

		String key = "";
		String name = "";
		// Each selected item adds at least a comma. An empty builder therefore means nothing was
		// selected, and both extras become empty strings.
		if (InsuranceKey.length() > 1) {
			key = InsuranceKey.substring(0, InsuranceKey.length() - 1);
			name = InsuranceName.substring(0, InsuranceName.length() - 1);
		} else {
			key = InsuranceKey.toString();
			name = InsuranceKey.toString();
		}
		Intent data = new Intent();
		data.putExtra("InsuranceKey", key);
		data.putExtra("InsuranceName", name);
		// The caller receives code 2000 with the extras "InsuranceKey" and "InsuranceName".
		setResult(2000, data);
		finish();
	}

	private class InsuranceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return insurances.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {

			// index is final so that the checkbox listener created below updates the insurance at
			// this row's position.
			NewInsurance insurance = insurances.get(index);
			InsuranceViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(InsuranceActivity.this, R.layout.insurance_item, null);
				holder = new InsuranceViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (InsuranceViewHolder) convertView.getTag();
			}

			holder.getTv_insurance_name().setText(insurance.getInsuranceName());
			holder.getTv_insurance_amount().setText(insurance.getInsuranceAmount());
			// The listener of the row's previous insurance goes first, so setChecked cannot change
			// that insurance; a new one is attached for the insurance at the current index.
			holder.getCb_selected().setOnCheckedChangeListener(null);
			holder.getCb_selected().setChecked(insurances.get(index).isSelected());
			holder.getCb_selected().setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					insurances.get(index).setSelected(isChecked);
				}
			});
			return convertView;
		}

	}

	/**
	 * Looks up each child view the first time it is asked for and keeps it, so a recycled row does
	 * not repeat findViewById.
	 */
	private class InsuranceViewHolder {

		private View view;
		private TextView tv_insurance_name;
		private TextView tv_insurance_amount;
		private CheckBox cb_selected;

		public InsuranceViewHolder(View view) {
			this.view = view;
		}

		public TextView getTv_insurance_name() {
			if (tv_insurance_name == null) {
				this.tv_insurance_name = (TextView) view.findViewById(R.id.tv_insurance_name);
			}
			return tv_insurance_name;
		}

		public TextView getTv_insurance_amount() {
			if (tv_insurance_amount == null) {
				this.tv_insurance_amount = (TextView) view.findViewById(R.id.tv_insurance_amount);
			}
			return tv_insurance_amount;
		}

		public CheckBox getCb_selected() {
			if (cb_selected == null) {
				this.cb_selected = (CheckBox) view.findViewById(R.id.cb_selected);
			}
			return cb_selected;
		}
	}

}
