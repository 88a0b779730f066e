/*
 * Base record for the selectable resources: plain accessors for the name, icon location, manager
 * name and new flag, plus a Context. getResources and getIconBitmap depend on that Context.
 */
package com.alrilio.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.alrilio.lib.bitmap.BitmapUtil;

/**
 * A named resource (shape, colour, image, font...) with an icon for the selector bars.
 */
public class WBRes {
	public enum LocationType {
		RES, ASSERT, ONLINE
	}

	protected Context context;
	private String name;
	private String iconFileName;
	private LocationType iconType;
	private String managerName;
	private boolean isNew;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public void setIconType(LocationType iconType) {
		this.iconType = iconType;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * setContext must be called first; with a null context this throws NullPointerException.
	 */
	public Resources getResources() {
		return context.getResources();
	}

	public String getType() {
		return "WBRes";
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public void setIsNewValue(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * The icon from the assets, or null when it has no asset icon.
	 */
	public Bitmap getIconBitmap() {
		// The icon is decoded from the assets on every call, with no caching; RES and ONLINE
		// icons, and an asset that cannot be read, all give null.
		if (iconType == LocationType.ASSERT) {
			return BitmapUtil.getImageFromAssetsFile(getResources(), iconFileName);
		}
		return null;
	}
}
