/*
 * Forwards the context and key unchanged to FlurryAgent to begin an analytics session.
 */
package com.alrilio.lib.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Starts an analytics session through FlurryAgent.
 */
public class Flurry {
	public static void startSession(Context context, String id) {
		FlurryAgent.onStartSession(context, id);
	}
}
