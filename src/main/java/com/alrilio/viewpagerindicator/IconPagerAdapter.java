package com.alrilio.viewpagerindicator;

/**
 * Supplies an icon resource id for each page an indicator shows.
 */
public interface IconPagerAdapter
{
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	int getCount();
}
