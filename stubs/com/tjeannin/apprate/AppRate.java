package com.tjeannin.apprate;

import android.app.Activity;

public class AppRate {
	public AppRate(Activity activity) {
	}

	public AppRate setMessage(String message) {
		return this;
	}

	public AppRate setBtOkText(String text) {
		return this;
	}

	public AppRate setBtCandelText(String text) {
		return this;
	}

	public AppRate setTitle(String title) {
		return this;
	}

	public AppRate setMinDaysUntilPrompt(long days) {
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long launches) {
		return this;
	}

	public void init() {
	}

	public void showRate() {
	}
}
