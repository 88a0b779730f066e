/*
 * Wraps the feedback service for one activity. getMessage polls for replies and toasts the newest
 * one, and startFeedback opens the service's conversation screen.
 */
package com.alrilio.lib.feedback;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alrilio.styleinstamirror.R;
import com.umeng.fb.ConversationActivity;
import com.umeng.fb.FeedbackService;

import java.util.List;

/**
 * The user's feedback conversation with the developers, kept by the feedback service.
 */
public class Feedback {
	private Activity activity;

	public Feedback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Fetches the replies that came since the last call and tells the user of the newest one.
	 */
	public void getMessage() {
		List<String> replies = new FeedbackService(activity).fetchReplies();
		// An empty result shows nothing; with several replies, only the last one is formatted into
		// feedback_new_reply and shown.
		if (!replies.isEmpty()) {
			Toast.makeText(activity, activity.getString(R.string.feedback_new_reply, replies.get(replies.size() - 1)),
					Toast.LENGTH_LONG).show();
		}
	}

	/** Opens the conversation, where the user can read it and send a message. */
	public void startFeedback() {
		activity.startActivity(new Intent(activity, ConversationActivity.class));
	}
}
