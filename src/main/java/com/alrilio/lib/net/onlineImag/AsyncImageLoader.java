/*
 * Each loadImageBitmap call starts its own thread. The thread opens the URL, decodes the response
 * into a bitmap and posts exactly one callback to the main looper: imageLoaded on success,
 * imageLoadedError otherwise. Nothing is cached, so repeated calls download again.
 */
package com.alrilio.lib.net.onlineImag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image on a background thread and reports it on the main thread.
 */
public class AsyncImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);

		void imageLoadedError(Exception e);
	}

	public void loadImageBitmap(Context context, final String url, final ImageCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					// BitmapFactory returns null for a response it cannot decode; that null is
					// turned into an IOException so that the error callback always gets a cause.
					if (bitmap == null)
						error = new IOException("not an image: " + url);
				} catch (Exception e) {
					error = e;
				}
				// The outcome is copied into final locals so the posted Runnable can read it.
				final Bitmap loaded = bitmap;
				final Exception failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loaded != null)
							callback.imageLoaded(loaded);
						else
							callback.imageLoadedError(failure);
					}
				});
			}
		}).start();
	}
}
