/*
 * execute starts a thread that GETs the item's URL through load. It then posts the result back on
 * the main looper to whichever listener is set when the result arrives.
 */
package com.alrilio.lib.reqdata;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the recommendation of one RecRequestItem with an HTTP GET on a background thread and
 * hands the body to the listener on the main thread (null when the request fails).
 */
public class AsyncHttpRecRequest {
	public interface AsyncHttpRecTaskListener {
		void onRequestDidFinishLoad(String result);
	}

	private RecRequestItem item;
	private AsyncHttpRecTaskListener listener;

	public AsyncHttpRecRequest(RecRequestItem item) {
		this.item = item;
	}

	public void setAsyncHttpRecTaskListener(AsyncHttpRecTaskListener listener) {
		this.listener = listener;
	}

	public void execute() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = load(item.getUrl());
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is read here, on the main thread, so a listener set after
						// execute still receives the result; with none set, the result is dropped.
						if (listener != null)
							listener.onRequestDidFinishLoad(result);
					}
				});
			}
		}).start();
	}

	private static String load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200, and any exception, returns null, so the listener cannot
			// tell one failure from another.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			// The whole body is buffered in memory and then decoded as UTF-8.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
