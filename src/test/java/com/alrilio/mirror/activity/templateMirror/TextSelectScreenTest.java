/*
 * Drives the text entry screen through its real views under Robolectric. start builds the activity
 * with an optional "text" extra and runs it up to the resumed state. Each test then clicks or
 * touches views and reads back the finishing flag, the result code, the latest toast and the
 * static result_data_item. The typed text comes back through that static field, so a test reads it
 * right after the OK click.
 */
package com.alrilio.mirror.activity.templateMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alrilio.instatextview.activity.TextSelectActivity;
import com.alrilio.styleinstamirror.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The text entry screen through its own views. */
@RunWith(RobolectricTestRunner.class)
public class TextSelectScreenTest {
	private TextSelectActivity start(String text) {
		Intent it = new Intent();
		// Leaving the extra out when text is null lets a test cover a screen opened with no
		// prefilled text.
		if (text != null)
			it.putExtra("text", text);
		return Robolectric.buildActivity(TextSelectActivity.class, it).setup().get();
	}

	@Test
	public void okHandsBackTheTypedText() {
		TextSelectActivity a = start("Hi");
		EditText edit = a.findViewById(R.id.edit_text);
		assertEquals("Hi", edit.getText().toString());
		edit.setText("Hello\nworld");
		a.findViewById(R.id.v_Right).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The typed text, line break included, is read from the static field, not from a result
		// Intent.
		assertEquals("Hello\nworld", TextSelectActivity.result_data_item);
	}

	@Test
	public void emptyTextShowsToastAndStays() {
		TextSelectActivity a = start(null);
		((EditText) a.findViewById(R.id.edit_text)).setText("  ");
		a.findViewById(R.id.v_Right).performClick();
		assertEquals("Text can not be empty!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void backOrTouchOutsideCancels() {
		TextSelectActivity a = start("Hi");
		a.findViewById(R.id.btBack).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

		TextSelectActivity b = start("Hi");
		View root = b.getWindow().getDecorView();
		View panel = b.findViewById(R.id.text_select);
		// a touch on the panel is kept, one below it reaches the screen and cancels
		root.dispatchTouchEvent(down(10, panel.getHeight() / 2));
		assertFalse(b.isFinishing());
		// Five pixels above the bottom of the decor view lies below the panel, so this touch
		// cancels the screen.
		root.dispatchTouchEvent(down(10, root.getHeight() - 5));
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
	}

	/**
	 * A one-pointer ACTION_DOWN with down time and event time both at the current uptime and no
	 * meta state.
	 */
	private static MotionEvent down(float x, float y) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
	}
}
