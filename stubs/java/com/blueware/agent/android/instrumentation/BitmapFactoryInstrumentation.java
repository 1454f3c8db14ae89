/*
 * Stand-in for the monitoring agent's BitmapFactoryInstrumentation (the agent is not served here):
 * hands the call on to BitmapFactory.
 */
package com.blueware.agent.android.instrumentation;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapFactoryInstrumentation {
	public static Bitmap decodeStream(InputStream stream) {
		return BitmapFactory.decodeStream(stream);
	}
}
