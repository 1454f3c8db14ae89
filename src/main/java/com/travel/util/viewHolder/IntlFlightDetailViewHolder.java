/*
 * Holds one flight detail row and finds its day, time, airport, airline, flight number and plane
 * type text views by id on the first call of each getter. Each found view is cached in its field
 * for later calls. Unlike the cabin and flight holders, this one exposes no accessor for the root
 * view.
 */
package com.travel.util.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.travel.keshi.cn.R;

public class IntlFlightDetailViewHolder {

    /**
     * Root searched by every lookup; it must be set before any getter is used.
     */
    private View view;

    private TextView tv_day;
    private TextView tv_start_time;
    private TextView tv_arrive_time;
    private TextView tv_start_place;
    private TextView tv_arrive_place;

    private TextView tv_airline;
    private TextView tv_flight_no;
    private TextView tv_plane_type;

    /**
     * 飞行天数
     */
    public TextView getTv_day() {
        // A failed lookup leaves the field null, so later calls search again.
        if (tv_day == null){
            tv_day = (TextView) view.findViewById(R.id.tv_day);
        }
        return tv_day;
    }

    /**
     * 起飞时间
     */
    public TextView getTv_start_time() {
        if (tv_start_time == null){
            tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        }
        return tv_start_time;
    }

    /**
     * 到达时间
     */
    public TextView getTv_arrive_time() {
        if (tv_arrive_time == null){
            tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        }
        return tv_arrive_time;
    }

    /**
     * 出发机场
     */
    public TextView getTv_start_place() {
        if (tv_start_place == null){
            tv_start_place = (TextView) view.findViewById(R.id.tv_start_place);
        }
        return tv_start_place;
    }

    /**
     * 到达机场
     */
    public TextView getTv_arrive_place() {
        if (tv_arrive_place == null){
            tv_arrive_place = (TextView) view.findViewById(R.id.tv_arrive_place);
        }
        return tv_arrive_place;
    }

    /**
     * 航空公司
     */
    public TextView getTv_airline() {
        if (tv_airline == null){
            tv_airline = (TextView) view.findViewById(R.id.tv_airline);
        }
        return tv_airline;
    }

    /**
     * 航班号
     */
    public TextView getTv_flight_no() {
        if (tv_flight_no == null){
            tv_flight_no = (TextView) view.findViewById(R.id.tv_flight_no);
        }
        return tv_flight_no;
    }

    /**
     * 机型
     */
    public TextView getTv_plane_type() {
        if (tv_plane_type == null){
            tv_plane_type = (TextView) view.findViewById(R.id.tv_plane_type);
        }
        return tv_plane_type;
    }

    /**
     * Stores the row only; every child lookup waits for its getter.
     */
    public IntlFlightDetailViewHolder(View view){
        this.view = view;
    }
}
