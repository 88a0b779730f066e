/*
 * Shares a bitmap to the Weibo package with a caption naming the producing app, following the same
 * flow as the Facebook and Instagram sharers: shareImage builds the caption through getDefaultTag
 * and passes package, type string, caption and image to ShareToApp.shareImage. The tags differ in
 * form, closing each name with a second hash so it reads as #name#, the way Weibo marks topics.
 * The suffix also carries a different @ name.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alrilio.lib.packages.AppPackages;
import com.alrilio.lib.packages.OtherAppPackages;
import com.alrilio.lib.sysutillib.R;

public class ShareToWeibo {

	/**
	 * Appended after whichever tag getDefaultTag selects; public and not final, so a reassignment
	 * is seen by every later call.
	 */
	public static String caesarApp = R.string.tag_app_from + "@sampleweibo ";
	/**
	 * Each field encloses R.string.tag_made_with and a #name# topic in parentheses; the paired
	 * hashes are what set these apart from the Facebook and Instagram fields.
	 */
	public static String instasquareTag =  "(" + R.string.tag_made_with + "#instasquare#)";
	public static String instashapeTag =  "(" + R.string.tag_made_with + "#instashape#)";
	public static String instaboxTag =  "(" + R.string.tag_made_with + "#instabox#)";
	public static String instapopartTag =  "(" + R.string.tag_made_with + "#instapopart#)";
	public static String instabokenTag =  "(" + R.string.tag_made_with + "#instaboken#)";
	public static String instagridTag =  "(" + R.string.tag_made_with + "#instagrid#)";
	public static String instamirrorTag =  "(" + R.string.tag_made_with + "#instamirror#)";
	public static String instacollageTag =  "(" + R.string.tag_made_with + "#instacollage#)";
	public static String instatouchTag =  "(" + R.string.tag_made_with + "#instatouch#)";
	public static String photomirrorTag =  "(" + R.string.tag_made_with + "#photomirror#)";
	public static String instaframeTag =  "(" + R.string.tag_made_with + "#instaframe#)";
	public static String instafaceTag =  "(" + R.string.tag_made_with + "#instaface#)";
	public static String instasplitTag =  "(" + R.string.tag_made_with + "#instasplit#)";
	public static String blendpicTag =  "(" + R.string.tag_made_with + "#blendpic#)";
	public static String instafaceoffTag =  "(" + R.string.tag_made_with + "#instafaceoff#)";
	public static String lidowTag =  "(" + R.string.tag_made_with + "#lidow#)";
	public static String piceditorTag =  "(" + R.string.tag_made_with + "#piceditor#)";
	public static String faceproTag =  "(" + R.string.tag_made_with + "#facepro#)";
	public static String squarepicTag =  "(" + R.string.tag_made_with + "#squarepic#)";

	/**
	 * The first equal AppPackages constant wins; for a running package equal to
	 * AppPackages.lidowPackage the text becomes lidowTag followed by caesarApp before tagText sees
	 * it.
	 */
	public static String getDefaultTag(Activity activity) {
		String packagesStr = activity.getPackageName();
		// Remains empty when the package name equals none of the constants below.
		String defaultTag = "";
		if (packagesStr.equals(AppPackages.instasquarePackage)) {
			defaultTag = instasquareTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instashapePackage)) {
			defaultTag = instashapeTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instaboxPackage)) {
			defaultTag = instaboxTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instapopartPackage)) {
			defaultTag = instapopartTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instabokenPackage)) {
			defaultTag = instabokenTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instagridPackage)) {
			defaultTag = instagridTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instamirrorPackage)) {
			defaultTag = instamirrorTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instacollagePackage)) {
			defaultTag = instacollageTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instatouchPackage)) {
			defaultTag = instatouchTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.photomirrorPackage)) {
			defaultTag = photomirrorTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instaframePackage)) {
			defaultTag = instaframeTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instafacePackage)) {
			defaultTag = instafaceTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instasplitPackage)) {
			defaultTag = instasplitTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.blendpicPackage)) {
			defaultTag = blendpicTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.instafaceoffPackage)) {
			defaultTag = instafaceoffTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.lidowPackage)) {
			defaultTag = lidowTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.piceditorPackage)) {
			defaultTag = piceditorTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.faceproPackage)) {
			defaultTag = faceproTag + caesarApp;
		} else if (packagesStr.equals(AppPackages.squarepicPackage)) {
			defaultTag = squarepicTag + caesarApp;
		}

		// The caption handed back is ShareToApp.tagText's output for this activity and text.
		return ShareToApp.tagText(activity, defaultTag);
	}
	
	/**
	 * Targets the Weibo package with the sharewb type string and forwards the image unchanged
	 * together with the built caption.
	 */
	public static void shareImage(Activity activity, Bitmap image) {
		String typeString = "sharewb";
		final String pkg = OtherAppPackages.weiboPackage;
		String tag = getDefaultTag(activity);
		
		ShareToApp.shareImage(activity, pkg, typeString, tag, image);
	}
}
