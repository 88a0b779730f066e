/*
 * Checks that ActivityTemplate shows the layout a subclass builds in initViews and returns from
 * getADLinearLayout, and that it puts an AdView in that layout as its first child.
 */
package com.alrilio.lib.operation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTemplateTest {
	/** A screen whose views are one hidden ad layout. */
	public static class AdActivity extends ActivityTemplate {
		LinearLayout ad;

		@Override
		protected void initViews() {
			ad = new LinearLayout(this);
			// Starts hidden, so the test can see the template make it visible.
			ad.setVisibility(View.GONE);
			setContentView(ad);
		}

		@Override
		protected LinearLayout getADLinearLayout() {
			return ad;
		}
	}

	@Test
	public void createShowsTheAdLayoutWithItsAd() {
		AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.ad.getVisibility());
		assertTrue(activity.ad.getChildAt(0) instanceof AdView);
	}
}
