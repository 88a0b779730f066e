/*
 * Adds an image file name, its LocationType and a fit type to WBRes. WBViewScrollSelectorBase
 * overwrites the file name with the absolute path of a downloaded PNG.
 */
package com.alrilio.lib.resource;

/**
 * A resource whose content is an image file, in the assets or online.
 */
public class WBImageRes extends WBRes {
	public enum FitType {
		TITLE
	}

	private String imageFileName;
	private LocationType imageType;
	private FitType scaleType;

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public LocationType getImageType() {
		return imageType;
	}

	public void setImageType(LocationType imageType) {
		this.imageType = imageType;
	}

	public FitType getScaleType() {
		return scaleType;
	}

	public void setScaleType(FitType scaleType) {
		this.scaleType = scaleType;
	}
}
