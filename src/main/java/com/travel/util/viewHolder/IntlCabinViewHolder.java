/*
 * Wraps one inflated cabin row and finds each child widget by id the first time its getter is
 * called. The found widget is cached in a field, so later calls skip findViewById. The root view
 * is fixed by the constructor and returned by getView, so callers can keep the holder with the row
 * and bind the texts and the select button through the getters.
 */
package com.travel.util.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.travel.keshi.cn.R;

public class IntlCabinViewHolder {

    /**
     * Root searched by every lookup; it must not be null before any getter runs.
     */
    private View view;

    public View getView() {
        return view;
    }

    private TextView tv_cabin_fare_type;
    private TextView tv_cabin_price_green;
    private TextView tv_limiting_condition;
    private TextView tv_cabin_type;
    private TextView tv_cabin_num;
    private TextView tv_cabin_price;
    private Button btn_cabin_select;

    /**
     * @return 标题
     */
    public TextView getTv_cabin_fare_type() {
        // If the id is not found the field stays null, so the lookup is repeated on every call.
        if (tv_cabin_fare_type == null){
            tv_cabin_fare_type = (TextView) view.findViewById(R.id.tv_cabin_fare_type);
        }
        return tv_cabin_fare_type;
    }

    /**
     * @return 价格绿色部分的价格
     */
    public TextView getTv_cabin_price_green() {
        if (tv_cabin_price_green == null){
            tv_cabin_price_green = (TextView) view.findViewById(R.id.tv_cabin_price_green);
        }
        return tv_cabin_price_green;
    }

    /**
     * @return 限制条件
     */
    public TextView getTv_limiting_condition() {
        if (tv_limiting_condition == null){
            tv_limiting_condition = (TextView) view.findViewById(R.id.tv_limiting_condition);
        }

        return tv_limiting_condition;
    }

    /**
     * @return 仓位种类
     */
    public TextView getTv_cabin_type() {
        if (tv_cabin_type == null){
            tv_cabin_type = (TextView) view.findViewById(R.id.tv_cabin_type);
        }
        return tv_cabin_type;
    }

    /**
     * @return 剩余座位
     */
    public TextView getTv_cabin_num() {
        if (tv_cabin_num == null){
            tv_cabin_num = (TextView) view.findViewById(R.id.tv_cabin_num);
        }
        return tv_cabin_num;
    }

    /**
     * @return 价格绿色部分之外的价格
     */
    public TextView getTv_cabin_price() {
        if (tv_cabin_price == null){
            tv_cabin_price = (TextView) view.findViewById(R.id.tv_cabin_price);
        }
        return tv_cabin_price;
    }

    /**
     * @return 仓位选择按钮
     */
    public Button getBtn_cabin_select() {
        if (btn_cabin_select == null){
            // The cast throws ClassCastException if this id belongs to a widget that is not a
            // Button.
            btn_cabin_select = (Button) view.findViewById(R.id.btn_cabin_select);
        }
        return btn_cabin_select;
    }



    /**
     * Only stores the view; no lookups happen until a getter is called.
     */
    public IntlCabinViewHolder(View view){
        this.view = view;
    }
}
