package com.alrilio.lib.rate;

import android.app.Activity;

import com.alrilio.lib.otherapp.OtherApp;

public class RateInMarket {
	/**
	 * packageName is the Android package name of the app to open in the store.
	 */
	public static void Rate(Activity context, String packageName) {
		OtherApp.openInMarket(context, packageName);
	}

}
