/*
 * A font resource record holding the asset path of a font file, its location kind and a preview
 * icon, reported under the type name "FontRes".
 */
package com.alrilio.instatextview.resource;

import android.graphics.Bitmap;

import com.alrilio.lib.resource.WBRes;

public class FontRes extends WBRes {
	private String fontFileName;

	public String getFontFileName() {
		return fontFileName;
	}

	public void setFontFileName(String fontFileName) {
		this.fontFileName = fontFileName;
	}

	private LocationType locationType;

	public LocationType getLocationType() {
		return locationType;
	}

	public void setLocationType(LocationType locationType) {
		this.locationType = locationType;
	}

	@Override
	public String getType() {
		return "FontRes";
	}

	private Bitmap fontIcon;

	public void setIconBitmap(Bitmap fontIcon) {
		this.fontIcon = fontIcon;
	}

	@Override
	public Bitmap getIconBitmap() {
		// When no icon has been set, each call returns a new blank 100x100 RGB_565 bitmap, the
		// same size FontManager draws its previews at.
		if (fontIcon == null) {
			return Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		}
		return this.fontIcon;
	}

}
