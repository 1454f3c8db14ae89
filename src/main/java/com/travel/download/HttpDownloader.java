/*
 * Fetches text bodies and bitmaps over HTTP with static helpers that open each connection through
 * an instrumentation helper, read the whole response, and close the streams in a finally block.
 * Text fetches yield an empty string for any non-200 status or caught exception, and the bitmap
 * fetch yields null when it fails.
 */
package com.travel.download;

import android.graphics.Bitmap;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.blueware.agent.android.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
	/**
	 * Base prefix shared by every download call; until it is set, download returns an empty string
	 * without touching the network.
	 */
	public static String companyUrl;

	public static String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		InputStreamReader reader = null;
		InputStream is = null;
		try {
			if (companyUrl == null) {
				return "";
			}
			// The path is appended verbatim, so any separating slash must come from the prefix or
			// the argument.
			URL url = new URL(companyUrl + urlStr);
			HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation
					.openConnection(url.openConnection());
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				reader = new InputStreamReader(is);
				buffer = new BufferedReader(reader);
				// readLine drops line terminators, so a multi-line body comes back joined into one
				// line.
				while ((line = buffer.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}
		}
		return "";
	}

	/**
	 * Same read-and-close sequence as download, but takes a complete URL and ignores the base
	 * prefix.
	 */
	public static String downloadByURL(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		InputStreamReader reader = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation
					.openConnection(url.openConnection());
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				reader = new InputStreamReader(is);
				buffer = new BufferedReader(reader);
				while ((line = buffer.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (buffer != null) {
				try {
					buffer.close();
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}
		}
		return "";
	}

	/**
	 * No status check happens here; a malformed URL or I/O error leaves the result null, while
	 * other exceptions propagate to the caller.
	 */
	public static Bitmap getBitmap(String strUrlPhoto) {
		Bitmap bitmap = null;
		URL url;
		InputStream is = null;
		try {
			url = new URL(strUrlPhoto);
			HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation
					.openConnection(url.openConnection());
			is = conn.getInputStream();
			bitmap = BitmapFactoryInstrumentation.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return bitmap;
	}
}
