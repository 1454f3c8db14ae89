/*
 * Shows the application's airports as grouped list rows, one row per map key, with an index strip
 * that scrolls the list to a group, and passes the tapped airport on. onCreate reads the route
 * type first because init loads the map only for the two route ids. init fills keys before
 * findViews builds the index view, since IndexViewByAirport keeps a reference to keys and later
 * scrolls lvContent. A tapped airport is packed into a DataModel, stored under a start or arrive
 * key on the launching intent, and handed to CommMethod.RequestView.
 */
package com.travel.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Item;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AirportActivity extends BaseActivity {
    private LinearLayout ll_index;
    public ListView lvContent;
    /**
     * Maps a group label to that group's airports; each list must hold at least one Item, because
     * getView reads element 0 unconditionally.
     */
    private Map<String, List<Item>> map;
    /**
     * Public so IndexViewByAirport can read it; its order comes from the map's key iteration and
     * sets both row positions and index slots, so row i and slot i always name the same group.
     */
    public List<String> keys;
    /**
     * Id of the screen section that opened this activity, read from the "request" extra; it
     * decides whether the map is loaded and which bundle key a pick is stored under.
     */
    private int route_type;
    /**
     * The launching intent; the click listener adds its result to this same object, so extras it
     * already carries, such as "request", go along with the pick.
     */
    private Intent intent;
    /**
     * Set from the application's language in init and passed to the index view; selects getNameEn
     * over getNameCn wherever an airport is shown.
     */
    Boolean is_en = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_list);
        GetRouteType();
        // init must run before findViews so that keys exists when the index view is built and when
        // the adapter first counts rows.
        init();
        findViews();

    }

    @Override
    public void btn_back(View v) {
        finish();
    }

    private void GetRouteType() {
        intent = getIntent();
        // Defaults to 0 when the extra is absent.
        route_type = intent.getIntExtra("request", 0);
    }

    private void findViews() {
        ll_index = (LinearLayout) findViewById(R.id.lay_airport_index);
        IndexViewByAirport iv = new IndexViewByAirport(this, ll_index, is_en);
        ll_index.addView(iv);
        lvContent = (ListView) findViewById(R.id.lv_airport_content);
        lvContent.setDivider(null);
        lvContent.setAdapter(contentAdapter);

    }

    @SuppressWarnings("unchecked")
    private void init() {

        // 获取一个列表（从application中获取）
        if (route_type == R.id.lay_news_start
                || route_type == R.id.lay_news_arrive) {
            map = ((GlobalActivity) getApplication()).getAirports();
        }
        keys = new ArrayList<String>(map.keySet());
        String language = ((GlobalActivity) getApplication()).getLanguage();
        if (language.equalsIgnoreCase("en")) {
            is_en = true;
        }
    }

    /**
     * One list row per map key; each row is the group label as a title above a boxed column of
     * that group's airports.
     */
    private BaseAdapter contentAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return map.size();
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
            LinearLayout llView = new LinearLayout(AirportActivity.this);
            llView.setOrientation(LinearLayout.VERTICAL);
            llView.setPadding(5, 5, 5, 5);
            llView.setId(position);
            List<Item> list = map.get(keys.get(position));
            TextView tvTitle = new TextView(AirportActivity.this);
            tvTitle.setTextSize(25);
            tvTitle.setTextColor(Color.DKGRAY);
            tvTitle.setText(keys.get(position).toString());
            llView.addView(tvTitle);
            LinearLayout llContent = new LinearLayout(AirportActivity.this);
            llContent.setOrientation(LinearLayout.VERTICAL);
            llContent.setBackgroundResource(R.layout.cell);
            llContent.setLayoutParams(new LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView tvContent = new TextView(AirportActivity.this);
            tvContent.setTextSize(22);
            tvContent.setLayoutParams(new LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
            tvContent.setTextColor(Color.BLACK);
            // The id is the item's index within its group and the tag is the group's row position;
            // txtListener uses this pair to find the Item again. The first item gets id 0,
            // matching list.get(0).
            tvContent.setId(0);
            tvContent.setTag(Integer.valueOf(position));

            Item firstItem = list.get(0);
            if (is_en) {
                tvContent.setText(firstItem.getCode() + "-" + firstItem.getNameEn());
            } else {
                tvContent.setText(firstItem.getCode() + "-" + firstItem.getNameCn());
            }
            tvContent.setPadding(10, 10, 0, 10);
            tvContent.setOnClickListener(txtListener);
            llContent.addView(tvContent);
            // Every item from index 1 on is preceded by a 1-pixel gray line, so a group of three
            // airports lays out as item 0, line, item 1, line, item 2.
            for (int i = 1; i < list.size(); i++) {
                TextView tvLine = new TextView(AirportActivity.this);
                tvLine.setBackgroundColor(Color.GRAY);
                tvLine.setLayoutParams(new LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 1));
                llContent.addView(tvLine);
                TextView tvName = new TextView(AirportActivity.this);
                tvName.setTextSize(22);
                tvName.setLayoutParams(new LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                tvName.setId(i);// 项
                tvName.setTag(Integer.valueOf(position));// 当前索引项
                tvName.setGravity(Gravity.CENTER_VERTICAL);
                tvName.setTextColor(Color.BLACK);
                Item item = list.get(i);
                if (is_en) {
                    tvName.setText(item.getCode() + "-" + item.getNameEn());
                } else {
                    tvName.setText(item.getCode() + "-" + item.getNameCn());
                }
                tvName.setPadding(10, 10, 0, 10);
                tvName.setOnClickListener(txtListener);
                llContent.addView(tvName);
            }
            llView.addView(llContent);

            return llView;
        }
    };

    private View.OnClickListener txtListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reverses the tagging done in getView: a view tagged 2 with id 1 resolves to
            // keys.get(2) and then to the second Item of that group.
            TextView tv = (TextView) v;
            int index = ((Integer) tv.getTag()).intValue();
            String group = keys.get(index);
            int itemIndex = tv.getId();
            List<Item> list = map.get(group);
            Item item = list.get(itemIndex);
            DataModel dm = new DataModel();
            dm.setCode(item.getCode());
            dm.setThreeCode(item.getThree());
            if (is_en) {
                dm.setName(item.getNameEn());
            } else {
                dm.setName(item.getNameCn());
            }

                // At most one of the two keys is set, chosen by route_type; the bundle is attached
                // to the intent even when neither key matches.
                Bundle bundle = new Bundle();
                if (route_type == R.id.lay_news_start) {
                    bundle.putSerializable("FROM_CITY", dm);
                }
                if (route_type == R.id.lay_news_arrive) {
                    bundle.putSerializable("ARRIVE_CITY", dm);
                }

            
            intent.putExtras(bundle);
            // Hands the route id and the intent, which now carries the pick, to
            // CommMethod.RequestView.
            CommMethod.RequestView(route_type, AirportActivity.this, intent);

        }
    };
}
