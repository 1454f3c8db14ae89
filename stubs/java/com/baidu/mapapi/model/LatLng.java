/*
 * Stand-in for the Baidu map SDK's LatLng (the SDK is not served here): a point in degrees, which
 * the stand-in map does not draw.
 */
package com.baidu.mapapi.model;

public class LatLng {
	/**
	 * Stores neither value, unlike Baidu's public fields.
	 */
	public LatLng(double latitude, double longitude) {
	}
}
