/*
 * Shows the BaiduMapNew activity's address field in a long toast whenever any marker is tapped,
 * using that activity as the toast context.
 */
package com.travel.baidumap;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final BaiduMapNew map;
	
	MarkerClickListener(BaiduMapNew map) {
		this.map = map;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) { 
		Toast.makeText(map, map.address,Toast.LENGTH_LONG).show();
		return false;
	}
}
