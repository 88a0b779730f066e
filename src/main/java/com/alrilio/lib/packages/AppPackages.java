package com.alrilio.lib.packages;

public class AppPackages {
	public static String instasquarePackage = "com.alrilio.instasquare";
	public static String instashapePackage = "com.alrilio.instashape";
	public static String instaboxPackage = "com.alrilio.styleinstabox";
	public static String instapopartPackage = "com.alrilio.instapopart";
	public static String instabokenPackage = "com.alrilio.instaboken";
	public static String instagridPackage = "com.alrilio.instagrid";
	public static String instamirrorPackage = "com.alrilio.styleinstamirror";
	public static String instacollagePackage = "com.alrilio.instacollage";
	public static String instatouchPackage = "com.alrilio.instatouch";
	public static String photomirrorPackage = "com.alrilio.stylephotomirror";
	public static String instaframePackage = "com.alrilio.instaframe";
	public static String instafacePackage = "com.alrilio.instaface";
	public static String instasplitPackage = "com.alrilio.instasplit";
	public static String blendpicPackage = "com.alrilio.instablend";
	public static String instafaceoffPackage = "com.alrilio.instafaceoff";
	public static String lidowPackage = "com.alrilio.lidow";
	public static String piceditorPackage = "com.alrilio.piceditor";
	public static String faceproPackage = "com.alrilio.facepro";
	public static String squarepicPackage = "com.alrilio.squarepic";

	public static String getAppName(String pkg) {
		return "";
	}
}
