/*
 * Android package names of several third-party apps, kept as public static fields. The fields are
 * not final, so any code can reassign them.
 */
package com.alrilio.lib.packages;

public class OtherAppPackages {
	public static String googleplayPackage = "com.android.vending";
	public static String instagramPackage = "com.instagram.android";
	public static String facebookPackage = "com.facebook.katana";
	public static String twitterPackage = "com.twitter.android";
	public static String linePackage = "jp.naver.line.android";
	public static String whatsappPackage = "com.whatsapp";
	public static String tumblrPackage = "com.tumblr";
	public static String weiboPackage = "com.sina.weibo";

}
