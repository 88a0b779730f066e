/*
 * Builds the font list once at construction and serves it only by position, with no lookup by
 * name. Position 0 is the system default with no file, followed by twenty asset fonts named
 * font_001 to font_020.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.manager.resource.model.FontRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts offered for text stickers: the system default first, then the asset fonts. The list
 * order is the position the typeface bar and StyleInstaMirrorApplication.getListTypefaces() use.
 */
public class FontManager {
    private List<FontRes> resList = new ArrayList<FontRes>();

    public FontManager(Context context) {
        // FontRes.getFontTypeface compares the name by reference, so the literal is passed as is.
        resList.add(initAssetItem(context, "Default", null));
        // String.format("font_%03d", 7) gives "font_007" for fonts/font7.ttf, covering font_001 to
        // font_017; the last three files break the fontN pattern, so they are added one by one.
        for (int i = 1; i <= 17; i++) {
            resList.add(initAssetItem(context, String.format("font_%03d", i), "fonts/font" + i + ".ttf"));
        }
        resList.add(initAssetItem(context, "font_018", "fonts/VNI-Ongdo.ttf"));
        resList.add(initAssetItem(context, "font_019", "fonts/jlrbaby.ttf"));
        resList.add(initAssetItem(context, "font_020", "fonts/ToyTrain.ttf"));
    }

    /**
     * Every entry, the default with its null file name included, is marked as an asset resource.
     */
    private FontRes initAssetItem(Context context, String name, String fileName) {
        FontRes item = new FontRes();
        item.setContext(context);
        item.setName(name);
        item.setFontFileName(fileName);
        item.setLocationType(WBRes.LocationType.ASSERT);
        return item;
    }

    public int getCount() {
        return resList.size();
    }

    public FontRes getRes(int pos) {
        // ArrayList.get, so a position outside 0 to 20 throws IndexOutOfBoundsException.
        return resList.get(pos);
    }
}
