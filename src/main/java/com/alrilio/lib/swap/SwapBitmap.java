package com.alrilio.lib.swap;

import android.graphics.Bitmap;

/**
 * 切换图片(大图片),作中转用的,用完成功后记得要制空.
 */
public class SwapBitmap {
	/**
	 * 中转要切入的大图片
	 */
	public static Bitmap swapIn;
	/**
	 * 中转要切出的大图片
	 */
	public static Bitmap swapOut;
}
