/*
 * Extends ListView with a footer that shows the paging state and a scroll listener that starts the
 * next load. Two flags drive it: isLoading blocks repeat requests while one is running, and
 * isLoadFull stops requests until setResultSize reports a non-zero size. showFooter keeps exactly
 * one footer text visible and hides the spinner.
 */
package com.travel.util.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.travel.keshi.cn.R;

/**
 * A list that asks its OnLoadListener for the next page when it comes to rest scrolled to the end.
 * The footer (layout listview_footer) shows "more", a spinner while loading, and "all loaded" or
 * "no data" once setResultSize(0) says no page follows. setResultSize(pageSize) allows loading
 * again; it starts able to load.
 */
public class AutoLoadListView extends ListView implements OnScrollListener {

	public interface OnLoadListener {
		public void onLoad();
	}

	private OnLoadListener onLoadListener;
	private TextView loadFull;
	private TextView noData;
	private TextView more;
	private ProgressBar loading;
	private boolean isLoading;
	private boolean isLoadFull;

	public AutoLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View footer = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		noData = (TextView) footer.findViewById(R.id.noData);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		// Added as a non-selectable footer; it counts in getCount, so the last position is always
		// the footer.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
		showFooter(more);
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * Only clears the loading flag and the spinner; the footer text and isLoadFull stay as they
	 * were.
	 */
	public void onLoadComplete() {
		isLoading = false;
		loading.setVisibility(View.GONE);
	}

	/**
	 * 0: no more pages; any other size: a page came back and more may follow.
	 */
	public void setResultSize(int resultSize) {
		isLoading = false;
		isLoadFull = resultSize == 0;
		if (isLoadFull) {
			// The footer counts in getCount, so a larger count means rows are shown: 10 rows give
			// 11 > 1 and show loadFull, while an empty list gives 1 > 1, which is false, and shows
			// noData.
			showFooter(getCount() > getFooterViewsCount() ? loadFull : noData);
		} else {
			showFooter(more);
		}
	}

	private void showFooter(TextView text) {
		loadFull.setVisibility(text == loadFull ? View.VISIBLE : View.GONE);
		noData.setVisibility(text == noData ? View.VISIBLE : View.GONE);
		more.setVisibility(text == more ? View.VISIBLE : View.GONE);
		loading.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only when a scroll comes to rest with the footer as the last visible
		// position; isLoading is set before onLoad, so a second stop cannot start another load.
		if (scrollState == SCROLL_STATE_IDLE && !isLoading && !isLoadFull
				&& onLoadListener != null
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			isLoading = true;
			loading.setVisibility(View.VISIBLE);
			onLoadListener.onLoad();
		}
	}

	/**
	 * Required by OnScrollListener; paging needs only the scroll state.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
