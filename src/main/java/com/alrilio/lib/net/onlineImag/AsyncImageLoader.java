package com.alrilio.lib.net.onlineImag;

import android.content.Context;
import android.graphics.Bitmap;

public class AsyncImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);

		void imageLoadedError(Exception e);
	}

	public void loadImageBitamp(Context context, String url, ImageCallback callback) {
	}
}
