/*
 * getFlurryID ignores its context and always returns the FLURRY_ID constant.
 */
package com.alrilio.lib.flurry;

import android.content.Context;

/**
 * The analytics key of this app (the same placeholder key HomeActivity passes).
 */
public class FlurryAppIDs {
	static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	public static String getFlurryID(Context context) {
		return FLURRY_ID;
	}
}
