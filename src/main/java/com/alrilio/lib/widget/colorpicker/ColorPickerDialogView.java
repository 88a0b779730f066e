package com.alrilio.lib.widget.colorpicker;

import android.content.Context;
import android.widget.LinearLayout;

public class ColorPickerDialogView extends LinearLayout {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	public ColorPickerDialogView(Context context, int color) {
		super(context);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
	}

	public void setAlphaSliderVisible(boolean visible) {
	}

	public void setHexValueEnabled(boolean enabled) {
	}

	public void setColor(int color) {
	}

	public void onOKClick() {
	}
}
