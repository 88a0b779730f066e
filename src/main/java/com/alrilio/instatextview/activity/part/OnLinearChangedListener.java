/*
 * Receives transparency values from a selector's seek bar.
 */
package com.alrilio.instatextview.activity.part;

public interface OnLinearChangedListener {

	public void linearChanged(int trans) ;
}
