package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class ShareToApp {
	public static void shareImage(Activity activity, String pkg, String type, String tag, Bitmap image) {
	}
}
