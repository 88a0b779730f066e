/*
 * An image resource for a shape laid over the mirror, tagged with a ShapeMode that setShapeMode
 * stores.
 */
package com.alrilio.styleinstamirror.manager.resource;

import com.alrilio.lib.resource.WBImageRes;

/**
 * A shape laid over the mirror picture.
 */
public class ShapeRes extends WBImageRes {
	public enum ShapeMode {
		TRANSPARENT
	}

	private ShapeMode shapeMode;

	public void setShapeMode(ShapeMode shapeMode) {
		this.shapeMode = shapeMode;
	}
}
