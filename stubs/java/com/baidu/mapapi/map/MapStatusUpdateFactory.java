/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK is not served here).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLng(LatLng target) {
		// Target dropped, unlike Baidu's.
		return new MapStatusUpdate();
	}
}
