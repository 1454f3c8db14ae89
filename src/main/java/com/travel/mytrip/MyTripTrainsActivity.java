/*
 * Shows one TrainOrder passed in under MYTRIP_DETAIL. onCreate reads the order, binds the text
 * views and then fills them, so getData must come before setValue. The route is shown as departure
 * and arrival joined by " - ". Back finishes the screen; home goes through goHome.
 */
package com.travel.mytrip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.TrainOrder;
import com.travel.keshi.cn.R;

public class MyTripTrainsActivity extends BaseActivity {
    TrainOrder train;
    TextView tv_date;
    TextView tv_palace;
    TextView tv_outTime;
    TextView tv_inTime;
    TextView tv_code;
    TextView tv_type;
    TextView tv_seat;
    TextView tv_serviceRate;
    TextView tv_total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytrip_train);
        getData();
        findViews();
        setValue();
    }
    /**
     * 获取数据
     */
    private void getData(){
        // The starting intent must carry a TrainOrder under MYTRIP_DETAIL, because setValue
        // dereferences it.
        train = (TrainOrder)this.getIntent().getSerializableExtra("MYTRIP_DETAIL");
    }
    
    /**
     * 绑定控件
     */
    private void findViews(){
        tv_date = (TextView)findViewById(R.id.myTrip_trainDate);
        tv_palace = (TextView)findViewById(R.id.myTrip_trainPalace);
        // tv_inTime is bound to the check-in view and later shows the departure date; tv_outTime
        // pairs with check-out and the arrival date.
        tv_inTime = (TextView)findViewById(R.id.myTrip_checkin);
        tv_outTime = (TextView)findViewById(R.id.myTrip_checkout);
        tv_code = (TextView)findViewById(R.id.myTrip_trainCode);
        tv_type = (TextView)findViewById(R.id.myTrip_trainType);
        tv_seat = (TextView)findViewById(R.id.myTrip_trainSeat);
        tv_serviceRate = (TextView)findViewById(R.id.myTrip_trainService);
        tv_total = (TextView)findViewById(R.id.myTrip_trainTotal);
    }
    
    /**
     * 设置值
     */
    private void setValue(){
        tv_date.setText(train.getTrainDate());
        // A null departure shows as the text "null"; stations X and Y give "X - Y".
        tv_palace.setText(new StringBuilder(String.valueOf(train.getTrainDeparte())).append(" - ")
                .append(train.getTrainArrive()).toString());
        tv_inTime.setText(train.getTrainDeparteDate());
        tv_outTime.setText(train.getTrainArriveDate());
        tv_code.setText(train.getTrainCode());
        tv_type.setText(train.getTrainType());
        tv_seat.setText(train.getTrainSeat());
        tv_serviceRate.setText(train.getTrainService());
        tv_total.setText(train.getTrainFare());
    }
    /**
     * 返回键
     */
    @Override
    public void btn_back(View v){
        finish();
    }
    /**
     * 首页
     */
    @Override
    public void btn_home(View v){
        goHome(this);
    }
}
