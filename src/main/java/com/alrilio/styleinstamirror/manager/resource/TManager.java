/*
 * Lookup of resources by list position or by name, with a count for walking positions 0 to
 * getCount() - 1.
 */
package com.alrilio.styleinstamirror.manager.resource;

import com.alrilio.lib.resource.WBRes;

/**
 * A fixed list of template or move resources, by position or by name.
 */
public interface TManager {
	int getCount();

	WBRes getRes(int pos);

	WBRes getRes(String name);

	boolean isRes(String name);
}
