package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the feedback service (the umeng_fb_* screens named in sysoperation.R), which cannot
 * be had here. It keeps the one conversation on the device in the prefs file "feedback_service":
 * key "conversation" holds a JSON array of {"reply": bool, "text": ...}; the user's messages are
 * added by send(), replies are what a service would add. Nothing leaves the device.
 */
public class FeedbackService {
	static final String PREFS = "feedback_service";
	static final String KEY_CONVERSATION = "conversation";
	static final String KEY_SEEN = "seen_replies";

	private SharedPreferences prefs;

	public FeedbackService(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Adds a message of the user to the conversation. */
	public void send(String text) {
		JSONArray conversation = load();
		try {
			conversation.put(new JSONObject().put("reply", false).put("text", text));
		} catch (JSONException e) {
			return;
		}
		prefs.edit().putString(KEY_CONVERSATION, conversation.toString()).commit();
	}

	/** The conversation in order, each line marked "Me: " or "Reply: ". */
	public List<String> getConversation() {
		JSONArray conversation = load();
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < conversation.length(); i++) {
			JSONObject message = conversation.optJSONObject(i);
			lines.add((message.optBoolean("reply") ? "Reply: " : "Me: ") + message.optString("text"));
		}
		return lines;
	}

	/** The replies that were not fetched before; later calls leave them out. */
	public List<String> fetchReplies() {
		JSONArray conversation = load();
		List<String> replies = new ArrayList<String>();
		for (int i = 0; i < conversation.length(); i++) {
			JSONObject message = conversation.optJSONObject(i);
			if (message.optBoolean("reply")) {
				replies.add(message.optString("text"));
			}
		}
		int seen = prefs.getInt(KEY_SEEN, 0);
		prefs.edit().putInt(KEY_SEEN, replies.size()).commit();
		return replies.subList(Math.min(seen, replies.size()), replies.size());
	}

	private JSONArray load() {
		try {
			return new JSONArray(prefs.getString(KEY_CONVERSATION, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
