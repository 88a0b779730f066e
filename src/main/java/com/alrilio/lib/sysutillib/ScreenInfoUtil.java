/*
 * Reads the display metrics of the resources to convert dp to pixels and to give the screen size.
 */
package com.alrilio.lib.sysutillib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions.
 */
public class ScreenInfoUtil {
	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 3 dp at
		// density 2.625 is 7.875 and becomes 8.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeightDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int) (dm.heightPixels / dm.density);
	}
}
