/*
 * Checks whether an app is installed and sends a bitmap to another app. toOtherApp checks the
 * bitmap and the target, writes the image to a fixed cache file, then builds one ACTION_SEND
 * intent that is either bound to a package or wrapped in a chooser. toInstagram is toOtherApp with
 * OtherAppPackages.instagramPackage.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.alrilio.lib.packages.OtherAppPackages;
import com.alrilio.styleinstamirror.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands a picture on to other apps with ACTION_SEND: to one app by package, or through the system
 * chooser to any app that takes an image. The one sharing routine of the share classes.
 */
public class ShareOtherApp {
	/**
	 * Asks the package manager for the package's info; NameNotFoundException means it is not
	 * installed.
	 */
	public static boolean isAppInstall(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isInstagramInstall(Context context) {
		return isAppInstall(context, OtherAppPackages.instagramPackage);
	}

	/**
	 * Writes the bitmap to share.jpg in the external cache directory and sends its file Uri as
	 * EXTRA_STREAM (type image/jpeg) with the tag as EXTRA_TEXT: to pkg when it is given, else
	 * through a chooser titled title. A null or recycled bitmap, a pkg that is not installed or a
	 * failed write only shows a toast.
	 */
	public static void toOtherApp(Activity activity, String pkg, String title, String tag,
			Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
			return;
		}
		// A null pkg skips the install check and takes the chooser path below.
		if (pkg != null && !isAppInstall(activity, pkg)) {
			Toast.makeText(activity, R.string.share_not_installed, Toast.LENGTH_LONG).show();
			return;
		}
		// Fixed name: each share overwrites the previous share.jpg, so only the latest shared
		// image stays in the cache.
		File file = new File(activity.getExternalCacheDir(), "share.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The boolean from compress is not checked; only an IOException from opening or
			// closing the stream counts as a failed write.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			Toast.makeText(activity, R.string.photoSaveFail, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, tag);
		if (pkg != null) {
			intent.setPackage(pkg);
			activity.startActivity(intent);
		} else {
			activity.startActivity(Intent.createChooser(intent, title));
		}
	}

	/**
	 * toOtherApp to Instagram. type is not used (callers pass 0).
	 */
	public static void toInstagram(Activity activity, Bitmap bitmap, String tag, int type) {
		toOtherApp(activity, OtherAppPackages.instagramPackage, "Instagram", tag, bitmap);
	}
}
