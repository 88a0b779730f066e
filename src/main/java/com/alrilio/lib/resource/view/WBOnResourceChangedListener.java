/*
 * Receives the chosen resource with a type tag, the item count and its position.
 */
package com.alrilio.lib.resource.view;

import com.alrilio.lib.resource.WBRes;

public interface WBOnResourceChangedListener {
	void resourceChanged(WBRes res, String type, int count, int pos);
}
