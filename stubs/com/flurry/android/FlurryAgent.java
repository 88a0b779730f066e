package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent, which cannot be had here. It records nothing and sends
 * nothing; it only takes the calls the app makes.
 */
public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String event) {
	}
}
