/*
 * Lets the user pick a payer from a list or type a new payer name, and returns the choice as
 * SELECT_PAYER. The list comes from the PAYMENT_PAYER extra. The incoming intent is reused to
 * carry the reply and is sent back through CommMethod.RequestView with the caller's request code,
 * 0 when none was given.
 */
package com.travel.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Payer;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentPayerActivity extends BaseActivity{
	EditText et_Name;
	ArrayList<Payer> payers;
	private ListView lv;
	MyAdapter adapter;
	int where_select;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_payer);
		InitData();
		findViews();
	}
	
	private void InitData(){
		intent = getIntent();
		// Unchecked cast of the serialized extra; the adapter and item clicks index this list
		// directly by position.
		payers = (ArrayList<Payer>)getIntent().getSerializableExtra("PAYMENT_PAYER");
		where_select = getIntent().getIntExtra("request", 0);
	}

	private void findViews() {
		et_Name = (EditText)findViewById(R.id.et_payerName);
		lv = (ListView)findViewById(R.id.lv_payer);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);
	}

	@Override
	public void btn_back(View v) {
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_Name.getWindowToken(), 0); 
		finish();
	}
	public void btn_sure(View v){
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_Name.getWindowToken(), 0); 
		// A typed name becomes a new Payer with customer id 0, which sets it apart from listed
		// payers. Empty input sends nothing back.
		if(et_Name.getText().length() > 0){
			Payer pay = new Payer();
			pay.setName(et_Name.getText().toString());
			pay.setCustomerId(0);
			Bundle b = new Bundle();
			b.putSerializable("SELECT_PAYER",pay);
			// The selection is added to the intent this screen was started with, so the caller's
			// own extras return alongside it.
			intent.putExtras(b);
			CommMethod.RequestView(where_select, PaymentPayerActivity.this, intent);
		}
	}
	
	private AdapterView.OnItemClickListener itemListener  = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle b = new Bundle();
			b.putSerializable("SELECT_PAYER",payers.get(position));
			intent.putExtras(b);
			CommMethod.RequestView(where_select, PaymentPayerActivity.this, intent);
		}
	};
	
	public class MyAdapter extends BaseAdapter{
	    private LayoutInflater mInflater;
	    public Map<Integer,View> viewMap=new HashMap<Integer,View>(); 
	    public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
	    @Override
		public int getCount() {
			return payers.size();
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
		public View getView(int position, View convertView,ViewGroup parent) {
				// Rows are inflated once per position and kept in viewMap, so convertView is never
				// reused and a cached row keeps the name it was first given.
				View rowView=viewMap.get(position);
			    if (rowView==null)            
			    {  
					rowView = mInflater.inflate(R.layout.payment_public_content, null);
					ViewHolder holder = new ViewHolder();
					holder.name = (TextView)rowView.findViewById(R.id.paymentContent);
					Payer payer = payers.get(position);
					holder.name.setText(payer.getName());
					viewMap.put(position, rowView);  
			    }  
			    return rowView;  
			}
	}
	public final class ViewHolder{
		public TextView name;
	}
}
