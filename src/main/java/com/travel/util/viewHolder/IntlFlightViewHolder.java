/*
 * Wraps one international flight list row and finds each of its fifteen widgets by id the first
 * time its getter is called, then caches it in a field. The currency, fare and tax amounts are
 * each split across two text views, a green part and the rest, so callers must fill both views of
 * a pair. getView returns the wrapped row so it can be reused with its holder.
 */
package com.travel.util.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.keshi.cn.R;

public class IntlFlightViewHolder {

    /**
     * Root for all lookups; set once by the constructor and never replaced.
     */
    private View view;

    public View getView() {
        return view;
    }

    /**
     * Currency, money and tax each use a plain view plus a matching green view; the two are looked
     * up separately, one per getter.
     */
    private TextView tv_intl_curreny;
    private TextView tv_intl_curreny_green;
    private TextView tv_intl_tax_green;
    private TextView tv_intl_go_time;
    private TextView tv_intl_money_green;
    private TextView tv_intl_go_city;
    private TextView tv_intl_use_time;
    private TextView tv_intl_place;
    private TextView tv_intl_to_time;
    private TextView tv_intl_to_city;
    private TextView tv_intl_add_time;
    private TextView tv_intl_money;
    private TextView tv_intl_tax;

    /**
     * One view holds both airline and cabin class, so the caller combines them into one text.
     */
    private TextView tv_intl_airline_and_class;

    /**
     * The only non-text widget here; its getter casts to ImageView.
     */
    private ImageView img_intl_airline_icon;


    /**
     * @return 货币单位
     */
    public TextView getTv_intl_curreny() {
        // A null result from findViewById is not cached, so a missing id is searched again on each
        // call.
        if (tv_intl_curreny == null){
            tv_intl_curreny = (TextView) view.findViewById(R.id.tv_intl_curreny);
        }
        return tv_intl_curreny;
    }

    /**
     * @return 货币单位 绿色部分
     */
    public TextView getTv_intl_curreny_green() {
        if (tv_intl_curreny_green == null){
            tv_intl_curreny_green = (TextView) view.findViewById(R.id.tv_intl_curreny_green);
        }
        return tv_intl_curreny_green;
    }

    /**
     * @return 税金 绿色部分
     */
    public TextView getTv_intl_tax_green() {
        if (tv_intl_tax_green == null){
            tv_intl_tax_green = (TextView) view.findViewById(R.id.tv_intl_tax_green);
        }
        return tv_intl_tax_green;
    }

    /**
     * @return 出发时间
     */
    public TextView getTv_intl_go_time() {
        if (tv_intl_go_time == null) {
            tv_intl_go_time = (TextView) view.findViewById(R.id.tv_intl_go_time);
        }
        return tv_intl_go_time;
    }

    /**
     * @return 团队折扣费率 & 费用 绿色部分
     */
    public TextView getTv_intl_money_green() {
        // Pairs with getTv_intl_money; the fare rate and cost are split between the green part and
        // the rest.
        if (tv_intl_money_green == null){
            tv_intl_money_green = (TextView) view.findViewById(R.id.tv_intl_money_green);
        }
        return tv_intl_money_green;
    }

    /**
     * @return 出发城市
     */
    public TextView getTv_intl_go_city() {
        if (tv_intl_go_city == null){
            tv_intl_go_city = (TextView) view.findViewById(R.id.tv_intl_go_city);
        }
        return tv_intl_go_city;
    }

    /**
     * @return 用时
     */
    public TextView getTv_intl_use_time() {
        if (tv_intl_use_time == null){
            tv_intl_use_time = (TextView) view.findViewById(R.id.tv_intl_use_time);
        }
        return tv_intl_use_time;
    }

    /**
     * @return 航站
     */
    public TextView getTv_intl_place() {
        if (tv_intl_place == null){
            tv_intl_place = (TextView) view.findViewById(R.id.tv_intl_place);
        }
        return tv_intl_place;
    }

    /**
     * @return 到达时间
     */
    public TextView getTv_intl_to_time() {
        if (tv_intl_to_time == null){
            tv_intl_to_time = (TextView) view.findViewById(R.id.tv_intl_to_time);
        }
        return tv_intl_to_time;
    }

    /**
     * @return 到达城市
     */
    public TextView getTv_intl_to_city() {
        if (tv_intl_to_city == null){
            tv_intl_to_city = (TextView) view.findViewById(R.id.tv_intl_to_city);
        }
        return tv_intl_to_city;
    }

    /**
     * @return 飞行天数
     */
    public TextView getTv_intl_add_time() {
        // Per its doc this shows flight days, even though the name says add time.
        if (tv_intl_add_time == null){
            tv_intl_add_time = (TextView) view.findViewById(R.id.tv_intl_add_time);
        }
        return tv_intl_add_time;
    }

    /**
     * @return 团队折扣费率 & 费用 （货币单位除外）
     */
    public TextView getTv_intl_money() {
        if (tv_intl_money == null){
            tv_intl_money = (TextView) view.findViewById(R.id.tv_intl_money);
        }
        return tv_intl_money;
    }

    /**
     * @return 税金
     */
    public TextView getTv_intl_tax() {
        if (tv_intl_tax == null){
            tv_intl_tax = (TextView) view.findViewById(R.id.tv_intl_tax);
        }
        return tv_intl_tax;
    }

    /**
     * @return 航空公司 & 舱位
     */
    public TextView getTv_intl_airline_and_class() {
        if (tv_intl_airline_and_class == null){
            tv_intl_airline_and_class = (TextView) view.findViewById(R.id.tv_intl_airline_and_class);
        }
        return tv_intl_airline_and_class;
    }

    /**
     * @return 航空公司图标
     */
    public ImageView getImg_intl_airline_icon() {
        // Throws ClassCastException if the id points to a widget that is not an ImageView.
        if (img_intl_airline_icon == null){
            img_intl_airline_icon = (ImageView) view.findViewById(R.id.img_intl_airline_icon);
        }
        return img_intl_airline_icon;
    }

    /**
     * Keeps the row only; the fields fill lazily as each getter is first used.
     */
    public IntlFlightViewHolder(View view){
        this.view = view;
    }
}
