/*
 * Callback receiving a touched SuperImageView and whether the touch is down.
 */
package com.alrilio.lib.view;

public interface onSuperImageViewTouchedListener {
	public void onTouched(boolean down, SuperImageView imv);
}
