package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Share entry of the ShareTo* classes; hands on to ShareOtherApp.toOtherApp.
 */
public class ShareToApp {
	/**
	 * Sends image with tag to pkg, or through the chooser when pkg is null. type names the share
	 * ("sharefb", an app name) and is the chooser's title.
	 */
	public static void shareImage(Activity activity, String pkg, String type, String tag, Bitmap image) {
		ShareOtherApp.toOtherApp(activity, pkg, type, tag, image);
	}
}
