/*
 * Base activity whose onCreate starts an analytics session, then lets the subclass build its
 * views, then loads an ad into a layout the subclass supplies.
 */
package com.alrilio.lib.operation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alrilio.lib.activity.FragmentActivityTemplate;
import com.alrilio.lib.ad.AdLoader;
import com.alrilio.lib.ad.AdLoaderFactory;
import com.alrilio.lib.flurry.Flurry;
import com.alrilio.lib.flurry.FlurryAppIDs;

public abstract class ActivityTemplate extends FragmentActivityTemplate {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Flurry.startSession(this, FlurryAppIDs.getFlurryID(this));
		// Runs before LoadAD, so a layout created here can be returned from getADLinearLayout.
		initViews();
		LoadAD();
	}

	abstract protected void initViews();

	abstract protected LinearLayout getADLinearLayout();

	@SuppressWarnings("deprecation")
	protected void LoadAD() {
		LinearLayout ad_layout = getADLinearLayout();
		// A null layout skips the ad entirely.
		if (ad_layout != null) {
			ad_layout.setVisibility(View.VISIBLE);
			AdLoader adLoader = AdLoaderFactory.getDefaultAdLoader();
			adLoader.loadAdView(this, ad_layout, "");
		}
	}

}
