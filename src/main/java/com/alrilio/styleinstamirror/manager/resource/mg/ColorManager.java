/*
 * Builds one ColorRes per entry of COLORS at construction and serves them by position or by name.
 * The list follows COLORS, so position i always holds the colour named "color_" + i.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.styleinstamirror.manager.resource.model.ColorRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain colours offered as the shape layer's background, named color_0 to color_13.
 */
public class ColorManager implements WBManager {
    /**
     * Each value is an ARGB colour int; its index gives both its list position and its name
     * suffix, so reordering the array changes which colour a given name finds.
     */
    private static final int[] COLORS = { 0xFFFFFFFF, 0xFF000000, 0xFF808080, 0xFFE53935, 0xFFFF9800,
            0xFFFFEB3B, 0xFF8BC34A, 0xFF2E7D32, 0xFF00BCD4, 0xFF1E88E5, 0xFF283593, 0xFF8E24AA,
            0xFFF48FB1, 0xFF795548 };

    private List<ColorRes> resList = new ArrayList<ColorRes>();

    public ColorManager(Context context) {
        for (int i = 0; i < COLORS.length; i++) {
            ColorRes res = new ColorRes();
            res.setContext(context);
            res.setName("color_" + i);
            res.setColorValue(COLORS[i]);
            resList.add(res);
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int pos) {
        // ArrayList.get, so a position outside 0 to 13 throws IndexOutOfBoundsException.
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        // Linear search on the exact name; an unknown or null name falls through to null.
        for (ColorRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return false;
    }
}
