/*
 * Stand-in for the monitoring agent's ApplicationStateMonitor (the agent is not served here):
 * it is told of activity starts and stops and reports them nowhere.
 */
package com.oneapm.agent.android.core.background;

public final class ApplicationStateMonitor {
	private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

	public static ApplicationStateMonitor getInstance() {
		return INSTANCE;
	}

	public void activityStarted() {
	}

	public void activityStopped() {
	}
}
