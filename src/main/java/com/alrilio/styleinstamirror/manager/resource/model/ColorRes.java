/*
 * Holds a colour resource as an ARGB int, either set directly or resolved from a colour resource
 * ID through the inherited resources. In lists it appears as a 48×48 ARGB_8888 swatch filled with
 * that value.
 */
package com.alrilio.styleinstamirror.manager.resource.model;

import android.graphics.Bitmap;

import com.alrilio.lib.resource.WBRes;

public class ColorRes extends WBRes {
    private int colorValue;

	public int getColorValue() {
		return colorValue;
	}
	public void setColorValue(int color) {
		this.colorValue = color;
	}	
	
	public void setColorID(int colorID) {
		this.colorValue = this.getResources().getColor(colorID);
	}

	/**
	 * A swatch of the colour as the list icon.
	 */
	@Override
	public Bitmap getIconBitmap() {
		Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(colorValue);
		return bmp;
	}
}
