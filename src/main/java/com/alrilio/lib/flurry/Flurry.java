package com.alrilio.lib.flurry;

import android.content.Context;

public class Flurry {
	public static void startSession(Context context, String id) {
	}
}
