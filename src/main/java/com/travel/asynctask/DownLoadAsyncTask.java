/*
 * Runs a single download for a single listener. Like any AsyncTask, an instance can be executed
 * only once.
 */
package com.travel.asynctask;

import android.os.AsyncTask;

import com.travel.asynctask.listener.OnDownLoadFinishListener;
import com.travel.download.HttpDownloader;

/**
 * Downloads a service path (HttpDownloader.download, so companyUrl + path) off the UI thread and
 * hands the reply to the listener on the UI thread; a failed download gives an empty string.
 */
public class DownLoadAsyncTask extends AsyncTask<Void, Void, String> {

	private OnDownLoadFinishListener listener;
	private String path;

	public DownLoadAsyncTask(OnDownLoadFinishListener listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Runs on a worker thread. Whatever download returns, including an empty string, is passed
		// unchanged to onPostExecute.
		return HttpDownloader.download(path);
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread, so the listener may update views directly. The listener must not
		// be null.
		listener.downLoadfinish(result);
	}
}
