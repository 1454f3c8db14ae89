/*
 * Vertical index strip that draws each string of CityActivity.keys in equal-height slots and, on
 * touch or drag, scrolls the activity's list to the row of the touched slot. onSizeChanged derives
 * the slot height as view height divided by key count. onDraw and onTouchEvent both use that
 * height with the same 8-pixel top offset, so drawn labels and touch slots line up.
 */
package com.travel;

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

public class IndexView extends View {

	private CityActivity cityActivity;
	private int width;
	private int height;
	private List<String> keys;
	boolean is_en = false;
	boolean is_HOT = false;

	public IndexView(Context context, LinearLayout indexLayout, Boolean isEN) {
		super(context);
		is_en = isEN;
		// The cast requires a CityActivity context; any other context throws ClassCastException.
		cityActivity = (CityActivity) context;
		keys = cityActivity.keys;
		is_HOT = cityActivity.is_hot;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundResource(R.layout.index_bg_default);
	}

	@Override
	// 设置当被触摸时后面的背景灰白色
	public boolean onTouchEvent(MotionEvent event) {
		// Down and move events are consumed and scroll the list; any other action, such as lifting
		// the finger, restores the default background.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getY() > 0) {// 滑动坐标大于0
				// Slot index is (y - 8) / height truncated: with height 30 and y 100, (92 / 30)
				// gives row 3.
				if (((int) ((event.getY() - 8) / height)) < keys.size()) {// 小于容器的个数
					cityActivity.lvContent.setSelection(((int) ((event.getY() - 8) / height)));// 获取y坐标
					setBackgroundResource(R.layout.index_bg);
				}
			}
			return true;
		} else {
			setBackgroundResource(R.layout.index_bg_default);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		width = w;
		// Integer division: an empty keys list makes this throw ArithmeticException.
		height = h / keys.size();// 固定高度

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < keys.size(); i++) {
			// 设置画笔
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(Color.GRAY);// 字颜色
			p.setStyle(Paint.Style.FILL);
			// Text is 75% of the slot height.
			p.setTextSize(height * 0.75f);// 设置字体大小
			p.setTextAlign(Paint.Align.CENTER);// 设置对齐方式

			FontMetrics fm = p.getFontMetrics();// 获取字体高度
			// 重新计算文字的重新绘画y坐标
			float x = width / 2;
			// ascent is negative, so subtracting half of ascent plus descent moves the baseline
			// down to center the glyphs in the slot.
			float y = height / 2 - (fm.ascent + fm.descent) / 2;

			if (is_en) {// 英文的hot
				// The first slot reads "hot" only in English on the air-ticket city views.
				if (i == 0 && is_HOT) {
					canvas.drawText("hot", x, height * i + y + 8, p);
				} else {
					canvas.drawText(keys.get(i), x, height * i + y + 8, p);
				}
			} else {
				canvas.drawText(keys.get(i), x, height * i + y + 8, p);
			}
		}
	}
}
