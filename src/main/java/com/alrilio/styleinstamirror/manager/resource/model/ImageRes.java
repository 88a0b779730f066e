/*
 * Describes an image resource whose full-size bitmap comes either from a drawable resource ID or
 * from an asset path, chosen by imageType. It also carries a fit mode (TITLE or SCALE) for callers
 * that place the image.
 */
package com.alrilio.styleinstamirror.manager.resource.model;

import android.graphics.Bitmap;

import com.alrilio.lib.bitmap.BitmapUtil;
import com.alrilio.lib.resource.WBRes;

public class ImageRes extends WBRes{

    private String imageFileName;
    private LocationType imageType;
    private int imageID;

    private FitType fitType;

    public enum FitType{
        TITLE,
        SCALE
    }

    public String getImageFileName(){
        return imageFileName;
    }
    public void setImageFileName(String fileName){
        this.imageFileName = fileName;
    }

    public LocationType getImageType(){
        return imageType;
    }
    public void setImageType(LocationType locationType){
        this.imageType = locationType;
    }


    /**
     * RES loads by imageID and ASSERT loads by imageFileName. A null imageType or any other
     * location, such as ONLINE, returns null.
     */
    public Bitmap getImageBitmap(){
        Bitmap bitmap = null;
        if (imageType!=null){
            if (imageType == LocationType.RES){
                bitmap = BitmapUtil.getImageFromResourceFile(this.getResources(), imageID);
            }else if (imageType ==LocationType.ASSERT){
                bitmap = BitmapUtil.getImageFromAssetsFile(this.getResources(), imageFileName);
            }
        }
        return bitmap;
    }

    public FitType getFitType() {
        return fitType;
    }

    /**
     * Writes the same fitType field that getFitType reads.
     */
    public void setScaleType(FitType newScaleType) {
        this.fitType = newScaleType;

    }
}
