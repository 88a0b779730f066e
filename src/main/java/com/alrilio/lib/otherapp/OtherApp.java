package com.alrilio.lib.otherapp;

import android.app.Activity;

public class OtherApp {
	public static void openInMarket(Activity activity, String pkg) {
	}
}
