package com.umeng.update;

import android.app.Activity;

/**
 * Stand-in for the Umeng update service (not available here).
 * It keeps no settings, checks nothing and so never reports an update.
 */
public class UmengUpdateAgent {
	/** Resets the agent's settings; there are none to reset. */
	public static void setDefault() {
	}

	/** Would check the server for a newer version; reports no update, so shows nothing. */
	public static void update(Activity activity) {
	}
}
