/*
 * Builds a fixed list of twelve TPhotoComposeInfo layout templates and serves them by position or
 * by name through TManager. The constructor stores the Android Context and then calls
 * createResList, which clears resList and adds each template through initAssetItem with a running
 * index. Each template's index therefore equals its list position, from 0 for g2_2 to 11 for
 * g2_3_2.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;
import android.graphics.Rect;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.manager.resource.TManager;
import com.alrilio.styleinstamirror.manager.resource.TPhotoComposeInfo;
import com.alrilio.styleinstamirror.manager.resource.model.ImageRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirror layout templates. Every entry gets the same frame width and corner radius, taken from
 * createResList.
 */
public class MirrorTemplateManager implements TManager {
    List<TPhotoComposeInfo> resList = new ArrayList<TPhotoComposeInfo>();
    Context mContext;

    /**
     * mContext is set before createResList because initAssetItem copies it into every entry. The
     * defaults are a frame width of 3 and a radius of 10; a later createResList call rebuilds all
     * twelve entries with new values.
     */
    public MirrorTemplateManager(Context context) {
        mContext = context;
        createResList(3, 10, 2);
    }

    /**
     * iconName is used as both the icon file and the image, both read from assets, so a template's
     * preview and its image are one file.
     */
    protected TPhotoComposeInfo initAssetItem(String name, ImageRes.FitType fitType, String iconName,
                                              List<Rect> photoFrameArray, int radius, int index, int frameWidth) {
        TPhotoComposeInfo item = new TPhotoComposeInfo();
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setRoundRadius(radius);
        item.setIndex(index);
        item.setFrameWidth(frameWidth);
        item.setImage(iconName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(fitType);
        item.setContext(mContext);
        return item;

    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public TPhotoComposeInfo getRes(int pos) {

        // Returns the concrete TPhotoComposeInfo, so callers reach the layout fields without a
        // cast. A pos outside 0 to 11 throws IndexOutOfBoundsException.
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        WBRes res = null;

        // The first exact name match wins; if no template has that name, res stays null.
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

    public void createResList(int frameWidth, int radius, int imgCount) {
        resList.clear();
        List<Rect> photoFrameArray = new ArrayList<Rect>();
        // i starts at 0 after the clear and goes up once per add, which keeps index equal to
        // position. Inserting a template without i++ would shift every later pairing.
        int i = 0;
        //双张图像
        resList.add(initAssetItem("g2_2", ImageRes.FitType.TITLE, "cltl/g2_2.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g2_2_2", ImageRes.FitType.TITLE, "cltl/g2_2_2.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g2_3", ImageRes.FitType.TITLE, "cltl/g2_3_2.png", photoFrameArray, radius, i++, frameWidth));
        //每页4张
        resList.add(initAssetItem("g4_1", ImageRes.FitType.TITLE, "cltl/g4_1.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g4_2", ImageRes.FitType.TITLE, "cltl/g4_2.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g4_3", ImageRes.FitType.TITLE, "cltl/g4_3.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g4_4", ImageRes.FitType.TITLE, "cltl/g4_4.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g4_5", ImageRes.FitType.TITLE, "cltl/g4_5.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g4_6", ImageRes.FitType.TITLE, "cltl/g4_6.png", photoFrameArray, radius, i++, frameWidth));
        //多张图像
        resList.add(initAssetItem("g2_1", ImageRes.FitType.TITLE, "cltl/g2_1.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g2_1_2", ImageRes.FitType.TITLE, "cltl/g2_1_2.png", photoFrameArray, radius, i++, frameWidth));
        resList.add(initAssetItem("g2_3_2", ImageRes.FitType.TITLE, "cltl/g2_3.png", photoFrameArray, radius, i++, frameWidth));

    }
}
