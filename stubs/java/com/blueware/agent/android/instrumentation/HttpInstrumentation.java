/*
 * Stand-in for the monitoring agent's HttpInstrumentation (the agent is not served here):
 * hands each call on to what it wraps, measuring nothing.
 */
package com.blueware.agent.android.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class HttpInstrumentation {
	public static URLConnection openConnection(URLConnection connection) {
		return connection;
	}

	public static HttpResponse execute(HttpClient client, HttpGet request) throws IOException {
		return client.execute(request);
	}
}
