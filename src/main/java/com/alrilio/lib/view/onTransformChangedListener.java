/*
 * Callback given a translation by px and py, or a scale factor.
 */
package com.alrilio.lib.view;

public interface onTransformChangedListener {
	public void translatePost(float px , float py);
	public void scalePost(float scale);
}
