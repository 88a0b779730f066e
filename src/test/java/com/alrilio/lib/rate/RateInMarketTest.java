/*
 * Checks that RateInMarket.Rate starts a VIEW intent for the market details page of the package it
 * is given. The started intent is read back from the activity's shadow instead of being launched.
 */
package com.alrilio.lib.rate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateInMarketTest {
	@Test
	public void rateOpensTheStorePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RateInMarket.Rate(activity, "com.alrilio.styleinstamirror");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.alrilio.styleinstamirror", store.getDataString());
	}
}
