/*
 * Declares an indicator that binds to a ViewPager, receives its page-change callbacks, and can be
 * told which page to show.
 */
package com.alrilio.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);

	/**
	 * Binds like the one-argument form, but starts at the given page index.
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	public void notifyDataSetChanged();

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	public void setCurrentItem(int item);
}
