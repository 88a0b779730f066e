package com.alrilio.lib.sticker.util;

import com.alrilio.lib.sticker.core.Sticker;

/**
 * What the sticker surface reports about touches on its stickers.
 */
public interface StickerStateCallback {
	/** A touch landed on sticker, which is now the selected one. */
	void stickerSelected(Sticker sticker);

	/** The selected sticker's delete handle was touched. */
	void editButtonClicked();

	/** A touch landed on no sticker; nothing is selected any more. */
	void noStickerSelected();

	/** The selected sticker was touched twice in quick succession. */
	void onDoubleClicked();
}
