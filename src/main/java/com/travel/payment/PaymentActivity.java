/*
 * Collects the payer, identity document and phone for an order before payment. The Payment object
 * comes in the starting intent, fills the order number and amount labels, and supplies the payer
 * list, whose first entry is preselected. Tapping the payer or document row opens a picker screen,
 * and onActivityResult applies the choice to the shared fields currentPayer and sub_documentCode.
 * The pay row checks that payer, document and phone are all filled, then passes a comma-joined
 * submit string, the payment and the current payer to PaymentDetailActivity.
 */
package com.travel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Payer;
import com.travel.entity.Payment;
import com.travel.keshi.cn.R;

public class PaymentActivity extends BaseActivity {
    TextView tv_orderNo, tv_total, tv_service;
    TextView tv_payer, tv_document;
    RelativeLayout lay_other, lay_payer, lay_document;
    EditText et_phone;

    /**
     * Code of the chosen document for the submit string; empty until a certificate is taken from a
     * payer or picked in the document screen.
     */
    String sub_documentCode = "";
    Payment payment;
    Payer currentPayer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        // InitData must run first because findViews reads payment to fill the order labels, and
        // both setListener and getDefaultPayer use the views that findViews looks up.
        InitData();
        findViews();
        setListener();
        getDefaultPayer();
    }

    @Override public void btn_back(View v) { finish(); }

    @Override public void btn_home(View v) {
        goHome(this);
    }

    private void InitData() {
        payment = (Payment) getIntent().getSerializableExtra("paymentInit");
    }

    private void findViews() {
        tv_orderNo = (TextView) findViewById(R.id.txt_paymentOrderNo);
        tv_total = (TextView) findViewById(R.id.txt_paymentTotal);
        tv_service = (TextView) findViewById(R.id.txt_paymentService);

        tv_orderNo.setText(payment.getOrderNo());
        tv_service.setText(payment.getServiceAmount());
        tv_total.setText(payment.getTotalAmount());

        tv_payer = (TextView) findViewById(R.id.txt_payer);
        tv_document = (TextView) findViewById(R.id.txt_payment_document);

        et_phone = (EditText) findViewById(R.id.et_cellphone);

        lay_other = (RelativeLayout) findViewById(R.id.lay_payment_other);
        lay_payer = (RelativeLayout) findViewById(R.id.lay_payment_payer);
        lay_document = (RelativeLayout) findViewById(R.id.lay_payment_document);
    }

    private void setListener() {
        lay_other.setOnClickListener(otherListener);
        lay_payer.setOnClickListener(payerListener);
        lay_document.setOnClickListener(documentListener);
    }

    /**
     * Preselects the first payer, if there is one, showing its name, first certificate and first
     * phone; with an empty payer list nothing is shown and currentPayer stays null.
     */
    private void getDefaultPayer() {
        int payerCount = payment.getPayers().size();
        if (payerCount > 0) {
            Payer defaultPayer = payment.getPayers().get(0);
            if (defaultPayer != null) {
                tv_payer.setText(defaultPayer.getName());
            }
            // The first certificate is used only when the list has more than one entry, the same
            // rule changePayer applies; with one or none the document row stays empty.
            if (defaultPayer.getCertificates().size() > 1) {
                DataModel certificate = defaultPayer.getCertificates().get(0);
                tv_document.setText(certificate.getName());
                sub_documentCode = certificate.getCode();
            }
            if (defaultPayer.getPhones().size() > 0) {
                et_phone.setText(defaultPayer.getPhones().get(0));
            }

            currentPayer = defaultPayer;
        }
    }

    /**
     * Applies a payer returned by the picker. A customerId of 0 shows only the name and clears
     * document and phone, so the pay row will not go on until both are filled again.
     */
    private void changePayer(Payer payer) {
        if (payer.getCustomerId() == 0) {
            tv_payer.setText(payer.getName());
            tv_document.setText("");
            et_phone.setText("");
        } else {
            tv_payer.setText(payer.getName());
            if (payer.getCertificates().size() > 1) {
                DataModel certificate = payer.getCertificates().get(0);
                tv_document.setText(certificate.getName());
                sub_documentCode = certificate.getCode();
            } else {
                // Only the picker's own-entry template: the previous payer's document must go.
                tv_document.setText("");
            }
            // With no stored phone, whatever text et_phone already holds is left in place.
            if (payer.getPhones().size() > 0) {
                et_phone.setText(payer.getPhones().get(0));
            }
        }
        currentPayer = payer;
    }

    //点击“付款”按钮
    private OnClickListener otherListener = new OnClickListener() {
        @Override public void onClick(View v) {
            // All three fields must be non-empty. A shown payer name means getDefaultPayer or
            // changePayer has set currentPayer, which GetKeyString reads.
            if (tv_payer.getText().length() != 0 &&
                    tv_document.getText().length() != 0 &&
                    et_phone.getText().length() != 0) {
                Bundle b = new Bundle();
                b.putString("PAYMENT_SUBMIT_KEY", GetKeyString());
                b.putSerializable("PAYMENT_KEY", payment);
                b.putSerializable("PAYMENT_PAYER_KEY", currentPayer);
                toNextView(PaymentActivity.this, PaymentDetailActivity.class, b);
            } else {
                CommMethod.ShowAlert(getResources().getString(R.string.alert_payInfo), PaymentActivity.this);
            }
        }
    };

    //选择“付款人”按钮
    private OnClickListener payerListener = new OnClickListener() {
        // Sends the whole payer list to the picker, started with this row's view ID, which
        // onActivityResult expects back as the result code.
        @Override public void onClick(View v) {
            Bundle b = new Bundle();
            b.putSerializable("PAYMENT_PAYER", payment.getPayers());
            toAboveView(PaymentActivity.this, PaymentPayerActivity.class, v.getId(), b);
        }
    };

    //选择“证件”按钮
    private OnClickListener documentListener = new OnClickListener() {
        @Override public void onClick(View v) {
            // A document can only be chosen after a payer, because the picker is given
            // currentPayer.
            if (tv_payer.getText().toString().length() == 0) {
                CommMethod.ShowAlert(getResources().getString(R.string.alert_selectPayer), PaymentActivity.this);
            } else {
                Bundle b = new Bundle();
                b.putSerializable("PAYMENT_DOCUMENT", currentPayer);
                toAboveView(PaymentActivity.this, PaymentDocumentActivity.class, v.getId(), b);
            }
        }
    };

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by result code, not request code: a picker must finish with the ID
        // of the row that opened it, lay_payment_payer or lay_payment_document, for its choice to
        // be applied.
        if (resultCode == R.id.lay_payment_payer) {
            Payer payer = (Payer) data.getSerializableExtra("SELECT_PAYER");
            changePayer(payer);
        }

        if (resultCode == R.id.lay_payment_document) {
            DataModel selectDoc = (DataModel) data.getSerializableExtra("SELECT_DOCUMENT");
            tv_document.setText(selectDoc.getName());
            sub_documentCode = selectDoc.getCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //产生提交的串
    private String GetKeyString() {
        StringBuffer sb = new StringBuffer();
        sb.append(payment.getOrderNo());//订单号
        sb.append(",");
        sb.append(CommMethod.stringEncode(CommMethod.getCleanString(currentPayer.getName().replace(",", ""))));//付款人
        sb.append(",");
        sb.append(currentPayer.getCustomerId());//付款人codeId
        sb.append(",");
        sb.append(sub_documentCode);//证件号码
        sb.append(",");
        sb.append(et_phone.getText().toString());//电话号码
        return sb.toString();
    }
}
