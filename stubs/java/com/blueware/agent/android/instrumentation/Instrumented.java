/*
 * Stand-in for the monitoring agent's Instrumented marker (the agent is not served here).
 */
package com.blueware.agent.android.instrumentation;

public @interface Instrumented {
}
