package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.alrilio.lib.otherapp.OtherApp;
import com.alrilio.lib.rate.pop.PrefsContract;

/**
 * Working replacement for the apprate library, which cannot be had here. It counts launches and
 * the first-launch date in the prefs of {@link PrefsContract} and asks the user to rate the app
 * in a dialog: OK opens the store page; OK and the dismiss button both stop the prompt for good.
 */
public class AppRate implements DialogInterface.OnClickListener {
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private Activity activity;
	private SharedPreferences prefs;
	private String title;
	private String message;
	private String okText = "OK";
	private String cancelText = "Cancel";
	private long minDays = 0;
	private long minLaunches = 0;

	public AppRate(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences(PrefsContract.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	public AppRate setMessage(String message) {
		this.message = message;
		return this;
	}

	public AppRate setBtOkText(String text) {
		this.okText = text;
		return this;
	}

	public AppRate setBtCandelText(String text) {
		this.cancelText = text;
		return this;
	}

	public AppRate setTitle(String title) {
		this.title = title;
		return this;
	}

	public AppRate setMinDaysUntilPrompt(long days) {
		this.minDays = days;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long launches) {
		this.minLaunches = launches;
		return this;
	}

	/**
	 * Counts this launch and prompts when both the days since the first launch and the launch count
	 * have reached their minimums, unless the user chose not to be asked again.
	 */
	public void init() {
		if (prefs.getBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, false)) {
			return;
		}
		long launches = prefs.getLong(PrefsContract.PREF_LAUNCH_COUNT, 0) + 1;
		long now = System.currentTimeMillis();
		long first = prefs.getLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, 0);
		if (first == 0) {
			first = now;
		}
		prefs.edit().putLong(PrefsContract.PREF_LAUNCH_COUNT, launches)
				.putLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, first).commit();
		if (launches >= minLaunches && now - first >= minDays * DAY_MS) {
			showRate();
		}
	}

	/** Shows the prompt now. */
	public void showRate() {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(okText, this).setNegativeButton(cancelText, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			OtherApp.openInMarket(activity, activity.getPackageName());
		}
		prefs.edit().putBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, true).commit();
		dialog.dismiss();
	}
}
