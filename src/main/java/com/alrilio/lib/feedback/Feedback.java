package com.alrilio.lib.feedback;

import android.app.Activity;

public class Feedback {
	public Feedback(Activity activity) {
	}

	public void getMessage() {
	}

	public void startFeedback() {
	}
}
