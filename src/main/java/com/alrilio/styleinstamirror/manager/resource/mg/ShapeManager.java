/*
 * Builds a fixed, ordered catalogue of shape resources when constructed, and serves it through the
 * WBManager lookups by position or by name. The constructor stores the context and then calls
 * init. init appends each entry through one of the two initAssetItem overloads, so every ShapeRes
 * shares that context and an asset icon. getCount and both getRes methods read the same list, so
 * positions follow the order of the add calls in init.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.styleinstamirror.manager.resource.ShapeRes;

import java.util.ArrayList;
import java.util.List;

public class ShapeManager implements WBManager {
    /**
     * Filled only by init; its order is the index order seen by getRes(int).
     */
    private List<ShapeRes> resList = new ArrayList<>();
    /**
     * Given to every ShapeRes built in init, so it must be assigned before init runs, which is why
     * the constructor sets it first.
     */
    private Context mContext;

    public ShapeManager(Context context) {
        this.mContext = context;
        // init is protected and runs inside the constructor, so an override in a subclass executes
        // before that subclass's own field initializers.
        init();
    }

    /**
     * The 24 adds fix the positions: rect_001 is 0, circle_0002 is 1, and so on to
     * basic.base_0011_shape at 23. The first 17 entries keep both icon and shape image in assets;
     * the last 7 use the five-argument overload.
     */
    protected void init() {
        resList.add(initAssetItem("rect_001", "shaped/rect/rect_001_icon.png", "shaped/rect/rect_001_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("circle_0002", "shaped/mirror/circle_0002_icon.png", "shaped/mirror/circle_0002_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("circle_0003", "shaped/mirror/circle_0003_icon.png", "shaped/mirror/circle_0003_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("circle_0001", "shaped/mirror/circle_0001_icon.png", "shaped/mirror/circle_0001_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("circle_0004", "shaped/mirror/circle_0004_icon.png", "shaped/mirror/circle_0004_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("graph_0000", "shaped/mirror/graph_0000_icon.png", "shaped/mirror/graph_0000_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("graph_0001", "shaped/mirror/graph_0001_icon.png", "shaped/mirror/graph_0001_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("star_0003", "shaped/mirror/star_0003_icon.png", "shaped/mirror/star_0003_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("star_0004", "shaped/mirror/star_0004_icon.png", "shaped/mirror/star_0004_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("star_0005", "shaped/mirror/star_0005_icon.png", "shaped/mirror/star_0005_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("symbol_0003", "shaped/mirror/symbol_0003_icon.png", "shaped/mirror/symbol_0003_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("abstract_0003", "shaped/mirror/abstract_0003_icon.png", "shaped/mirror/abstract_0003_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("abstract_0004", "shaped/mirror/abstract_0004_icon.png", "shaped/mirror/abstract_0004_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("badge1", "shaped/mirror/badge1_i.png", "shaped/mirror/badge1.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("base_0000", "shaped/mirror/base_0000_icon.png", "shaped/mirror/base_0000_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("base_0002", "shaped/mirror/base_0002_icon.png", "shaped/mirror/base_0002_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        resList.add(initAssetItem("base_0004", "shaped/mirror/base_0004_icon.png", "shaped/mirror/base_0004_shape.png", ShapeRes.ShapeMode.TRANSPARENT));
        // These entries pass an empty image file name with ONLINE as the image location, so only
        // their icon is read from assets. Their names use a dotted form.
        resList.add(initAssetItem("graph.graph_0010_shape", "shaped/mirror/graph_0010_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("natural.natural_0007_shape", "shaped/mirror/natural_0007_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("natural.natural_0008_shape", "shaped/mirror/natural_0008_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("natural.natural_0011_shape", "shaped/mirror/natural_0011_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("natural.natural_0012_shape", "shaped/mirror/natural_0012_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("basic.base_0006_shape", "shaped/mirror/base_0006_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
        resList.add(initAssetItem("basic.base_0011_shape", "shaped/mirror/base_0011_icon.png", "", ShapeRes.ShapeMode.TRANSPARENT, WBRes.LocationType.ONLINE));
     }

    /**
     * Marks both the icon and the shape image as assets, so both file names must be asset paths.
     */
    protected ShapeRes initAssetItem(String name, String iconName, String imageName, ShapeRes.ShapeMode mode) {
        ShapeRes item = new ShapeRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setShapeMode(mode);
        return item;
    }

    /**
     * Same as the four-argument version except that the caller picks the image location. The icon
     * stays an asset in every case.
     */
    protected ShapeRes initAssetItem(String name, String iconName, String imageName, ShapeRes.ShapeMode mode, WBRes.LocationType imgLocationType) {
        ShapeRes item = new ShapeRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(imgLocationType);
        item.setShapeMode(mode);
        return item;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public ShapeRes getRes(int pos) {
        // No bounds check is made, so a pos outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException from ArrayList.get.
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        WBRes res = null;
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
