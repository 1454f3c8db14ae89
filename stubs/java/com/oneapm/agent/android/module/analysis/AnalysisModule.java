/*
 * Stand-in for the monitoring agent's AnalysisModule (the agent is not served here):
 * pause and resume are reported nowhere.
 */
package com.oneapm.agent.android.module.analysis;

public final class AnalysisModule {
	public static void onPause() {
	}

	public static void onResume() {
	}
}
