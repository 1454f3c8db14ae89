/*
 * Stand-in for the monitoring agent's TraceFieldInterface (the agent is not served here).
 * The app's activities declare it and implement none of its methods, so it has none.
 */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
