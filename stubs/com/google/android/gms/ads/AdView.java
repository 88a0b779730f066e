/*
 * Stand-in for the Play services banner ad view, which cannot be had here: a plain grey band in
 * the ad area that loads and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(64, 64, 64));
	}

	/**
	 * Empty here, unlike the real view, which frees its ad.
	 */
	public void destroy() {
	}
}
