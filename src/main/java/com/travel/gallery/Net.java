/*
 * Downloads the body of a URL into a byte array with Apache HttpClient and lets another caller
 * stop the download partway. downloadResource builds a new client and adds a proxy when isNetType
 * reports a matching mobile network. It then sets timeouts, runs the GET and reads a 200 reply in
 * chunks. cancel shares the client, the stream and the stop flag with it: it ends the read loop
 * and releases the connection.
 */
package com.travel.gallery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;

public class Net {

	/**
	 * Set only by cancel() and reset at the start of each download; the read loop checks it before
	 * appending every chunk.
	 */
	private boolean isStop = false;// 停止下载

	private DefaultHttpClient httpClient; // Apache开源的提供HTTP连接的类

	private InputStream inputstream;

	/**
	 * Returns the whole body for status 200, or only the bytes read so far if cancel() runs during
	 * the read. For example, a 2500-byte body may arrive as reads of 1024, 1024 and 452 bytes.
	 */
	public byte[] downloadResource(Context context, String url) throws ClientProtocolException, IOException {
		isStop = false;
		ByteArrayBuffer byteArrayBuffer = null;
		HttpGet httpGet = new HttpGet(url);
		httpClient = new DefaultHttpClient();
		String netType = isNetType(context);
		if (netType != null) {
			// True when the reported type is a suffix of "cmwap", for example exactly "cmwap"; the
			// wifi type name never matches.
			if ("cmwap".endsWith(netType) == true) {
				// 如果当前的网络类型为wap网络，则要使用代理
				HttpHost proxy = new HttpHost("10.0.0.172", 80); // 代理设置
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		}
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000); // 连接超时时间5秒
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 60000); // 访问超时时间60秒
		
		HttpResponse response;
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpGet);
		} else {
			response = HttpInstrumentation.execute((HttpClient)httpClient, httpGet);
		}
		if (response.getStatusLine().getStatusCode() == 200) {
			inputstream = response.getEntity().getContent();
			if (inputstream != null) {
				byteArrayBuffer = new ByteArrayBuffer(1024);
				byte[] buffer = new byte[1024];
				int length = -1;
				// Stops at end of stream, or once cancel() has set isStop from another thread.
				while ((length = inputstream.read(buffer)) != -1 && isStop == false) {
					byteArrayBuffer.append(buffer, 0, length);
				}
			}
			// Shuts down the connection manager and nulls httpClient, so every call must build its
			// own client at the top of this method.
			cancel();
		}
		// Any other status, or a reply without content, fails as the declared IOException.
		if (byteArrayBuffer == null) {
			throw new IOException("No content, HTTP status " + response.getStatusLine().getStatusCode());
		}
		return byteArrayBuffer.toByteArray();
	}

	/**
	 * Synchronized so the null check and the reset of httpClient happen as one step; a second call
	 * finds httpClient null and only closes the stream.
	 */
	public synchronized void cancel() throws IOException {
		if (httpClient != null) {
			isStop = true;
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		if (inputstream != null) {
			inputstream.close();
		}
	}

	/**
	 * 以下函数用于获取当前网络类型
	 */
	public static String isNetType(Context context) {
		String type = null;
		if (context == null) {
			type = null;
		} else {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivity.getActiveNetworkInfo();
			// A null context or no active network yields null, which skips the proxy check in
			// downloadResource.
			if (mobNetInfo != null) {
				if (mobNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					type = mobNetInfo.getTypeName();
				} else {
					type = mobNetInfo.getExtraInfo();
				}
			}
		}
		return type;
	}

}
