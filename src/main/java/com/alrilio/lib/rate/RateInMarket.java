package com.alrilio.lib.rate;

import android.app.Activity;

import com.alrilio.lib.otherapp.OtherApp;

public class RateInMarket {
	/**
	 * ThePackage is the Android package name of the app to open in the store.
	 */
	public static void Rate(Activity context, String ThePackage) {
		OtherApp.openInMarket(context, ThePackage);
	}

}
