package com.alrilio.lib.flurry;

import android.content.Context;

public class FlurryAppIDs {
	public static String getFlurryID(Context context) {
		return "";
	}
}
