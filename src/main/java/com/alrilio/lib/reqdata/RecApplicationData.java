/*
 * Throttles requests and one-time pop-ups through a private SharedPreferences file. A timestamp
 * under last_request gates isNeedReqData, and a boolean stored under popped_ plus each id gates
 * isShouldPop.
 */
package com.alrilio.lib.reqdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrilio.lib.share.ShareOtherApp;

/**
 * Remembers when the recommendation service was last asked and which recommendations have
 * already popped up.
 */
public class RecApplicationData {
	static final String PREFS = "RecApplicationData";
	static final String KEY_LAST_REQUEST = "last_request";
	static final String KEY_POPPED = "popped_";

	private Context context;
	private SharedPreferences prefs;
	/**
	 * With the default interval of 0, isNeedReqData is true on every call.
	 */
	private long interval = 0;

	public RecApplicationData(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The least time between two requests, in ms. */
	public void setInterval(long ms) {
		interval = ms;
	}

	/** True when no request was made yet or the last one is at least the interval ago. */
	public boolean isNeedReqData() {
		long last = prefs.getLong(KEY_LAST_REQUEST, -1);
		// For example, an interval of 3600000 and a request 30 minutes ago give 1800000 < 3600000,
		// so the result is false; a clock set back before last also gives false.
		return last < 0 || System.currentTimeMillis() - last >= interval;
	}

	public void recordHaveRequestRec() {
		// commit writes synchronously, so the timestamp is stored by the time this method returns.
		prefs.edit().putLong(KEY_LAST_REQUEST, System.currentTimeMillis()).commit();
	}

	/**
	 * True for a recommendation that has not popped up before and whose app, the package named by
	 * testScheme, is not installed.
	 */
	public boolean isShouldPop(String id, String testScheme) {
		return id != null && !prefs.getBoolean(KEY_POPPED + id, false)
				&& (testScheme == null || !ShareOtherApp.isAppInstall(context, testScheme));
	}

	public void recordHavePopRec(String id) {
		prefs.edit().putBoolean(KEY_POPPED + id, true).commit();
	}
}
