package com.alrilio.lib.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.alrilio.lib.packages.OtherAppPackages;

public class ShareOtherApp {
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

	public static void toOtherApp(Activity activity, String pkg, String title, String tag, Bitmap bitmap) {
	}

	public static void toInstagram(Activity activity, Bitmap bitmap, String tag, int type) {
	}
}
