/*
 * Tests the editor's shape bar. Setup writes an 80x80 red PNG, opens TemplateMirrorActivity on it,
 * idles the looper and clicks the shape button. The tests tap list items and click tabs, then
 * judge only pixels of MirrorView's output image, through corner at (2, 2) and centre at (50, 50).
 * The online tests serve stub data with StubServer and keep running the main looper while the
 * bar's fetch thread works.
 */
package com.alrilio.styleinstamirror.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.view.WBViewScrollSelectorBase;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.mirror.activity.templateMirror.TemplateMirrorActivity;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.view.MirrorView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

import static com.alrilio.lib.reqdata.RecPopupTest.serve;

/**
 * The shape bar, used through the editor, read from the output of a red picture: where the shape
 * is opaque the picture shows, elsewhere the fill (white at first) covers it at the bar's alpha.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSelectorShapeTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Activity act;
	/** White over red at the first alpha, 200. */
	private static final int WHITE_200 = Color.rgb(255, 200, 200);

	@Before
	public void openEditorAndShapeBar() throws Exception {
		Bitmap b = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		File f = tmp.newFile("p.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		act = Robolectric.buildActivity(TemplateMirrorActivity.class,
				new Intent().putExtra("uri", Uri.fromFile(f).toString())).setup().get();
		idle(300);
		click(R.id.bottom_shape);
	}

	@Test
	public void shapeTapLaysTheShapeAtTheRememberedAlpha() {
		// 24 shapes are listed, and before any tap the corner still shows the plain red picture.
		assertEquals(24, list().getChildCount());
		assertEquals(Color.RED, corner());
		// Shape 0 keeps the centre open and covers the corner with the fill.
		tap(0);
		assertEquals(Color.RED, centre());
		assertColor(WHITE_200, corner());
	}

	@Test
	public void sliderSetsTheAlphaAtOnceAndIsKeptForTheNextOpening() {
		tap(0);
		click(R.id.vTrans);
		SeekBar seek = act.findViewById(R.id.seekBarTrans);
		assertEquals(200, seek.getProgress());
		// Progress is taken as alpha at once: 255 covers the corner fully in white, and 0 leaves
		// the red untouched.
		seek.setProgress(255);
		assertColor(Color.WHITE, corner());
		seek.setProgress(0);
		assertColor(Color.RED, corner());
		// Closing and reopening the bar must bring back the last progress, 0, and not the starting
		// 200.
		click(R.id.layout_mask);
		click(R.id.bottom_shape);
		click(R.id.vTrans);
		assertEquals(0, ((SeekBar) act.findViewById(R.id.seekBarTrans)).getProgress());
	}

	@Test
	public void backgroundTabFillsTheOtherPartWithAColourOrAnImage() throws Exception {
		tap(0);
		click(R.id.vbg);
		assertEquals(7, list().getChildCount());
		tap(0); // "color"
		assertEquals(14, list().getChildCount());
		tap(1); // black
		// Black at alpha 200 over red: red = 255 × (255 − 200) / 255 = 55, while green and blue
		// stay 0.
		assertColor(Color.rgb(55, 0, 0), corner());
		// Closing the colour list goes back to the 7 background categories.
		click(R.id.vScrollclose);
		assertEquals(7, list().getChildCount());
		tap(1); // "grid"
		assertEquals(10, list().getChildCount());
		tap(0);
		// tiled at its own size: one tile (64px) further on, the same pixel again
		MirrorView mirror = act.findViewById(R.id.size);
		Bitmap o = mirror.getOutputImage(mirror.getWidth());
		int px = BitmapFactory.decodeStream(act.getAssets().open("bg/grid/01.jpg")).getPixel(6, 6);
		// The image at alpha 200 over red: each channel is image × 200 / 255 in integer division,
		// plus 55 on red from the picture.
		assertColor(Color.rgb(55 + Color.red(px) * 200 / 255, Color.green(px) * 200 / 255,
				Color.blue(px) * 200 / 255), o.getPixel(6, 6));
		// 70 = 6 + 64, the same place in the next tile.
		assertColor(o.getPixel(6, 6), o.getPixel(70, 6));
	}

	@Test
	public void onlineShapeIsFetchedUnpackedAndApplied() throws Exception {
		StubServer server = serve(new File("stubs/server/data"));
		try {
			tap(17);
			// Up to 250 rounds of 20 ms, about 5 s, until the corner stops being plain red.
			for (int i = 0; i < 250 && corner() == Color.RED; i++) {
				Thread.sleep(20);
				idle(0);
			}
		} finally {
			server.stop();
		}
		assertColor(WHITE_200, corner());
		assertEquals(Color.RED, centre());
	}

	@Test
	public void failedFetchLeavesTheMirrorAsItWas() throws Exception {
		tap(0);
		Bitmap before = out();
		((WBRes) list().getAdapter().getItem(17)).setName("graph.no_such_shape");
		StubServer server = serve(new File("stubs/server/data"));
		try {
			tap(17);
			assertTrue(fetchEnded());
		} finally {
			server.stop();
		}
		// sameAs compares pixels, so the failed fetch must leave the output exactly as it was.
		assertTrue(before.sameAs(out()));
	}

	@Test
	public void maskAndBackHideTheBar() {
		click(R.id.layout_mask);
		assertEquals(View.INVISIBLE, bar().getVisibility());
		click(R.id.bottom_shape);
		assertEquals(View.VISIBLE, bar().getVisibility());
		click(R.id.imgBack);
		assertEquals(View.INVISIBLE, bar().getVisibility());
	}

	/**
	 * Runs the main looper until the bar's fetch has made its folder and its thread has ended, at
	 * most 10 s.
	 */
	private boolean fetchEnded() throws InterruptedException {
		for (int i = 0; i < 500; i++, Thread.sleep(20)) {
			boolean running = false;
			for (Thread t : Thread.getAllStackTraces().keySet())
				running |= t.getClass().getName().startsWith(WBViewScrollSelectorBase.class.getName());
			idle(0);
			// Both the finished thread and the material folder are needed, so an early return
			// cannot come in the middle of a fetch.
			if (!running && new File(act.getFilesDir(), "material").isDirectory())
				return true;
		}
		return false;
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void click(int id) {
		act.findViewById(id).performClick();
		idle(20);
	}

	private WBHorizontalListView list() {
		return act.findViewById(R.id.horizontalListView2);
	}

	private View bar() {
		View v = list();
		// Walks up the parents until it reaches a ViewSelectorShape, which must enclose the list.
		while (!(v instanceof ViewSelectorShape))
			v = (View) v.getParent();
		return v;
	}

	/** A finger tap on item i, scrolled into view. */
	private void tap(int i) {
		WBHorizontalListView l = list();
		View c = l.getChildAt(i);
		// Scrolling the item to the start brings off-screen items into reach, and x is turned into
		// view coordinates by taking away the scroll.
		l.scrollTo(c.getLeft(), 0);
		float x = c.getLeft() + c.getWidth() / 2f - l.getScrollX();
		l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
		idle(20);
	}

	private Bitmap out() {
		// The output is drawn 100 px wide, so (50, 50) lies at the centre and (2, 2) near the
		// corner.
		return ((MirrorView) act.findViewById(R.id.size)).getOutputImage(100);
	}

	private int corner() {
		return out().getPixel(2, 2);
	}

	private int centre() {
		return out().getPixel(50, 50);
	}

	private static void assertColor(int expected, int actual) {
		int d = 0;
		// Each of the four 8-bit channels is compared, from blue in the low bits up to alpha,
		// allowing a difference of 4 per channel.
		for (int s = 0; s < 32; s += 8)
			d = Math.max(d, Math.abs((expected >> s & 255) - (actual >> s & 255)));
		assertTrue(Integer.toHexString(expected) + " != " + Integer.toHexString(actual), d <= 4);
	}
}
