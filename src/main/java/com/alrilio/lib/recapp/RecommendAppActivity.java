/*
 * Builds a RecommendAppItem from the launching intent, finishes at once when none can be made, and
 * otherwise shows it. The appid remembered from the item is what the download button opens in the
 * store.
 */
package com.alrilio.lib.recapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.alrilio.lib.otherapp.OtherApp;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.share.ShareRecommendManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one recommended app in a RecommendAppView: from the extra "popItemJson" (a response of
 * the recommendation service) or the extra "appid" (one of our apps). Download opens the app's
 * store page, close only finishes.
 */
public class RecommendAppActivity extends Activity {
	private String appid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RecommendAppItem item = itemFromIntent();
		if (item == null) {
			finish();
			return;
		}
		appid = item.getAppid();

		RecommendAppView view = new RecommendAppView(this, null);
		setContentView(view);
		view.initWithAdItem(item);
		view.setOnClickListener(new RecommendAppView.OnAdViewClickEvent() {
			@Override
			public void onOkClick() {
				OtherApp.openInMarket(RecommendAppActivity.this, appid);
				finish();
			}

			@Override
			public void onCancelClick() {
				finish();
			}
		});
	}

	private RecommendAppItem itemFromIntent() {
		String json = getIntent().getStringExtra("popItemJson");
		// popItemJson takes precedence when it is present: malformed JSON gives null, and the
		// activity finishes without trying appid.
		if (json != null) {
			try {
				return RecommendAppItem.fromJson(new JSONObject(json));
			} catch (JSONException e) {
				return null;
			}
		}
		String id = getIntent().getStringExtra("appid");
		if (id == null)
			return null;
		String name = id;
		// Every recommended app whose pkg equals id overwrites name with its string resource, so
		// the last match wins; with no match, the raw id is shown.
		for (ShareRecommendManager.RecommendApp app : new ShareRecommendManager(this).getData()) {
			if (app.pkg.equals(id))
				name = getString(app.nameRes);
		}
		RecommendAppItem item = new RecommendAppItem();
		item.setAppid(id);
		item.setMessage(getString(R.string.rec_app_message, name));
		return item;
	}
}
