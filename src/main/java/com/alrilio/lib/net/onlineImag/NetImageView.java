/*
 * Loads a bitmap from a URL through AsyncImageLoader and shows it in this ImageView. On success
 * the previously shown bitmap is detached and recycled before the new one is displayed, and the
 * caller's optional callback is told afterwards. Load errors only reach the caller's callback; the
 * current image stays shown.
 */
package com.alrilio.lib.net.onlineImag;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class NetImageView extends ImageView {
	/**
	 * The bitmap currently shown from a URL load; this view recycles it when the next load
	 * succeeds.
	 */
	private Bitmap bitmap;
	private AsyncImageLoader loader = new AsyncImageLoader();
	private Context context;
	private Bitmap bm1;

	public NetImageView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setImageBitmapFromUrl(String url,
			final AsyncImageLoader.ImageCallback callback) {
		Log.w("NetImageView", "ready to set image");
		loader.loadImageBitmap(getContext(), url,
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap loadedBitmap) {
						// Runs before the new bitmap is stored, so the old one is still referenced
						// and can be recycled here.
						clearBitmap();
						bitmap = loadedBitmap;
						setImageBitmap(bitmap);
						// A null callback is allowed and simply skipped.
						if (callback != null)
							callback.imageLoaded(bitmap);
					}

					@Override
					public void imageLoadedError(Exception e) {
						if (callback != null)
							callback.imageLoadedError(e);
					}
				});
	}

	private void clearBitmap() {
		// The image is detached before recycling so the view never tries to draw a recycled
		// bitmap.
		super.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
