/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served here): nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Empty here; Baidu's version sets up its map SDK.
	 */
	public static void initialize(Context context) {
	}
}
