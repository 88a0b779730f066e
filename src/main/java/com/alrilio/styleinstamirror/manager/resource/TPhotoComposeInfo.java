/*
 * An ImageRes that also stores a corner radius, an index and a frame width, and names its image
 * file through setImageFileName.
 */
package com.alrilio.styleinstamirror.manager.resource;

import com.alrilio.styleinstamirror.manager.resource.model.ImageRes;

/**
 * One mirror template: its icon doubles as its image.
 */
public class TPhotoComposeInfo extends ImageRes {
	private int roundRadius;
	private int index;
	private int frameWidth;

	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public void setImage(String image) {
		setImageFileName(image);
	}
}
