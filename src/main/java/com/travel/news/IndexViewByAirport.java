/*
 * Draws AirportActivity's group labels as a vertical strip of equal slots and scrolls that
 * activity's list to the slot under the finger. It keeps a reference to the activity's keys and
 * reads its lvContent on touch, so it must be built after keys is filled. Because the constructor
 * casts its context, that context has to be an AirportActivity. Touch mapping and drawing both
 * shift the slots down by 8 pixels, so a touch lands on the label drawn there.
 */
package com.travel.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.travel.keshi.cn.R;

import java.util.List;

public class IndexViewByAirport extends View {

    private AirportActivity airportActivity;
    private List<String> keys;
    private int width, height;
    boolean is_en = false;

    public IndexViewByAirport(Context context, LinearLayout ll, Boolean en) {
        super(context);
        is_en = en;
        airportActivity = (AirportActivity) context;
        keys = airportActivity.keys;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(R.layout.index_bg_default);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getY() > 0) {
                // Slot index = (y - 8) / slot height, truncated: with 40-pixel slots, y = 90 gives
                // 2, and y below 8 gives a small negative quotient that truncates to 0.
                if ((int) ((event.getY() - 8) / height) < keys.size()) {
                    airportActivity.lvContent
                            .setSelection(((int) ((event.getY() - 8) / height)));
                    setBackgroundResource(R.layout.index_bg);
                }
            }
            // Returning true keeps the following move events coming to this view; any other action
            // restores the default background.
            return true;
        } else {
            setBackgroundResource(R.layout.index_bg_default);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        // Integer division: a 400-pixel strip with 12 keys gives 33-pixel slots, leaving 4 pixels
        // unused at the bottom.
        height = h / keys.size(); // 每个索引项分一份
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < keys.size(); i++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(height * 0.75f); // 设置字号为每一份的75%
            paint.setTextAlign(Paint.Align.CENTER);
            FontMetrics fontMetrics = paint.getFontMetrics();
            float txtX = width / 2;
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on the slot's middle.
            float txtY = height / 2 - (fontMetrics.ascent + fontMetrics.descent)
                    / 2;
            String s = keys.get(i);
            canvas.drawText(s, txtX, txtY + height * i + 8, paint);
        }
    }

}
