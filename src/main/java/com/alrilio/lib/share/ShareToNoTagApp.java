/*
 * Shares a bitmap through ShareToApp with no target package and no tag, using the running app's
 * name from AppPackages.getAppName as the type string.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alrilio.lib.packages.AppPackages;

public class ShareToNoTagApp {

	public static void shareImage(Activity activity, Bitmap image) {
		String typeString = AppPackages.getAppName(activity.getPackageName());
		final String pkg = null;
		String tag = "";
		
		ShareToApp.shareImage(activity, pkg, typeString, tag, image);
	}
}
