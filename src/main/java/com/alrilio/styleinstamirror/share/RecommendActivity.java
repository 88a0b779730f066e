/*
 * Shows ShareRecommendManager's list through a ShareRecommendAdapter and acts on the adapter's
 * button events. An event either launches an installed app at the reported activity or opens its
 * store page. The adapter's decoded icons are recycled when the activity is destroyed.
 */
package com.alrilio.styleinstamirror.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.alrilio.lib.otherapp.OtherApp;
import com.alrilio.styleinstamirror.R;

/**
 * Gift screen: the apps of ShareRecommendManager, each to open when installed or to install from
 * the store.
 */
public class RecommendActivity extends Activity implements ShareRecommendAdapter.OnInstallClickListener {
	private ShareRecommendAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the window feature to be requested before setContentView; the flag then
		// makes the window full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_recommend);

		findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter = new ShareRecommendAdapter(this, new ShareRecommendManager(this).getData());
		adapter.setInstallClickListener(this);
		((ListView) findViewById(R.id.recommendListView)).setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the icon bitmaps the adapter cached; the list is gone by now, so nothing draws
		// them again.
		adapter.recycleAllBitmap();
	}

	@Override
	public void operatorEvent(int eventType, String pkg, String startActivity) {
		// Codes follow OnInstallClickListener: 0 starts the explicit component pkg/startActivity,
		// 1 opens the store page, and any other code is ignored.
		if (eventType == 0) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(pkg, startActivity));
			startActivity(intent);
		} else if (eventType == 1) {
			OtherApp.openInMarket(this, pkg);
		}
	}
}
