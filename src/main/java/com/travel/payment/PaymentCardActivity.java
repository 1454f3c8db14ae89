/*
 * Lets the user pick a saved payment card from a list or type a card number, and returns the
 * chosen card. Saved cards come in the starting intent under PAYMENT_PAYCARD. Both a row tap and
 * btn_sure put a PayCard under SELECT_PAYCARD into the starting intent and pass it to
 * CommMethod.RequestView with the "request" extra. btn_back and btn_sure hide the soft keyboard
 * opened for the number field before leaving.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.PayCard;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class PaymentCardActivity extends BaseActivity {
    EditText et_Card;
    Intent intent;
    private ListView lv;
    MyAdapter adapter;
    ArrayList<PayCard> payCards;
    /**
     * Value of the "request" extra, 0 when absent; passed unchanged to CommMethod.RequestView.
     */
    int where_select;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_card);
        // InitData runs first because the adapter created in findViews reads payCards.
        InitData();
        findViews();
    }

    @Override public void btn_back(View v) {
        // Hides the keyboard opened for et_Card before the activity finishes.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_Card.getWindowToken(), 0);
        finish();
    }

    /**
     * Returns a card built from the typed text, which serves as both its number and its display
     * text, with an empty bank name and bank code. With an empty field nothing is returned and the
     * screen stays open.
     */
    public void btn_sure(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_Card.getWindowToken(), 0);
        if (et_Card.getText().length() > 0) {
            PayCard newCard = new PayCard();
            newCard.setCardBank("");
            newCard.setCardBankCode("");
            newCard.setCardDisplay(et_Card.getText().toString());
            newCard.setCardPeriod("2012");
            newCard.setCardNumber(et_Card.getText().toString());
            Bundle b = new Bundle();
            b.putSerializable("SELECT_PAYCARD", newCard);
            // putExtras adds to the starting intent, so it still carries PAYMENT_PAYCARD and
            // "request" alongside the new card.
            intent.putExtras(b);
            CommMethod.RequestView(where_select, this, intent);
        }
    }

    private void InitData() {
        intent = getIntent();
        payCards = (ArrayList<PayCard>) getIntent().getSerializableExtra("PAYMENT_PAYCARD");
        where_select = getIntent().getIntExtra("request", 0);
    }

    private void findViews() {
        et_Card = (EditText) findViewById(R.id.et_payerCard);
        lv = (ListView) findViewById(R.id.lv_payeerCard);
        adapter = new MyAdapter(this);
        lv.setAdapter(adapter);//加载listview;
        lv.setOnItemClickListener(itemListener);
    }

    private OnItemClickListener itemListener = new OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle b = new Bundle();
            // The saved card is returned as it was received, keeping its bank and period.
            b.putSerializable("SELECT_PAYCARD", payCards.get(position));
            intent.putExtras(b);
            CommMethod.RequestView(where_select, PaymentCardActivity.this, intent);
        }
    };

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return payCards.size();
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
         * A new row is inflated on every call, ignoring convertView, and filled with the card's
         * display number, bank and period.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.payment_card_content, null);
            ViewHolder holder = new ViewHolder();
            holder.cardNum = (TextView) convertView.findViewById(R.id.lbl_cardDiaplayNumber);
            holder.cardBank = (TextView) convertView.findViewById(R.id.lbl_cardOfBank);
            holder.cardValid = (TextView) convertView.findViewById(R.id.lbl_cardValid);
            PayCard payCard = payCards.get(position);
            holder.cardNum.setText(payCard.getCardDisplay());
            holder.cardBank.setText(payCard.getCardBank());
            holder.cardValid.setText(payCard.getCardPeriod());
            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView cardNum;
        public TextView cardBank;
        public TextView cardValid;
    }
}
