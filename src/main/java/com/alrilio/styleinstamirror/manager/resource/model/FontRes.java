/*
 * Loads a font Typeface from the app's assets and renders a 100×100 "Aa" preview of it as the
 * resource's icon. getIconBitmap and getFontTypeface both return null when no location type is
 * set. The icon is drawn with whatever getFontTypeface returns, so a failed load yields a null
 * typeface and the paint falls back to its default face.
 */
package com.alrilio.styleinstamirror.manager.resource.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;

public class FontRes extends WBRes {
    private String fontFileName;
    private LocationType locationType;
	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	private int mTextAddHeight = 0;

	public String getFontFileName() {
		return fontFileName;
	}
	public void setFontFileName(String fileName) {
		this.fontFileName = fileName;
	}
	public LocationType getLocationType(){
		return locationType;
	}
	
	public void setLocationType(LocationType locationType){
		this.locationType = locationType;
	}

	@Override
	public String getType() {
		return "FontRes";
	}
	
	@Override
	public Bitmap getIconBitmap(){
		Bitmap bitmap = null;
		
		if (locationType == null) {
			bitmap = null;
		} else {
			// RGB_565 has no alpha channel. The white text is 50 units tall, with its baseline at
			// x=5, y=70, inside the 100×100 bitmap.
			bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);

			paint.setTypeface(getFontTypeface());
			paint.setTextSize(50);

			canvas.drawText("Aa", 5, 70, paint);
		}
		
		return bitmap;
	}

	public int getTextAddHeight() {
		return mTextAddHeight;
	}

	public void setTextAddHeight(int textAddHeight) {
		mTextAddHeight = textAddHeight;
	}

	public Typeface getFontTypeface() {
		Typeface tf = null;

		// Only an ASSERT location produces a typeface; any other location returns null. Any
		// exception from createFromAsset, such as a missing file, is swallowed and leaves tf null.
		if (locationType != null) {
			if (locationType == LocationType.ASSERT) {
				try {

					if (getName() == "Default") {
						tf = Typeface.DEFAULT;
					} else {
						// Assets are read through the application-wide context, not through a
						// context held by this resource.
						tf = Typeface.createFromAsset(StyleInstaMirrorApplication.getContext()
								.getAssets(), fontFileName);
					}
				} catch (Exception e) {
				}
			}
		}
		return tf;
	}
}
