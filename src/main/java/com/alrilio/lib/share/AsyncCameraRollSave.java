/*
 * Writes a bitmap as a JPEG off the main thread and reports the outcome on the main thread.
 * executeAsyncTask starts a plain thread that runs save, then posts the boolean result to the
 * activity's UI thread, where it picks the listener method.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture to the gallery: a JPEG file in the public Pictures/&lt;folder&gt;/ directory,
 * written on a background thread and then handed to the media scanner.
 */
public class AsyncCameraRollSave {
	public interface OnCameraRollSaveEventListener {
		void onSaveFinish();

		void onSaveFail();
	}

	/**
	 * Returns at once. The listener is called on the main thread: onSaveFinish once the file is
	 * written, onSaveFail for a null or recycled bitmap or a failed write.
	 */
	public static void executeAsyncTask(final Activity activity, final String folder,
			final Bitmap bitmap, final OnCameraRollSaveEventListener listener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				final boolean saved = save(activity, folder, bitmap);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (saved) {
							listener.onSaveFinish();
						} else {
							listener.onSaveFail();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Runs on the background thread. It never touches the disk for a null or recycled bitmap, and
	 * it returns true only after the stream is closed and the scan is requested.
	 */
	private static boolean save(Activity activity, String folder, Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), folder);
		// The result of mkdirs is not checked; a directory that is still missing shows up as an
		// IOException from the stream below.
		dir.mkdirs();
		// Named from the folder and the current time in milliseconds, e.g. folder Mirror gives
		// Mirror_<millis>.jpg.
		File file = new File(dir, folder + "_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
		// The scan starts only after try-with-resources has closed the stream, so the gallery
		// indexes the complete file; the callback is null, so no scan result is awaited.
		MediaScannerConnection.scanFile(activity.getApplicationContext(),
				new String[] { file.getAbsolutePath() }, new String[] { "image/jpeg" }, null);
		return true;
	}
}
