/*
 * Holds six ImageRes background entries, built once in the constructor from asset paths, and
 * answers position and name lookups over them through TManager. Each entry uses the same file for
 * its icon and its image.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.manager.resource.TManager;
import com.alrilio.styleinstamirror.manager.resource.model.ImageRes;

import java.util.ArrayList;
import java.util.List;

public class MoveManager implements TManager {
    List<ImageRes> resList = new ArrayList<ImageRes>();
    Context mContext;

    public MoveManager(Context context) {
        mContext = context;
        // Positions 0 to 5 hold names 01 to 06; entries 05 and 06 point at the same files as 03
        // and 04.
        resList.add(initAssetItem("01", ImageRes.FitType.TITLE, "bg/01.png", "bg/01.png"));
        resList.add(initAssetItem("02", ImageRes.FitType.TITLE, "bg/02.png", "bg/02.png"));
        resList.add(initAssetItem("03", ImageRes.FitType.TITLE, "bg/03.png", "bg/03.png"));
        resList.add(initAssetItem("04", ImageRes.FitType.TITLE, "bg/04.png", "bg/04.png"));
        resList.add(initAssetItem("05", ImageRes.FitType.TITLE, "bg/03.png", "bg/03.png"));
        resList.add(initAssetItem("06", ImageRes.FitType.TITLE, "bg/04.png", "bg/04.png"));
    }

    /**
     * Both icon and image are marked as assets, and every caller passes FitType.TITLE.
     */
    protected ImageRes initAssetItem(String name, ImageRes.FitType type, String iconName, String imageName) {
        ImageRes item = new ImageRes();
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(type);
        return item;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int pos) {

        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        WBRes res = null;

        // Names are two-digit strings, so getRes("5") finds nothing and returns null, while
        // getRes("05") returns the entry at position 4.
        for (int i = 0; i < resList.size(); i++) {
            WBRes r = resList.get(i);
            if (r.getName().compareTo(name) == 0) {
                res = r;
                break;
            }
        }
        return res;

    }

    @Override
    public boolean isRes(String name) {
        return false;
    }
}
