/*
 * Lets the user pick one of the payer's certificates from a list or type a new document number,
 * and hands the choice back as SELECT_DOCUMENT. The payer comes from the PAYMENT_DOCUMENT extra.
 * The incoming intent is reused to carry the reply and is passed with the caller's request code to
 * CommMethod.RequestView. MyAdapter draws one text row per document.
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
import com.travel.entity.DataModel;
import com.travel.entity.Payer;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentDocumentActivity extends BaseActivity{
	EditText et_document;
	Payer payer;
	private ListView lv;
	/**
	 * Starts empty and is replaced by the payer's certificates only when that list is non-null and
	 * non-empty, so the adapter never counts a null list.
	 */
	ArrayList<DataModel> documents = new ArrayList<DataModel>();
	MyAdapter adapter;
	int where_select;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_document);
		InitData();
		findViews();
	}
	private void InitData(){
		intent = getIntent();
		payer = (Payer)getIntent().getSerializableExtra("PAYMENT_DOCUMENT");
		if(payer.getCertificates() != null && payer.getCertificates().size() > 0){
			documents = payer.getCertificates();			
		}
		// Request code from the caller, 0 when absent, handed back unchanged to
		// CommMethod.RequestView.
		where_select = getIntent().getIntExtra("request", 0);
	}
	private void findViews() {
		et_document = (EditText)findViewById(R.id.et_payerDocument);
		lv = (ListView)findViewById(R.id.lv_paymentDocument);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);
	}


	@Override
	public void btn_back(View v) {
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_document.getWindowToken(), 0); 
		finish();
	}
	public void btn_sure(View v){
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_document.getWindowToken(), 0); 
		// Empty input sends nothing back. With documents listed, the typed text is appended to the
		// last document's code and name: last code AB and name Card with input 99 give code AB99
		// and name Card99. With an empty list, input 99 gives code 5-99 and name 99.
		if(et_document.getText().length() > 0){
			DataModel newDocument = new DataModel();
			if(documents.size() > 0){
				DataModel data = documents.get(documents.size() -1);
				newDocument.setCode(data.getCode() + et_document.getText().toString());
				newDocument.setName(data.getName() + et_document.getText().toString());
			}
			else{
				newDocument.setCode("5-" + et_document.getText().toString());
				newDocument.setName(et_document.getText().toString());
			}
			Bundle b = new Bundle();
			b.putSerializable("SELECT_DOCUMENT", newDocument);
			// putExtras adds to the incoming intent, so the caller's original extras travel back
			// along with SELECT_DOCUMENT.
			intent.putExtras(b);
			CommMethod.RequestView(where_select, PaymentDocumentActivity.this, intent);
		}
	}
	
	private AdapterView.OnItemClickListener itemListener  = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle b = new Bundle();
			// position indexes documents directly, the same list behind getCount and getView.
			b.putSerializable("SELECT_DOCUMENT", documents.get(position));
			intent.putExtras(b);
			System.out.println("sdsdsdsd");
			CommMethod.RequestView(where_select, PaymentDocumentActivity.this, intent);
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
			return documents.size();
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
				// Each position's row is inflated once and cached in viewMap, and convertView is
				// never reused. Later calls return the cached row with the text it was first
				// given, even if documents changes.
				View rowView=viewMap.get(position);
			    if (rowView==null)            
			    {  
					rowView = mInflater.inflate(R.layout.payment_public_content, null);
					ViewHolder holder = new ViewHolder();
					holder.name = (TextView)rowView.findViewById(R.id.paymentContent);
					DataModel document = documents.get(position);
					holder.name.setText(document.getName());
					viewMap.put(position, rowView);  
			    }  
			    return rowView;  
			}
	}
	
	public final class ViewHolder{
		public TextView name;
	}
}
