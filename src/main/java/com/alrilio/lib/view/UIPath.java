package com.alrilio.lib.view;

import android.graphics.Path;
import android.graphics.Rect;

public class UIPath {
	public Path getPath(Rect rect) {
		Path path = new Path();
		path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
		return path;
	}
}
