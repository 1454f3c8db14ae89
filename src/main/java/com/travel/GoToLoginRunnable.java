/*
 * Opens the login screen from the splash activity, then finishes the splash activity so it leaves
 * the back stack.
 */
package com.travel;

import android.content.Intent;

class GoToLoginRunnable implements Runnable {
    final SplashActivity activity;

    GoToLoginRunnable(SplashActivity instance) {
        activity = instance;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
