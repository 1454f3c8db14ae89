/*
 * Collects the card details for a payment and sends them as one BillPay service request. The
 * submit key, the Payment (amount and bank list) and the Payer (saved cards) arrive as intent
 * extras, and the first saved card prefills the form. Tapping the bank, card or period row opens a
 * picker, and onActivityResult copies the choice into both the visible text and the sub_ fields
 * that getUrl reads. The pay button checks the form, builds the URL and runs the download on a
 * HandlerThread; the worker reports a state code to MyPaymentHandler, which shows the matching
 * alert on the UI thread.
 */
package com.travel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Bank;
import com.travel.entity.PayCard;
import com.travel.entity.Payer;
import com.travel.entity.Payment;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.hotel.HotelPeriodActivity;
import com.travel.keshi.cn.R;

public class PaymentDetailActivity extends BaseActivity{
	Runnable progressThread;
	TextView tv_bank;
	TextView tv_cardNo;
	TextView tv_valid;
	TextView tv_fare;
	EditText ed_cvv;
	CheckBox cb_auto;
	RelativeLayout lay_bank;
	RelativeLayout lay_card;
	RelativeLayout lay_valid;
	Button btn_payment;
	MyPaymentHandler myPaymentHandler;
	Payment payment;
	Payer payer;
	String firstKey;
	/**
	 * Written on the worker thread before the message is sent, and read by the handler only in the
	 * STATE_OTHERS case.
	 */
	String paymentResult;
	
	/**
	 * Values actually sent, kept apart from the displayed text: the full card number rather than
	 * getCardDisplay, and the bank code rather than its name. sub_autoTicket is "1" or "0",
	 * following cb_auto.
	 */
	String sub_cardNumber = "";
	String sub_bankCode = "";
	String sub_autoTicket = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_detail);
		// InitData must run first, because findViews reads payment for the fare and getDefaultInfo
		// reads payer.
		InitData();
		findViews();
		setListener();
		getDefaultInfo();
	}
	private void InitData(){
		firstKey = getIntent().getStringExtra("PAYMENT_SUBMIT_KEY");
		payment = (Payment)getIntent().getSerializableExtra("PAYMENT_KEY");
		payer = (Payer)getIntent().getSerializableExtra("PAYMENT_PAYER_KEY");
	}
	private void findViews() {
		tv_bank = (TextView)findViewById(R.id.txt_paymentBank);
		tv_cardNo = (TextView)findViewById(R.id.txt_paymentCard);
		tv_valid = (TextView)findViewById(R.id.txt_paymentPeriod);
		tv_fare = (TextView)findViewById(R.id.txt_paymentFare);
		tv_fare.setText(payment.getPayAmount());
		ed_cvv = (EditText)findViewById(R.id.et_paymentCVV);
		cb_auto = (CheckBox)findViewById(R.id.cbIsAuto);
		lay_bank = (RelativeLayout)findViewById(R.id.lay_payment_bank);
		lay_card = (RelativeLayout)findViewById(R.id.lay_payment_payCard);
		lay_valid = (RelativeLayout)findViewById(R.id.lay_payment_valid);
		btn_payment = (Button)findViewById(R.id.btn_toPayment);
	}
    private void setListener(){
    	lay_bank.setOnClickListener(bankListener);
    	lay_card.setOnClickListener(cardListener);
    	lay_valid.setOnClickListener(validListener);
    	btn_payment.setOnClickListener(paymentListener);
    	cb_auto.setOnCheckedChangeListener(new CheckedChange());
    }
    private void getDefaultInfo(){
    	// With no saved cards the fields stay empty, so the pay button shows the missing-info
    	// alert until a card is picked. A null bank code leaves sub_bankCode unchanged, which is
    	// "" on first load.
    	if(payer.getPayCards().size() > 0){
	    	PayCard payCard = payer.getPayCards().get(0);
	    	tv_cardNo.setText(payCard.getCardDisplay());
	    	tv_valid.setText(payCard.getCardPeriod());
	    	tv_bank.setText(payCard.getCardBank());
	    	
	    	sub_cardNumber = payCard.getCardNumber();
	    	if(payCard.getCardBankCode() != null){
	    		sub_bankCode = payCard.getCardBankCode();
	    	}
    	}
    }
    private View.OnClickListener paymentListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Bank, card and period are checked through their displayed text, so each counts as
			// filled once something has been shown for it.
			if(tv_bank.getText().length() == 0
					|| tv_cardNo.getText().length() ==0
					|| tv_valid.getText().length() ==0
					|| ed_cvv.getText().length() ==0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_payInfo), PaymentDetailActivity.this);
			}
			else{				
				String url = getUrl();
				CommMethod.showDialog(PaymentDetailActivity.this);
		        // The request runs off the UI thread. quitSafely lets the looper finish the
		        // runnable already posted before it stops, so the thread serves this one request.
		        // myPaymentHandler is created here on the UI thread, which binds it to the main
		        // looper.
		        HandlerThread thr = new HandlerThread("handler_thread19"); 
		        thr.start();
		        myPaymentHandler = new MyPaymentHandler();
		        setRunnable(url);
		        new Handler(thr.getLooper()).post(progressThread);
		        thr.quitSafely();
			}
		}
	};
	
	/**
	 * Maps the MESSAGE_INFO state code from the worker to an alert. When the server returned text
	 * other than Success or Error, that text itself is shown.
	 */
	private class MyPaymentHandler extends Handler{
    	
		public MyPaymentHandler(){
			super();
		}
		public void handleMessage(Message msg){
    		myPaymentHandler.removeCallbacks(progressThread);
    		int nMessageMode = msg.getData().getInt("MESSAGE_INFO");
    		// Dismissed before branching, so it closes on every outcome.
    		CommMethod.pd.dismiss();    		
    		if (nMessageMode == CommFinal.STATE_FINISH){
    			CommMethod.ShowAlert(getResources().getString(R.string.alert_success), PaymentDetailActivity.this);
    		}
			else if (nMessageMode == CommFinal.STATE_FAILURE){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), PaymentDetailActivity.this);
			}
			else if (nMessageMode == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), PaymentDetailActivity.this);
			}
			else if(nMessageMode == CommFinal.STATE_OTHERS){
				CommMethod.ShowAlert(paymentResult,PaymentDetailActivity.this);
			}
			else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), PaymentDetailActivity.this);
			}
		}
	}

    /**
     * Commas are stripped from the period and CVV because commas separate the card fields.
     * Example: key K1, bank code B, card 123, period 12,25, CVV 456, auto off and customer id 7
     * give /SystemService.svc/BillPay/K1/B,123,1225,456,0/7.
     */
    private String getUrl(){
		StringBuffer sb = new StringBuffer();
		sb.append("/SystemService.svc/");
		sb.append("BillPay");
		sb.append("/");
		sb.append(firstKey);
		sb.append("/");
		
		sb.append(sub_bankCode);
		sb.append(",");
		sb.append(sub_cardNumber);
		sb.append(",");
		sb.append(tv_valid.getText().toString().replace(",", ""));
		sb.append(",");
		sb.append(ed_cvv.getText().toString().replace(",", ""));
		sb.append(",");
		sb.append(sub_autoTicket);
		sb.append("/");
		sb.append(((GlobalActivity) getApplication()).getCustomID());

		return sb.toString();
    }
    
    private void setRunnable(final String url){
    	progressThread = new Runnable(){

			@Override
			public void run() {
		        String payment_xml = DownLoadXML(url);

				Message msg = new Message();
				Bundle data = new Bundle();
				// An empty reply puts no MESSAGE_INFO into the bundle, so the handler reads the
				// int default 0.
				if (payment_xml.equals("NET_NUAVAILABLE"))
				{
					data.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else if (payment_xml.length()> 0){
					  // A null parse result maps to STATE_ERROR. Error and Success are matched
					  // exactly, case included.
					  paymentResult = GetStringHelper.getStringParse(payment_xml);
					  if (paymentResult != null){
						  if ("Error".equals(paymentResult)){
							  data.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						  }
						  else if ("Success".equals(paymentResult)){
							  data.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						  }
						  else {
							  data.putInt("MESSAGE_INFO", CommFinal.STATE_OTHERS);
						  }
					  }
					  else{
						  data.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					  }
				}
				msg.setData(data);
				myPaymentHandler.sendMessage(msg);
			}
    	};
    }
    
    class CheckedChange implements CompoundButton.OnCheckedChangeListener{
    	@Override
    	public void onCheckedChanged(CompoundButton buttonView,
    			boolean isChecked) {
    		if(isChecked){
    			sub_autoTicket = "1";
    		}
    		else{
    			sub_autoTicket = "0";
    		}
    		
    	}
    	
    }
    private View.OnClickListener bankListener  = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putSerializable("PAYMENT_BANK",payment.getBanks());
			toAboveView(PaymentDetailActivity.this, com.travel.payment.PaymentBankActivity.class, v.getId(), b);
		}
	};

	private View.OnClickListener cardListener  = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putSerializable("PAYMENT_PAYCARD",payer.getPayCards());
			toAboveView(PaymentDetailActivity.this, com.travel.payment.PaymentCardActivity.class, v.getId(), b);				
		}
	};
	
	private View.OnClickListener validListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toAboveView(PaymentDetailActivity.this, HotelPeriodActivity.class, v.getId(), new Bundle());
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are matched on resultCode against the row ids that were passed to toAboveView as
		// v.getId(), not on requestCode.
		if(resultCode == R.id.lay_payment_bank){ //返回银行
			Bank bank = (Bank)data.getSerializableExtra("SELECT_BANK");
			tv_bank.setText(bank.getBankName());
			
			sub_bankCode = bank.getBankCode();
		}
		if(resultCode == R.id.lay_payment_payCard){ //返回卡
			PayCard selectCard = (PayCard)data.getSerializableExtra("SELECT_PAYCARD");
			// When the card period equals "2012", the bank, period and bank code keep their
			// current values, and only the card number and its display change.
			if(!"2012".equals(selectCard.getCardPeriod())){
				tv_bank.setText(selectCard.getCardBank());
				tv_valid.setText(selectCard.getCardPeriod());
				sub_bankCode = selectCard.getCardBankCode();
			}
			sub_cardNumber = selectCard.getCardNumber();
			tv_cardNo.setText(selectCard.getCardDisplay());
		}
		// The period is shown as returned; its commas are removed only when getUrl builds the
		// request.
		if(resultCode == R.id.lay_payment_valid){ //返回有效期
			String period = data.getStringExtra("PERIOD");
			tv_valid.setText(period);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void btn_back(View v) {
		finish();
	}
	@Override
	public void btn_home(View v) {
		goHome(this);
	}
	
	
}
