/*
 * Shows the splash layout, then after SPLASH_DELAY runs GoToLoginRunnable, which moves on to the
 * login screen.
 */
package com.travel;

import android.os.Bundle;
import android.os.Handler;

import com.travel.keshi.cn.R;

/**
 * @description 启动页: shows the splash, then GoToLoginRunnable opens the login and finishes it.
 */
public class SplashActivity extends BaseActivity {

	/**
	 * The delay in milliseconds, the unit postDelayed expects.
	 */
	private static final int SPLASH_DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// A Handler made with no looper binds to the current thread's looper. Here that is the
		// main thread, so the runnable runs on the UI thread.
		new Handler().postDelayed(new GoToLoginRunnable(this), SPLASH_DELAY);
	}
}
