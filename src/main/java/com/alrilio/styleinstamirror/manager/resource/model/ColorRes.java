package com.alrilio.styleinstamirror.manager.resource.model;

import com.alrilio.lib.resource.WBRes;

public class ColorRes extends WBRes {
    private int colorValue;

	public int getColorValue() {
		return colorValue;
	}
	public void setColorValue(int color) {
		this.colorValue = color;
	}	
	
	/**
	 * Resolves the id to a color value immediately, using this resource's Resources.
	 */
	public void setColorID(int colorID) {
		this.colorValue = this.getResources().getColor(colorID);
	}
}
