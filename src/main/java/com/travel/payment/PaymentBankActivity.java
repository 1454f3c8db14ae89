/*
 * Shows the banks passed in the starting intent and returns the one tapped. Each row shows a bank
 * name. A tap puts the bank under SELECT_BANK into the same intent that started the screen and
 * hands it to CommMethod.RequestView, together with the "request" extra read at start.
 */
package com.travel.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Bank;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentBankActivity extends BaseActivity {
    String[] air_name;
    ArrayList<Bank> banks;
    Intent intent;
    private ListView lv;
    MyAdapter adapter;
    /**
     * Value of the "request" extra, 0 when absent; passed unchanged to CommMethod.RequestView.
     */
    private int where_select;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_bank);
        // InitData must come first because the adapter created in findViews reads banks for its
        // count and its rows.
        InitData();
        findViews();
    }

    @Override public void btn_back(View v) { finish(); }

    private void findViews() {
        lv = (ListView) findViewById(R.id.lv_payment_bank);
        adapter = new MyAdapter(this);
        lv.setAdapter(adapter);//加载listview;
        lv.setOnItemClickListener(itemListener);
    }

    private void InitData() {
        intent = getIntent();
        banks = (ArrayList<Bank>) getIntent().getSerializableExtra("PAYMENT_BANK");
        where_select = getIntent().getIntExtra("request", 0);
    }

    private OnItemClickListener itemListener = new OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle b = new Bundle();
            // position indexes banks directly, which matches getCount returning banks.size().
            b.putSerializable("SELECT_BANK", banks.get(position));
            intent.putExtras(b);
            CommMethod.RequestView(where_select, PaymentBankActivity.this, intent);
        }
    };

    public class MyAdapter extends BaseAdapter {
        /**
         * Row views cached by position: each row is inflated and filled once, then returned again
         * on every later getView, so a row keeps the text it got when first built.
         */
        public Map<Integer, View> viewMap = new HashMap<Integer, View>();
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return banks.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not used; the cache above takes its place.
            View rowView = viewMap.get(position);
            if (rowView == null) {
                rowView = mInflater.inflate(R.layout.payment_public_content, null);
                ViewHolder holder = new ViewHolder();
                holder.bankName = (TextView) rowView.findViewById(R.id.paymentContent);
                Bank bank = banks.get(position);
                holder.bankName.setText(bank.getBankName());
                viewMap.put(position, rowView);
            }
            return rowView;
        }
    }

    public final class ViewHolder {
        public TextView bankName;
        public ImageView bankPic;
    }
}
