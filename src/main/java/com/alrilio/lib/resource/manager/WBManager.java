/*
 * Positions run from 0 to getCount() - 1; WBViewScrollSelectorBase reads every one of them to fill
 * its bar.
 */
package com.alrilio.lib.resource.manager;

import com.alrilio.lib.resource.WBRes;

/**
 * A fixed list of resources, by position or by name.
 */
public interface WBManager {
	int getCount();

	WBRes getRes(int pos);

	WBRes getRes(String name);

	boolean isRes(String name);
}
