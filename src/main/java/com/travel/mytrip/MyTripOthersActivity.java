/*
 * Shows one Sundries item passed in under MYTRIP_DETAIL. getData reads the item and, when its
 * basic type is 6, sets isHidden. findViews binds the views and hides the third section and its
 * separator line for that case. setValue then fills each field, joining dates with their times.
 * Back finishes the screen; home goes through goHome.
 */
package com.travel.mytrip;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Sundries;
import com.travel.keshi.cn.R;

public class MyTripOthersActivity extends BaseActivity {
    
    TextView tv_TypeName;
    TextView tv_Name;
    TextView tv_DepCity;
    TextView tv_DepAdrs;
    TextView tv_DepDate;
    TextView tv_ArrCity;
    TextView tv_ArrAdrs;
    TextView tv_ArrDate;
    TextView tv_remark;
    TextView tv_line;
    LinearLayout lay_third;
    Sundries sundries;
    boolean isHidden = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytrip_other);
        getData();
        // getData must run first, because findViews reads the isHidden flag that it sets.
        findViews();
        setValue();
    }
    private void getData(){
        // The starting intent must carry a Sundries under MYTRIP_DETAIL, as it is dereferenced on
        // the next line.
        sundries = (Sundries)this.getIntent().getSerializableExtra("MYTRIP_DETAIL");
        // 类型为 6 时隐藏第三栏及分隔线
        if(Integer.valueOf(sundries.getBasicType()) == 6){
            isHidden = true;
        }
    }
    private void findViews(){
        tv_TypeName = (TextView)findViewById(R.id.myTrip_otherTypeName);
        tv_Name = (TextView)findViewById(R.id.myTrip_otherName);
        tv_DepCity = (TextView)findViewById(R.id.myTrip_otherDepCity);
        tv_DepAdrs = (TextView)findViewById(R.id.myTrip_otherDepAddress);
        tv_DepDate = (TextView)findViewById(R.id.myTrip_otherDeptime);
        tv_ArrCity = (TextView)findViewById(R.id.myTrip_otherArrCity);
        tv_ArrAdrs = (TextView)findViewById(R.id.myTrip_otherArrAddress);
        tv_ArrDate = (TextView)findViewById(R.id.myTrip_otherArrtime);
        lay_third = (LinearLayout)findViewById(R.id.lay_otherThird);
        tv_remark = (TextView)findViewById(R.id.myTrip_otherRemark);
        tv_line = (TextView)findViewById(R.id.tv_otherLine);
        if(isHidden){
            // GONE rather than INVISIBLE, so the hidden section and line take no space.
            lay_third.setVisibility(LinearLayout.GONE);
            tv_line.setVisibility(View.GONE);
        }
    }
    private void setValue(){
        tv_TypeName.setText(sundries.getTypeName());
        tv_Name.setText(sundries.getName());
        tv_DepCity.setText(sundries.getStartCity());
        tv_DepAdrs.setText(sundries.getStartAdrs());
        // String.valueOf turns a null start date into the text "null"; a date D and time T show as
        // "D T".
        tv_DepDate.setText(new StringBuilder(String.valueOf(sundries.getStartDate()))
        .append(" ").append(sundries.getStartTime()).toString());
        tv_ArrCity.setText(sundries.getArriveCity());
        tv_ArrAdrs.setText(sundries.getArriveAdrs());
        // A null arrival date shows as empty; otherwise it is the date, a space and the end time.
        tv_ArrDate.setText(sundries.getArriveDate() == null ? "" : new StringBuilder(
                String.valueOf(sundries.getArriveDate())).append(" ").append(sundries.getEndTime()).toString());
        tv_remark.setText(sundries.getRemark());
    }
    /**
     * 返回键
     */
    @Override
    public void btn_back(View v){
        // Back closes only this screen, while home goes through goHome.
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
