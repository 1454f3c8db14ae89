/*
 * Stand-in for the Baidu map SDK's Marker (the SDK is not served here): a marker on the map.
 */
package com.baidu.mapapi.map;

public class Marker {
	Marker() {
	}
}
