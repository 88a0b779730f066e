/*
 * Sends the user to a package's store listing.
 */
package com.alrilio.lib.otherapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app's page in the store.
 */
public class OtherApp {
	/**
	 * Opens the store app at pkg, or the store's web page when no app handles market: links.
	 */
	public static void openInMarket(Activity activity, String pkg) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
		}
	}
}
