/*
 * Inflates view_move_bar into this view and wires its six buttons to one callback that passes a
 * mode code.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alrilio.styleinstamirror.R;

/**
 * Six buttons that report a move of the picture: 1 right, 2 left, 3 down, 4 up, 5 zoom in,
 * 6 zoom out.
 */
public class MoveBarView extends FrameLayout {
	public interface OnEditClickedListener {
		void EditClicked(int mode);
	}

	public OnEditClickedListener mEditClickedListener;

	private static final int[] BUTTONS = { R.id.move_right, R.id.move_left, R.id.move_down, R.id.move_up,
			R.id.move_zoom_in, R.id.move_zoom_out };

	public MoveBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_move_bar, this, true);
		for (int i = 0; i < BUTTONS.length; i++) {
			// The code is the button's index in BUTTONS plus one, so reordering BUTTONS changes
			// the codes reported.
			final int mode = i + 1;
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time; with none set, clicks are ignored.
					if (mEditClickedListener != null)
						mEditClickedListener.EditClicked(mode);
				}
			});
		}
	}
}
