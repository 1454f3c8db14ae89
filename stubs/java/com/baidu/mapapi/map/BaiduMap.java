/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served here): shows each added marker
 * in the middle of its MapView and hands a tap on it to the marker click listener.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Ignored here; Baidu's map moves to the update.
	 */
	public void setMapStatus(MapStatusUpdate update) {
	}

	/**
	 * The options' position goes unused; Baidu's map draws the marker there.
	 */
	public Marker addOverlay(MarkerOptions options) {
		final Marker marker = new Marker();
		ImageView view = new ImageView(mapView.getContext());
		view.setImageResource(options.icon.resourceId);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return marker;
	}
}
