/*
 * Sets a bitmap as the device wallpaper through Activity.setWallpaper. It shows a long toast
 * instead when the bitmap is null or recycled, or when setting it throws IOException.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.alrilio.lib.sysutillib.R;

import java.io.IOException;

public class WallpaperSet {
	
	public void setImage(Activity activity, Bitmap image) {
		try {
			if (image == null || image.isRecycled()) {
				Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
			} else {
				activity.setWallpaper(image);
			}
		} catch (IOException e) {
			Toast.makeText(activity, R.string.warning_failed_wallpaper,
					Toast.LENGTH_LONG).show();
		}
	}
}
