/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is not served here): the marker's
 * drawable resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
