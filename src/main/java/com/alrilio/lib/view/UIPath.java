/*
 * Turns a list of fractional corner points into a closed Path scaled to any Rect.
 */
package com.alrilio.lib.view;

import android.graphics.Path;
import android.graphics.Rect;

/**
 * A closed outline given by its corners as fractions of the rectangle it is fitted to
 * (x0, y0, x1, y1, ...), e.g. {0, 0, 0.5f, 0, 0.5f, 1, 0, 1} is the left half.
 */
public class UIPath {
	private float[] points;

	public UIPath(float[] points) {
		this.points = points;
	}

	public Path getPath(Rect rect) {
		Path path = new Path();
		for (int i = 0; i < points.length; i += 2) {
			// Each fraction is scaled by the rect's size and offset by its left or top; e.g. x 0.5
			// in a rect from 100 to 300 gives 200.
			float x = rect.left + points[i] * rect.width();
			float y = rect.top + points[i + 1] * rect.height();
			if (i == 0)
				path.moveTo(x, y);
			else
				path.lineTo(x, y);
		}
		path.close();
		return path;
	}
}
