/*
 * Share facade with a caption helper. shareImage passes its arguments straight to
 * ShareOtherApp.toOtherApp, with type as the chooser title, and tagText rewrites caption text
 * before it is shared.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alrilio.lib.sysutillib.R;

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

	/**
	 * The ShareTo* caption fields hold the ids of tag_made_with and tag_app_from as numbers; this
	 * puts the strings' text in their place.
	 */
	static String tagText(Activity activity, String tag) {
		// Each id becomes its decimal text, and every occurrence of that text is replaced with the
		// string.
		return tag.replace("" + R.string.tag_made_with, activity.getString(R.string.tag_made_with))
				.replace("" + R.string.tag_app_from, activity.getString(R.string.tag_app_from));
	}
}
