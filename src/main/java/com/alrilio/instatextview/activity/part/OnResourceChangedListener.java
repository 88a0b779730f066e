/*
 * Receives the selected resource together with a string parameter.
 */
package com.alrilio.instatextview.activity.part;

import com.alrilio.lib.resource.WBRes;

public interface OnResourceChangedListener {
	public void resourceChanged(WBRes res, String param) ;
}
