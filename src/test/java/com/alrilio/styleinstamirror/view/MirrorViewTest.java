package com.alrilio.styleinstamirror.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.manager.resource.ShapeRes;
import com.alrilio.styleinstamirror.manager.resource.model.ColorRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The shape layer: picture through the shape, the foreground around it at the shape alpha. */
@RunWith(RobolectricTestRunner.class)
public class MirrorViewTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void shapeShowsPictureInsideAndForegroundOutsideAtItsAlpha() throws Exception {
		MirrorView v = new MirrorView(RuntimeEnvironment.getApplication(), null);
		Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		v.setPictureImageBitmap(red);
		v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 100, 100);

		// an opaque circle on a clear square, as a downloaded shape
		Bitmap circle = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		new Canvas(circle).drawCircle(50, 50, 30, new Paint());
		ShapeRes shape = new ShapeRes();
		shape.setImageType(WBRes.LocationType.ONLINE);
		shape.setImageFileName(png(circle, "s.png"));
		v.setShape(shape, "ShapeRes");
		assertEquals(Color.WHITE, v.getOutputImage(100).getPixel(5, 5));

		ColorRes blue = new ColorRes();
		blue.setColorValue(Color.BLUE);
		v.setForeground(blue, "ColorRes");
		Bitmap out = v.getOutputImage(100);
		assertEquals(Color.RED, out.getPixel(50, 50));
		assertEquals(Color.BLUE, out.getPixel(5, 5));

		v.setShapeAlpha(64);
		int c = v.getOutputImage(100).getPixel(5, 5);
		assertEquals(191, Color.red(c), 3);
		assertEquals(64, Color.blue(c), 3);

		Bitmap green = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		WBImageRes image = new WBImageRes();
		image.setImageType(WBRes.LocationType.ONLINE);
		image.setImageFileName(png(green, "g.png"));
		v.setShapeAlpha(255);
		v.setForeground(image, "ImageRes");
		out = v.getOutputImage(100);
		assertEquals(Color.GREEN, out.getPixel(95, 95));
		assertEquals(Color.RED, out.getPixel(50, 50));
	}

	private String png(Bitmap b, String name) throws Exception {
		File f = tmp.newFile(name);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f.getPath();
	}
}
