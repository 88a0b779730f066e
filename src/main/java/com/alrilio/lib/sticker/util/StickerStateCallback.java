package com.alrilio.lib.sticker.util;

import com.alrilio.lib.sticker.core.Sticker;

public interface StickerStateCallback {
	void stickerSelected(Sticker sticker);

	void editButtonClicked();

	void noStickerSelected();

	void onDoubleClicked();
}
