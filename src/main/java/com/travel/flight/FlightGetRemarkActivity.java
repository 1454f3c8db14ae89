/*
 * Lets the user fill in the remarks passed in the intent under REMARK. Each row has a title, a
 * text field and, when the remark has preset items, a button that opens a pick list. getView gives
 * each row's EditText the row position as its view id, and the dialog's listener uses the position
 * field to find that field and write the picked text into it. On confirm, GetRemark sets each
 * remark's submit content, the list is length-checked, and if no alert text comes back it is
 * returned through CommMethod.RequestView with the request code read at start.
 */
package com.travel.flight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Remark;
import com.travel.entity.RemarkItem;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class FlightGetRemarkActivity extends BaseActivity{
	private ArrayList<Remark> remarks;
	private ListView lv_remark;
	/**
	 * Request code from the "request" extra, 0 if absent, passed back with the result on confirm.
	 */
	private int which_remark;
	/**
	 * Row whose pick list is open. createDialog and onPrepareDialog set it, and onResume resets it
	 * to 0.
	 */
	private int position;
	private Intent intent;
	/**
	 * Display strings of the open pick list, indexed by the which argument of the dialog click.
	 */
	private String[] item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_remark);
		GetWhichRemark();
		InitData();
		findView();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}
	
	//提交备注
	public void btn_sure(View v){
		GetRemark();
		String alert = validateRemarkLength(remarks);
		if (alert.length() > 0) {
			CommMethod.ShowAlert(alert, this);
		} else {
			Bundle  b = new Bundle();
			b.putSerializable("REMARK", remarks);
		    intent.putExtras(b);
		    CommMethod.RequestView(which_remark, this, intent);
		}
	}
	

	@Override
	public void onResume() {
		position=0;
		super.onResume();
	}
 
	/**
	 * Back sends the intent back with code 0 before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
        	CommMethod.RequestView(0, this, intent);
        	break;
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取是那一个备注页面
	 */
	private void GetWhichRemark(){
		intent = this.getIntent();
		which_remark=intent.getIntExtra("request", 0);
	}
	
	/**
	 * 从上一个Activity获取备注项
	 */
	private void  InitData(){
		intent = this.getIntent();
		remarks = (ArrayList) intent.getSerializableExtra("REMARK");
	}
	
	private void findView(){
	 lv_remark = (ListView)findViewById(R.id.lv_remark);
	 lv_remark.setAdapter(new RemarkAdapter());
	}
	
	/**
	 * id is the row position taken from the button's tag, and it is also that row's EditText id.
	 */
	private Dialog createDialog(int id){
		position = id;
		ArrayList<RemarkItem> selectRemarks =remarks.get(id).getItems();
 		ArrayList<String>   showRemark=DisplayRemark(selectRemarks);
		item=showRemark.toArray(new String[showRemark.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_choice));
		DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Works only because getView called setId(position) on that row's EditText.
				EditText et = (EditText)findViewById(position);
				et.setText(item[which]);
			}};
		builder.setItems(item,listener);
		return builder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		position = id;
		ArrayList<RemarkItem> selectRemarks =remarks.get(id).getItems();
		ArrayList<String>   showRemark=DisplayRemark(selectRemarks);
		item=showRemark.toArray(new String[showRemark.size()]);
	}

	
	/**
	 * Shows each item's value, or its key when the value is null: key "A" with value null shows
	 * "A". A null list gives an empty result.
	 */
	private ArrayList<String> DisplayRemark(ArrayList<RemarkItem> remarks){
		ArrayList<String> displayRemark= new ArrayList<String>();
		if(remarks!=null){
			for(int i=0;i<remarks.size();i++){
				RemarkItem remark=remarks.get(i);
				if(remark.getValue()==null){
					displayRemark.add(remark.getKey());
				}else{
					displayRemark.add(remark.getValue());
				}
			}
		}
		return displayRemark;
	}
	
	private View.OnClickListener remarkListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			ImageButton imgBtn=(ImageButton)v;
			// getView stored the position as the tag, so it is turned to text and parsed back to
			// an int.
			int id=Integer.valueOf(imgBtn.getTag().toString());
			createDialog(id).show();
		}
	};
	
	
	/**
	 * Submit content defaults to the typed text, which getView keeps in each remark's content, so
	 * rows scrolled off screen count too. If it exactly equals an item's display value, the first
	 * such item's key is sent instead.
	 */
	private void GetRemark(){
		for(int i=0;i<remarks.size();i++){
			 Remark remark =remarks.get(i);
	         String remarkString=remark.getContent()==null?"":remark.getContent();
	         remark.setContent(remarkString);
	         remark.setSubmitContent(remarkString);
	         ArrayList<RemarkItem>  array = remark.getItems();
	         if(array.size()>0){
	        	 for(int j=0;j<array.size();j++){
	        		 RemarkItem item=array.get(j);
	        		 if(item.getValue()!=null){
	        			 if(item.getValue().equals(remarkString)){
	        				 remark.setSubmitContent(item.getKey());
	        				 break;
	        			 }
	        		 }
	        	 }
	         }
		 }
	}
	
	
	private class RemarkAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return remarks.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a new row on every call, with no reuse, so each call attaches a new watcher to
		 * a new EditText.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Remark remark=remarks.get(position);
			View view = View.inflate(FlightGetRemarkActivity.this,R.layout.remark, null);
			TextView tvTitle=(TextView)view.findViewById(R.id.tvTitle);
			ImageButton img_btn= (ImageButton)view.findViewById(R.id.img_btn);
			EditText  et_content = (EditText)view.findViewById(R.id.et_content);
			tvTitle.setText(remark.getTitle_name());
			if(remark.getItems().size()>0){
				img_btn.setTag(position);
				img_btn.setOnClickListener(remarkListener);
				img_btn.setVisibility(View.VISIBLE);
			}else{
				img_btn.setVisibility(View.INVISIBLE);
			}
			et_content.setId(position);
			et_content.setText(remark.getContent());
			// Keeps the typed or picked text in the remark, so a row inflated again shows it.
			et_content.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				@Override
				public void afterTextChanged(Editable s) {
					remark.setContent(s.toString());
				}});
			// Compared as a string, so a null getInList throws. When it is "true", touching the
			// field no longer focuses it, which leaves the pick list as the way to fill it.
			if(remark.getInList().equals("true")){
				 et_content.setFocusableInTouchMode(false);
			}
			return view;
		}}
}
