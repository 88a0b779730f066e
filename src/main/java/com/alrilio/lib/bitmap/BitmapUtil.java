/*
 * Static helpers that load bitmaps from assets, files, resources or streams, turn EXIF codes or
 * media store data into a rotation, and recycle bitmaps. The file and asset loaders return null
 * instead of throwing when the source cannot be read.
 */
package com.alrilio.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding, orientation and recycling helpers for bitmaps.
 */
public class BitmapUtil {

	/**
	 * Only the three pure rotation codes map to degrees; every other code, flipped or transposed
	 * ones included, gives 0.
	 */
	public static int exifOrientationToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	/**
	 * The orientation in degrees that the media store records for a content Uri, or -1 when it
	 * records none.
	 */
	public static int getOrientation(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
			// A null cursor, an empty result and any exception during the query all give -1, and
			// the finally block closes the cursor on every path.
			if (cursor == null || !cursor.moveToFirst()) {
				return -1;
			}
			return cursor.getInt(0);
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Decodes the picture sampled down by a power of two so that it stays at least reqWidth x
	 * reqHeight. The first stream is read for the size only, the second for the pixels.
	 */
	public static Bitmap sampledBitmapFromStream(InputStream boundsStream, InputStream pixelStream,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass only fills outWidth and outHeight, but it consumes the stream, which is why
		// the pixels need a second stream.
		BitmapFactory.decodeStream(boundsStream, null, options);
		// This method closes both streams, so callers must not read them afterwards.
		close(boundsStream);

		int sampleSize = 1;
		// For example, 4000x3000 with a request of 1000x700 doubles the sample size to 2
		// (2000x1500), then to 4 (1000x750), and stops because 500 < 1000.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeStream(pixelStream, null, options);
		close(pixelStream);
		return bitmap;
	}

	private static void close(InputStream in) {
		try {
			// A failure on close is ignored, because the decoded bitmap is already in hand.
			in.close();
		} catch (IOException e) {
		}
	}

	public static void ourBitmapRecycle(Bitmap bitmap, boolean gc) {
		// A null or already recycled bitmap is skipped; when gc is true, the method also asks the
		// VM to collect.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		if (gc) {
			System.gc();
		}
	}

	/**
	 * Null when the asset cannot be read.
	 */
	public static Bitmap getImageFromAssetsFile(Resources resources, String fileName) {
		try {
			InputStream in = resources.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * A file on the device's storage; null when it cannot be read.
	 */
	public static Bitmap getImageFromSDFile(Context context, String path) {
		try {
			InputStream in = new FileInputStream(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap getImageFromResourceFile(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}
}
