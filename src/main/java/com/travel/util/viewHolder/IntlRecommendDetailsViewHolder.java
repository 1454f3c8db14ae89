/*
 * Wraps one recommended-flight detail row and finds its airline icon and seven text views by id on
 * the first call of each getter. Each found widget is cached in its field so repeat calls skip the
 * search. The root view is private and has no getter, so callers use the holder only through the
 * widget getters.
 */
package com.travel.util.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.keshi.cn.R;

public class IntlRecommendDetailsViewHolder {

    /**
     * Searched by every lookup; the constructor must receive a non-null view.
     */
    private View view;

    private ImageView img_airline_icon;

    private TextView tv_start_time;
    private TextView tv_arrive_time;
    private TextView tv_airline;
    private TextView tv_start_place;
    private TextView tv_arrive_place;
    private TextView tv_flight_no;
    private TextView tv_plane_type;

    /**
     * Stores the row without looking anything up; the lookups happen lazily in the getters.
     */
    public IntlRecommendDetailsViewHolder(View view){
        this.view = view;
    }

    /**
     * @return 航空公司图标
     */
    public ImageView getImg_airline_icon() {
        // If findViewById finds nothing the field stays null and is looked up again next time; a
        // non-ImageView at this id makes the cast throw.
        if (img_airline_icon == null){
            img_airline_icon = (ImageView) view.findViewById(R.id.img_airline_icon);
        }
        return img_airline_icon;
    }

    /**
     * @return 开始时间
     */
    public TextView getTv_start_time() {
        if (tv_start_time == null){
            tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        }
        return tv_start_time;
    }

    /**
     * @return 结束时间
     */
    public TextView getTv_arrive_time() {
        if(tv_arrive_time == null){
            tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        }
        return tv_arrive_time;
    }

    /**
     * @return 航空公司名称
     */
    public TextView getTv_airline() {
        if (tv_airline == null){
            tv_airline = (TextView)view.findViewById(R.id.tv_airline);
        }
        return tv_airline;
    }

    /**
     * @return 出发机场
     */
    public TextView getTv_start_place() {
        if (tv_start_place == null){
            tv_start_place = (TextView) view.findViewById(R.id.tv_start_place);
        }
        return tv_start_place;
    }

    /**
     * @return 到达机场
     */
    public TextView getTv_arrive_place() {
        if(tv_arrive_place == null){
            tv_arrive_place = (TextView)view.findViewById(R.id.tv_arrive_place);
        }
        return tv_arrive_place;
    }

    /**
     * @return 航班号
     */
    public TextView getTv_flight_no() {
        if(tv_flight_no == null){
            tv_flight_no = (TextView)view.findViewById(R.id.tv_flight_no);
        }
        return tv_flight_no;
    }

    /**
     * @return 机型
     */
    public TextView getTv_plane_type() {
        // The same lazy, cached lookup as the other getters, for the plane type text.
        if(tv_plane_type == null){
            tv_plane_type = (TextView) view.findViewById(R.id.tv_plane_type);
        }
        return tv_plane_type;
    }
}
