/*
 * Shares a bitmap to the Instagram package with a caption naming the app that produced it.
 * shareImage first rejects a missing or recycled bitmap with a long toast. It then calls
 * getDefaultTag, which matches the activity's package name against the AppPackages constants,
 * picks the matching tag field, appends caesarApp and routes the result through
 * ShareToApp.tagText. The tag and suffix fields have the same content as the Facebook ones but are
 * separate static copies here.
 */
package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.alrilio.lib.packages.AppPackages;
import com.alrilio.lib.packages.OtherAppPackages;
import com.alrilio.lib.sysutillib.R;

public class ShareToInstagram {

	/**
	 * Text placed after the chosen app tag in every caption; a public, non-final field, so
	 * reassigning it changes every later caption built here.
	 */
	public static String caesarApp = R.string.tag_app_from + "@sampleapp ";
	/**
	 * One field per supported app, each wrapping R.string.tag_made_with and a single leading-hash
	 * name in parentheses; getDefaultTag selects exactly one of them by package name.
	 */
	public static String instasquareTag =  "(" + R.string.tag_made_with + "#instasquare)";
	public static String instashapeTag =  "(" + R.string.tag_made_with + "#instashape)";
	public static String instaboxTag =  "(" + R.string.tag_made_with + "#instabox)";
	public static String instapopartTag =  "(" + R.string.tag_made_with + "#instapopart)";
	public static String instabokenTag =  "(" + R.string.tag_made_with + "#instaboken)";
	public static String instagridTag =  "(" + R.string.tag_made_with + "#instagrid)";
	public static String instamirrorTag =  "(" + R.string.tag_made_with + "#instamirror)";
	public static String instacollageTag =  "(" + R.string.tag_made_with + "#instacollage)";
	public static String instatouchTag =  "(" + R.string.tag_made_with + "#instatouch)";
	public static String photomirrorTag =  "(" + R.string.tag_made_with + "#photomirror)";
	public static String instaframeTag =  "(" + R.string.tag_made_with + "#instaframe)";
	public static String instafaceTag =  "(" + R.string.tag_made_with + "#instaface)";
	public static String instasplitTag =  "(" + R.string.tag_made_with + "#instasplit)";
	public static String blendpicTag =  "(" + R.string.tag_made_with + "#blendpic)";
	public static String instafaceoffTag =  "(" + R.string.tag_made_with + "#instafaceoff)";
	public static String lidowTag =  "(" + R.string.tag_made_with + "#lidow)";
	public static String piceditorTag =  "(" + R.string.tag_made_with + "#piceditor)";
	public static String faceproTag =  "(" + R.string.tag_made_with + "#facepro)";
	public static String squarepicTag =  "(" + R.string.tag_made_with + "#squarepic)";
	
	/**
	 * Walks an if-else chain over the AppPackages constants and stops at the first equal one; for
	 * a running package equal to AppPackages.squarepicPackage the text is squarepicTag then
	 * caesarApp.
	 */
	public static String getDefaultTag(Activity activity) {
		String packagesStr = activity.getPackageName();
		// Left empty for any package outside the list, in which case tagText still receives it.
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

		// Delegates the last step to ShareToApp.tagText, so the caption depends on what that
		// method does with the activity and text.
		return ShareToApp.tagText(activity, defaultTag);
	}
	
	/**
	 * Guards the bitmap before sharing, sends it to the Instagram package under the shareig type
	 * string, and returns without sharing when the guard fails.
	 */
	public static void shareImage(Activity activity, Bitmap image) {
		// A null bitmap, or one whose pixels were already freed by recycle(), cannot be shared, so
		// the user sees the no-image warning instead and ShareToApp is never called.
		if (image == null || image.isRecycled()) {
			Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
		} else {
			image.getWidth();
			image.getHeight();
			String typeString = "shareig";
			final String pkg = OtherAppPackages.instagramPackage;
			String tag = getDefaultTag(activity);
			
			ShareToApp.shareImage(activity, pkg, typeString, tag, image);
		}
	}
}
