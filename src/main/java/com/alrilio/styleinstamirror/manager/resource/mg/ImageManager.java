/*
 * Builds an in-memory catalog of background image entries for one category and serves them through
 * the WBManager lookups. A constructor picks the category code, and createImageResList clears
 * resList and refills it with WBImageRes entries made by initAssetItem. After that, getCount and
 * both getRes overloads only read that list. List order is the position order callers see, so
 * getRes(0) on a GRID manager returns grid_01 and getRes(9) returns grid_54. Every entry points at
 * fixed asset paths under bg/.
 */
package com.alrilio.styleinstamirror.manager.resource.mg;

import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class ImageManager implements WBManager {
    /**
     * Category codes run 0xff00 to 0xff07. A code with no branch in createImageResList, such as
     * STRAW or any other int, leaves the list empty, so getCount returns 0.
     */
    public static final int TOTALTYPE = 0xff00;
    public static final int GRID = 0xff01;
    public static final int DOT = 0xff02;
    public static final int SIMPLE = 0xff03;
    public static final int GRAPH = 0xff04;
    public static final int LINE = 0xff05;
    public static final int TEXTURE = 0xff06;
    public static final int STRAW = 0xff07;

    /**
     * Holds the entries for the current category. Insertion order defines the positions
     * getRes(int) uses, and each createImageResList call replaces the whole list instead of adding
     * to it.
     */
    List<WBImageRes> resList = new ArrayList<WBImageRes>();

    /**
     * The default manager covers the category overview, so getCount is 7: one entry per category,
     * color first and texture last.
     */
    public ImageManager() {
        createImageResList(TOTALTYPE);
    }

    /**
     * type is one of the category codes above; for example, ImageManager(DOT) yields 10 entries,
     * with dot_02 at position 0 and dot_57 at position 9.
     */
    public ImageManager(int type) {
        createImageResList(type);
    }

    /**
     * Builds an asset-backed entry whose icon and full image are both read as assets; every call
     * in createImageResList passes FitType.TITLE. This overload does not set the manager name or
     * the new flag, so those keep whatever WBImageRes holds by default.
     */
    protected WBImageRes initAssetItem(String name, WBImageRes.FitType type, String iconName, String imageName) {
        WBImageRes item = new WBImageRes();
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(type);
        return item;
    }

    /**
     * Unlike the four-argument form, only the icon is fixed to assets here; the full image
     * location comes from imgLocationType. The entry is also tagged with the manager name
     * "ImageManager" and the given isNew flag.
     */
    protected WBImageRes initAssetItem(String name, WBImageRes.FitType type, String iconName, String imageName, WBRes.LocationType imgLocationType, boolean isNew) {
        WBImageRes item = new WBImageRes();
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(imgLocationType);
        item.setManagerName("ImageManager");
        item.setIsNewValue(isNew);
        item.setScaleType(type);
        return item;
    }

    @Override
    public int getCount() {
        // Reflects the category chosen at construction: for example, 15 for GRAPH, 7 for TOTALTYPE
        // and 0 for STRAW.
        return resList.size();

    }

    @Override
    public WBRes getRes(int pos) {

        // pos must lie in 0 to getCount() - 1, or List.get throws IndexOutOfBoundsException; on a
        // STRAW manager every position throws.
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        WBRes res = null;

        // Linear scan that stops at the first entry whose name compares equal, case-sensitively.
        // For example, getRes("grid_14") on a GRID manager returns position 5, and an unknown name
        // leaves res null.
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

    private void createImageResList(int type) {
        // Clearing first keeps entries from an earlier category out of the list, so the result
        // depends only on type.
        resList.clear();
        // The overview branch sets an empty image file name and uses only an icon under bg/total.
        // Every category branch below pairs an _i.jpg icon with a full-size .jpg of the same
        // number.
        if (type == TOTALTYPE) {
            //纯色   渐变
            resList.add(initAssetItem("color", WBImageRes.FitType.TITLE, "bg/total/color.jpg", ""));
            //网格
            resList.add(initAssetItem("grid", WBImageRes.FitType.TITLE, "bg/total/grid.jpg", ""));
            //点阵
            resList.add(initAssetItem("dot", WBImageRes.FitType.TITLE, "bg/total/dot.jpg", ""));
            //简约
            resList.add(initAssetItem("simple", WBImageRes.FitType.TITLE, "bg/total/simple.jpg", ""));
            //图形
            resList.add(initAssetItem("graph", WBImageRes.FitType.TITLE, "bg/total/graph.jpg", ""));
            //线条
            resList.add(initAssetItem("line", WBImageRes.FitType.TITLE, "bg/total/line.jpg", ""));
            //纹理
            resList.add(initAssetItem("texture", WBImageRes.FitType.TITLE, "bg/total/texture.jpg", ""));
        } else if (type == GRID) {
            // Names follow category_number, and both paths reuse that number; grid_08, for
            // example, maps to bg/grid/08_i.jpg and bg/grid/08.jpg. The numbers skip values, so a
            // file number is not a list position: grid_08 sits at position 3.
            resList.add(initAssetItem("grid_01", WBImageRes.FitType.TITLE, "bg/grid/01_i.jpg", "bg/grid/01.jpg"));
            resList.add(initAssetItem("grid_03", WBImageRes.FitType.TITLE, "bg/grid/03_i.jpg", "bg/grid/03.jpg"));
            resList.add(initAssetItem("grid_04", WBImageRes.FitType.TITLE, "bg/grid/04_i.jpg", "bg/grid/04.jpg"));
            resList.add(initAssetItem("grid_08", WBImageRes.FitType.TITLE, "bg/grid/08_i.jpg", "bg/grid/08.jpg"));
            resList.add(initAssetItem("grid_09", WBImageRes.FitType.TITLE, "bg/grid/09_i.jpg", "bg/grid/09.jpg"));
            resList.add(initAssetItem("grid_14", WBImageRes.FitType.TITLE, "bg/grid/14_i.jpg", "bg/grid/14.jpg"));
            resList.add(initAssetItem("grid_21", WBImageRes.FitType.TITLE, "bg/grid/21_i.jpg", "bg/grid/21.jpg"));
            resList.add(initAssetItem("grid_51", WBImageRes.FitType.TITLE, "bg/grid/51_i.jpg", "bg/grid/51.jpg"));
            resList.add(initAssetItem("grid_52", WBImageRes.FitType.TITLE, "bg/grid/52_i.jpg", "bg/grid/52.jpg"));
            resList.add(initAssetItem("grid_54", WBImageRes.FitType.TITLE, "bg/grid/54_i.jpg", "bg/grid/54.jpg"));
        } else if (type == DOT) {
            // Ten entries. dot_14 shares its number with grid_14 and simple_14, but the folder in
            // each path keeps their files apart.
            resList.add(initAssetItem("dot_02", WBImageRes.FitType.TITLE, "bg/dot/02_i.jpg", "bg/dot/02.jpg"));
            resList.add(initAssetItem("dot_10", WBImageRes.FitType.TITLE, "bg/dot/10_i.jpg", "bg/dot/10.jpg"));
            resList.add(initAssetItem("dot_11", WBImageRes.FitType.TITLE, "bg/dot/11_i.jpg", "bg/dot/11.jpg"));
            resList.add(initAssetItem("dot_14", WBImageRes.FitType.TITLE, "bg/dot/14_i.jpg", "bg/dot/14.jpg"));
            resList.add(initAssetItem("dot_15", WBImageRes.FitType.TITLE, "bg/dot/15_i.jpg", "bg/dot/15.jpg"));
            resList.add(initAssetItem("dot_40", WBImageRes.FitType.TITLE, "bg/dot/40_i.jpg", "bg/dot/40.jpg"));
            resList.add(initAssetItem("dot_43", WBImageRes.FitType.TITLE, "bg/dot/43_i.jpg", "bg/dot/43.jpg"));
            resList.add(initAssetItem("dot_53", WBImageRes.FitType.TITLE, "bg/dot/53_i.jpg", "bg/dot/53.jpg"));
            resList.add(initAssetItem("dot_54", WBImageRes.FitType.TITLE, "bg/dot/54_i.jpg", "bg/dot/54.jpg"));
            resList.add(initAssetItem("dot_57", WBImageRes.FitType.TITLE, "bg/dot/57_i.jpg", "bg/dot/57.jpg"));
        } else if (type == SIMPLE) {
            // Eight entries, positions 0 to 7, from simple_04 to simple_25.
            resList.add(initAssetItem("simple_04", WBImageRes.FitType.TITLE, "bg/simple/04_i.jpg", "bg/simple/04.jpg"));
            resList.add(initAssetItem("simple_07", WBImageRes.FitType.TITLE, "bg/simple/07_i.jpg", "bg/simple/07.jpg"));
            resList.add(initAssetItem("simple_08", WBImageRes.FitType.TITLE, "bg/simple/08_i.jpg", "bg/simple/08.jpg"));
            resList.add(initAssetItem("simple_11", WBImageRes.FitType.TITLE, "bg/simple/11_i.jpg", "bg/simple/11.jpg"));
            resList.add(initAssetItem("simple_12", WBImageRes.FitType.TITLE, "bg/simple/12_i.jpg", "bg/simple/12.jpg"));
            resList.add(initAssetItem("simple_13", WBImageRes.FitType.TITLE, "bg/simple/13_i.jpg", "bg/simple/13.jpg"));
            resList.add(initAssetItem("simple_14", WBImageRes.FitType.TITLE, "bg/simple/14_i.jpg", "bg/simple/14.jpg"));
            resList.add(initAssetItem("simple_25", WBImageRes.FitType.TITLE, "bg/simple/25_i.jpg", "bg/simple/25.jpg"));
        } else if (type == GRAPH) {
            // The largest category, with 15 entries at positions 0 to 14, so getCount is 15 here.
            resList.add(initAssetItem("graph_01", WBImageRes.FitType.TITLE, "bg/graph/01_i.jpg", "bg/graph/01.jpg"));
            resList.add(initAssetItem("graph_12", WBImageRes.FitType.TITLE, "bg/graph/12_i.jpg", "bg/graph/12.jpg"));
            resList.add(initAssetItem("graph_19", WBImageRes.FitType.TITLE, "bg/graph/19_i.jpg", "bg/graph/19.jpg"));
            resList.add(initAssetItem("graph_54", WBImageRes.FitType.TITLE, "bg/graph/54_i.jpg", "bg/graph/54.jpg"));
            resList.add(initAssetItem("graph_55", WBImageRes.FitType.TITLE, "bg/graph/55_i.jpg", "bg/graph/55.jpg"));
            resList.add(initAssetItem("graph_56", WBImageRes.FitType.TITLE, "bg/graph/56_i.jpg", "bg/graph/56.jpg"));
            resList.add(initAssetItem("graph_57", WBImageRes.FitType.TITLE, "bg/graph/57_i.jpg", "bg/graph/57.jpg"));
            resList.add(initAssetItem("graph_58", WBImageRes.FitType.TITLE, "bg/graph/58_i.jpg", "bg/graph/58.jpg"));
            resList.add(initAssetItem("graph_59", WBImageRes.FitType.TITLE, "bg/graph/59_i.jpg", "bg/graph/59.jpg"));
            resList.add(initAssetItem("graph_60", WBImageRes.FitType.TITLE, "bg/graph/60_i.jpg", "bg/graph/60.jpg"));
            resList.add(initAssetItem("graph_61", WBImageRes.FitType.TITLE, "bg/graph/61_i.jpg", "bg/graph/61.jpg"));
            resList.add(initAssetItem("graph_62", WBImageRes.FitType.TITLE, "bg/graph/62_i.jpg", "bg/graph/62.jpg"));
            resList.add(initAssetItem("graph_66", WBImageRes.FitType.TITLE, "bg/graph/66_i.jpg", "bg/graph/66.jpg"));
            resList.add(initAssetItem("graph_75", WBImageRes.FitType.TITLE, "bg/graph/75_i.jpg", "bg/graph/75.jpg"));
            resList.add(initAssetItem("graph_76", WBImageRes.FitType.TITLE, "bg/graph/76_i.jpg", "bg/graph/76.jpg"));
        } else if (type == LINE) {
            // Nine entries, from line_06 at position 0 to line_21 at position 8.
            resList.add(initAssetItem("line_06", WBImageRes.FitType.TITLE, "bg/line/06_i.jpg", "bg/line/06.jpg"));
            resList.add(initAssetItem("line_07", WBImageRes.FitType.TITLE, "bg/line/07_i.jpg", "bg/line/07.jpg"));
            resList.add(initAssetItem("line_09", WBImageRes.FitType.TITLE, "bg/line/09_i.jpg", "bg/line/09.jpg"));
            resList.add(initAssetItem("line_10", WBImageRes.FitType.TITLE, "bg/line/10_i.jpg", "bg/line/10.jpg"));
            resList.add(initAssetItem("line_13", WBImageRes.FitType.TITLE, "bg/line/13_i.jpg", "bg/line/13.jpg"));
            resList.add(initAssetItem("line_15", WBImageRes.FitType.TITLE, "bg/line/15_i.jpg", "bg/line/15.jpg"));
            resList.add(initAssetItem("line_18", WBImageRes.FitType.TITLE, "bg/line/18_i.jpg", "bg/line/18.jpg"));
            resList.add(initAssetItem("line_20", WBImageRes.FitType.TITLE, "bg/line/20_i.jpg", "bg/line/20.jpg"));
            resList.add(initAssetItem("line_21", WBImageRes.FitType.TITLE, "bg/line/21_i.jpg", "bg/line/21.jpg"));
        } else if (type == TEXTURE) {
            // Eight entries, from texture_03 at position 0 to texture_26 at position 7.
            resList.add(initAssetItem("texture_03", WBImageRes.FitType.TITLE, "bg/texture/03_i.jpg", "bg/texture/03.jpg"));
            resList.add(initAssetItem("texture_05", WBImageRes.FitType.TITLE, "bg/texture/05_i.jpg", "bg/texture/05.jpg"));
            resList.add(initAssetItem("texture_09", WBImageRes.FitType.TITLE, "bg/texture/09_i.jpg", "bg/texture/09.jpg"));
            resList.add(initAssetItem("texture_10", WBImageRes.FitType.TITLE, "bg/texture/10_i.jpg", "bg/texture/10.jpg"));
            resList.add(initAssetItem("texture_11", WBImageRes.FitType.TITLE, "bg/texture/11_i.jpg", "bg/texture/11.jpg"));
            resList.add(initAssetItem("texture_13", WBImageRes.FitType.TITLE, "bg/texture/13_i.jpg", "bg/texture/13.jpg"));
            resList.add(initAssetItem("texture_14", WBImageRes.FitType.TITLE, "bg/texture/14_i.jpg", "bg/texture/14.jpg"));
            resList.add(initAssetItem("texture_26", WBImageRes.FitType.TITLE, "bg/texture/26_i.jpg", "bg/texture/26.jpg"));
        }
    }
}
