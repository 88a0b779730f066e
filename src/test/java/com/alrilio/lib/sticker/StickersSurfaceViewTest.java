/*
 * Checks the sticker surface's touch rules through its callbacks. The test implements
 * StickerStateCallback and appends one word per call to calls, so a test reads back both which
 * callbacks ran and in what order. setUp lays the view out inside an activity before adding two
 * text stickers, shifted apart by the pan matrix. Each test then dispatches ACTION_DOWN events at
 * chosen times.
 */
package com.alrilio.lib.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;

import com.alrilio.lib.sticker.core.Sticker;
import com.alrilio.lib.sticker.util.StickerStateCallback;
import com.alrilio.lib.sticker.view.StickersSurfaceView;
import com.alrilio.lib.text.TextDrawer;
import com.alrilio.lib.text.sticker.core.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the sticker surface's touch handling rests on. */
@RunWith(RobolectricTestRunner.class)
public class StickersSurfaceViewTest implements StickerStateCallback {
	private StickersSurfaceView view;
	private String calls = "";

	@Before
	public void setUp() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		view = new StickersSurfaceView(a, Robolectric.buildAttributeSet().build());
		a.setContentView(view);
		// Runs the pending layout so the view has its size before stickers are added.
		shadowOf(Looper.getMainLooper()).idle();
		view.setStickerCallBack(this);
		// two stickers, at x 0 and at x 200
		add(a, 0);
		add(a, 200);
	}

	private void add(Activity a, int x) {
		TextSticker s = new TextSticker(new TextDrawer(a, "Ab"), 300);
		s.updateTextBitmap();
		Matrix pan = new Matrix();
		pan.setTranslate(x, 0);
		view.addSticker(s, new Matrix(), pan, new Matrix());
	}

	@Test
	public void touchOnNothingIsLeftBelowUnlessKept() {
		// A down with no sticker under it reports none and returns false, leaving the event to
		// views below. setTouchResult(true) makes the view consume such touches.
		assertFalse(view.dispatchTouchEvent(down(50, 400, 0)));
		assertEquals("none ", calls);
		view.setTouchResult(true);
		assertTrue(view.dispatchTouchEvent(down(50, 400, 10)));
	}

	@Test
	public void doubleClickNeedsSameStickerWithinTime() {
		view.dispatchTouchEvent(down(50, 50, 0));
		// Down at x 50 hits the first sticker and x 250 the second. At t=100 the touch follows a
		// different sticker; at t=1000 it follows the same one but 900 ms later; neither is a
		// double click. At t=1200, 200 ms after the last touch, it is.
		view.dispatchTouchEvent(down(250, 50, 100));
		view.dispatchTouchEvent(down(250, 50, 1000));
		assertEquals("sel sel sel ", calls);
		view.dispatchTouchEvent(down(250, 50, 1200));
		assertEquals("sel sel sel sel double ", calls);
	}

	private static MotionEvent down(float x, float y, long t) {
		// Down time and event time are both t, which the double-click timing reads; one pointer,
		// no meta state.
		return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	@Override
	public void stickerSelected(Sticker sticker) {
		calls += "sel ";
	}

	@Override
	public void editButtonClicked() {
		calls += "edit ";
	}

	@Override
	public void noStickerSelected() {
		calls += "none ";
	}

	@Override
	public void onDoubleClicked() {
		calls += "double ";
	}
}
