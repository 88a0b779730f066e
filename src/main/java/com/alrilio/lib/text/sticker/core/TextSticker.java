/*
 * Renders a text sticker: a TextDrawer supplies the text, paint and measurements, and the class
 * turns them into a cached text bitmap drawn over the inherited sticker bitmap. Each text or style
 * setter ends in textChanged, which recycles the old text bitmap and calls updateTextBitmap. That
 * draws a single line cropped to its inked rows, or stacks and aligns each line of multi-line
 * text, then requestFitBitmap rescales the result to the sticker size or the screen width.
 * getBitmap and drawInCanvas both fit the text inside the background bitmap's margins;
 * drawInCanvas also applies the sticker transform and the text alpha.
 */
package com.alrilio.lib.text.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.alrilio.lib.sticker.core.Sticker;
import com.alrilio.lib.text.TextDrawer;

public class TextSticker extends Sticker {
	/**
	 * Added once to both the text bounds' right and bottom to size the text bitmap; half of it (10
	 * by default) is the left inset where each line's text starts.
	 */
	private int textPadding = 20;
	/**
	 * Horizontal and vertical insets, in background-bitmap pixels, kept clear around the text when
	 * it is fitted over a background bitmap; both stay 0 here.
	 */
	private int textMarginH = 0;
	private int textMarginV = 0;
	private TextDrawer textDrawer;
	/**
	 * Cached rendering of the text, rebuilt by textChanged and recycled before replacement; null
	 * until the first rebuild, or when the text bounds are empty.
	 */
	private Bitmap textBitmap;
	/**
	 * Alpha from 0 to 255, applied only when drawInCanvas paints the text bitmap.
	 */
	private int alpha = 255;
	/**
	 * Only echoed back by getTextColor; the color actually drawn is the one held by the drawer.
	 */
	private int textcolor = 0xffffffff;

	public TextSticker(TextDrawer td, int screenWidth) {
		super(screenWidth);
		textDrawer = td;
	}

	public TextSticker(TextDrawer td, int screenWidth, int stickerWidth, int stickerHeight) {
		super(screenWidth, stickerWidth, stickerHeight);
		textDrawer = td;
	}

	@Override
	public int getWidth() {
		if (bitmap != null) {
			return bitmap.getWidth();
		} else {
			// Without a background bitmap the width is the text bounds plus padding, capped at the
			// screen width.
			int width = textDrawer.getRect().right + textPadding;
			if (width > screenWidth) {
				width = screenWidth;
			}
			return width;
		}
	}

	@Override
	public int getHeight() {
		if (bitmap != null) {
			return bitmap.getHeight();
		} else {
			int height = textDrawer.getRect().bottom + textPadding;
			// When the width was capped, the height shrinks by the same ratio so the aspect holds:
			// bounds right 980 and bottom 80 with padding 20 give 1000 by 100, and on a 500-wide
			// screen that becomes 500 by 50.
			if (textDrawer.getRect().right + textPadding > screenWidth) {
				height = (int) (height * ((float) screenWidth / (textDrawer
						.getRect().right + textPadding)));
			}
			return height;
		}
	}

	/**
	 * 将贴纸(包含背景图片和文本logo)转换为图片
	 */
	@Override
	public Bitmap getBitmap() {
		// Sized by getWidth and getHeight, so it matches the background bitmap when there is one.
		Bitmap bitmapobj = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapobj);

		Paint paint = new Paint();

		// 画sticker
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}

		// 画text
		if (textBitmap != null) {
			final Matrix fitMatrix = new Matrix();
			// The text is scaled uniformly by the smaller ratio so it fits inside the background
			// minus margins on both axes, then shifted by the margins; a 300 by 100 background and
			// 600 by 100 text give ratios 0.5 and 1, so scale 0.5. With no background, the
			// identity matrix draws the text at its own size at the origin.
			if (bitmap != null) {
				final float scalex = ((float) (bitmap.getWidth() - textMarginH * 2))
						/ (float) (textBitmap.getWidth());
				final float scaley = ((float) (bitmap.getHeight() - textMarginV * 2))
						/ (float) (textBitmap.getHeight());
				final float scale = (scalex < scaley) ? scalex : scaley;
				fitMatrix.postScale(scale, scale);
				fitMatrix.postTranslate(textMarginH, textMarginV);
			}

			canvas.drawBitmap(textBitmap, fitMatrix, mPaint);
		}

		return bitmapobj;
	}

	/**
	 * 获取文本内容
	 */
	public String getContentText() {
		return textDrawer.getTextString();
	}

	/**
	 * 设置文本
	 */
	public void setContentText(String txt) {
		textDrawer.setText(txt);
		textChanged();// 重新生成文本图片
	}

	/**
	 * 设置文字字体
	 */
	public void setContentTypeface(Typeface tface) {
		textDrawer.setTypeface(tface);
		textChanged();// 重新生成文本图片
	}

	public Typeface getContentTypeface() {
		return textDrawer.getTypeface();
	}

	/**
	 * 文字图片变动，重新生成文字图片
	 */
	public void textChanged() {
		// Recycled before being dropped so its pixel memory is released at once; the isRecycled
		// check avoids recycling it twice.
		if (textBitmap != null) {
			if (!textBitmap.isRecycled()) {
				textBitmap.recycle();
			}
			textBitmap = null;
		}
		if (textDrawer != null) {
			updateTextBitmap();
		}
	}

	/**
	 * 从drawer重新创建bmp实例 当textBitmap不存在时调用
	 */
	public void updateTextBitmap() {
		int right = textDrawer.getRect().right;// 文本区域右边界
		int bottom = textDrawer.getRect().bottom;// 文本区域下边界
		int bmpWidth = right + textPadding;
		int bmpHeight = bottom + textPadding;
		// Zero or negative bounds leave textBitmap null, so no text is drawn and no fitting runs
		// until the next rebuild.
		if (bmpWidth > 0 && bmpHeight > 0) {
			textBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(textBitmap);
			if (!textDrawer.getMultiLine()) { // 单行
				// The line is drawn into a canvas twice the target height. getTextRect then finds
				// its inked rows, which are widened by half the padding above and below and
				// stretched into the full text bitmap, so the glyphs fill it vertically.
				Bitmap lineBmp = createLineBitmap(bmpWidth, bmpHeight * 2,
						textPadding);
				Rect rect = getTextRect(lineBmp);
				Rect dest = new Rect();
				rect.top -= textPadding / 2;
				rect.bottom += textPadding / 2;
				dest.set(0, 0, bmpWidth, bmpHeight);
				canvas.drawBitmap(lineBmp, rect, dest, mPaint);
				lineBmp.recycle();
			} else { // 多行
				String[] lines = textDrawer.getLines();
				Rect[] lineRect = textDrawer.getLineRects();
				textDrawer.getLineSpace();
				int i;
				// Each line gets its own bitmap, as high as its measured bounds plus the drawer's
				// extra height, and is placed at row index times that line's height.
				for (i = 0; i < lines.length; i++) {
					final int lineHeight = lineRect[i].bottom
							- lineRect[i].top
							+ getTextAddHeight();
					Bitmap lineBmp = createLineBitmap(bmpWidth, lineHeight,
							textPadding, lines[i]);
					// The right and center offsets subtract the line's measured width, the padding
					// and 10 more pixels; an alignment other than these three draws nothing for
					// that line.
					if (textDrawer.getTextAlign() == TextDrawer.TEXTALIGN.LEFT) {
						canvas.drawBitmap(lineBmp, 0, lineBmp.getHeight() * i,
								mPaint);
					} else if (textDrawer.getTextAlign() == TextDrawer.TEXTALIGN.RIGHT) {
						canvas.drawBitmap(
								lineBmp,
								bmpWidth
										- textDrawer.getRect(lines[i]).width()
										- textPadding - 10,
								lineBmp.getHeight() * i, mPaint);
					} else if (textDrawer.getTextAlign() == TextDrawer.TEXTALIGN.CENTER) {
						canvas.drawBitmap(
								lineBmp,
								(bmpWidth
										- textDrawer.getRect(lines[i]).width()
										- textPadding - 10) / 2,
								lineBmp.getHeight() * i, mPaint);
					}
					lineBmp.recycle();
				}
			}
			requestFitBitmap();
		}
	}

	/**
	 * 多行文字中单行的贴图 适应行高撑高
	 * 
	 * @param width
	 *            要创建的位图的宽度
	 * @param height
	 *            要创建的位图的高度
	 * @param padding
	 *            文本距离边框内补丁像素大小
	 * @param strText
	 *            写入位图的文本内容
	 */
	private Bitmap createLineBitmap(int width, int height, int padding,
			String strText) {
		Bitmap result = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = textDrawer.getPaint();
		// The shadow is set or cleared on the drawer before any drawing, so the paint reflects the
		// current shadow flag.
		boolean isShowShadow = textDrawer.getIsShowShadow();
		if (isShowShadow) {
			textDrawer.setPaintShadowLayer();
		} else {
			textDrawer.clearPaintShadowLayer();
		}
		// A border is drawn as four copies in the border color, offset by the border width up,
		// left, down and right of the final position. Clearing the shadow after the first copy
		// means the later copies and the main text are drawn from this paint with no shadow.
		if (textDrawer.getBorderWidth() > 0) {
			final int borderwidth = textDrawer.getBorderWidth();
			paint.setColor(textDrawer.getBorderColor());
			canvas.drawText(strText, padding / 2, textDrawer.getTextSize()
					- borderwidth, paint);
			paint.clearShadowLayer();
			canvas.drawText(strText, padding / 2 - borderwidth,
					textDrawer.getTextSize(), paint);
			canvas.drawText(strText, padding / 2, textDrawer.getTextSize()
					+ borderwidth, paint);
			canvas.drawText(strText, padding / 2 + borderwidth,
					textDrawer.getTextSize(), paint);
		}
		// The main text is drawn last, on top of any border copies, with its baseline at the text
		// size and its left edge at half the padding.
		paint.setColor(textDrawer.getTextColor());
		canvas.drawText(strText, padding / 2, textDrawer.getTextSize(), paint);
		return result;
	}

	/**
	 * 单行文字贴图
	 * 
	 * @param width
	 *            要创建的位图的宽度
	 * @param height
	 *            要创建的位图的高度
	 * @param padding
	 *            文本距离边框内补丁像素大小
	 */
	private Bitmap createLineBitmap(int width, int height, int padding) {
		Bitmap result = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = textDrawer.getPaint();
		// Same drawing as the multi-line version, but with the whole text string; used for
		// single-line text.
		String strText = textDrawer.getTextString();
		boolean isShowShadow = textDrawer.getIsShowShadow();
		if (isShowShadow) {
			textDrawer.setPaintShadowLayer();
		} else {
			textDrawer.clearPaintShadowLayer();
		}
		if (textDrawer.getBorderWidth() > 0) {
			final int borderwidth = textDrawer.getBorderWidth();
			paint.setColor(textDrawer.getBorderColor());
			canvas.drawText(strText, padding / 2, textDrawer.getTextSize()
					- borderwidth, paint);
			paint.clearShadowLayer();
			canvas.drawText(strText, padding / 2 - borderwidth,
					textDrawer.getTextSize(), paint);
			canvas.drawText(strText, padding / 2, textDrawer.getTextSize()
					+ borderwidth, paint);
			canvas.drawText(strText, padding / 2 + borderwidth,
					textDrawer.getTextSize(), paint);
		}
		paint.setColor(textDrawer.getTextColor());
		canvas.drawText(strText, padding / 2, textDrawer.getTextSize(), paint);

		return result;
	}

	/**
	 * 得到文本所占的矩形的rect
	 */
	private Rect getTextRect(Bitmap lineBitmap) {
		final int w = lineBitmap.getWidth();
		final int h = lineBitmap.getHeight();

		int dsttop = 0;
		int dstbottom = 0;

		// Reads all pixels once, so the scans index an int array instead of fetching each pixel
		// separately.
		int[] pixels = new int[w * h];
		lineBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		boolean detectTop = false;
		boolean detectBottom = false;

		int i; // 行数
		int k; // 行上的点
		// 获取上边
		for (i = 0; i < h; i++) {
			if (!detectTop) {
				for (k = 0; k < w; k++) {
					if (!detectTop) {
						int pos = i * w + k;
						int posColor = pixels[pos];
						if (posColor != 0) {
							detectTop = true;
							dsttop = i;
							break;
						}
					}
				}

			}
		}
		// 获取底边
		for (i = h - 1; i >= 0; i--) {
			if (!detectBottom) {
				for (k = 0; k < w; k++) {
					if (!detectBottom) {
						int pos = i * w + k;
						int posColor = pixels[pos];
						if (posColor != 0) {
							detectBottom = true;
							dstbottom = i;
							break;
						}
					}
				}
			}
		}

		// Only top and bottom come from the scan; left is 0 and right is the width plus 10.
		return new Rect(0, dsttop, w + 10, dstbottom);

	}

	/**
	 * 获取适合的文本大小
	 * 
	 * @param rect
	 *            显示矩形范围
	 * @param text
	 *            显示文本内容
	 * @return 包含文本显示区域的矩形对象
	 */
	private RectF getProperFontRect(RectF rect, String text) {
		// 设置字体字号
		mPaint.setTypeface(textDrawer.getTypeface());
		mPaint.setColor(textDrawer.getTextColor());
		Paint.FontMetrics fm;
		float textW, textH, x, y;

		// Tries sizes 1, 2, 3 and so on until the text width or font height exceeds the rect, then
		// steps back one: if the text fits at 24 but not at 25, the paint ends at 24. This changes
		// the typeface, color and size of mPaint, which also draws the text bitmap.
		int size = 1;
		while (true) {
			mPaint.setTextSize(size);
			fm = mPaint.getFontMetrics();
			textW = mPaint.measureText(text);
			textH = fm.bottom - fm.top;
			if (textW > rect.width() || textH > rect.height()) {
				break;
			}
			size++;
		}
		// 退回到上一个未超出边界的字号
		mPaint.setTextSize(size - 1);
		fm = mPaint.getFontMetrics();
		textW = mPaint.measureText(text);

		// 文本左上角x，y坐标
		x = (rect.width() - textW) / 2;
		y = -fm.top;
		return new RectF(x, y, textW, textH); // 通过动态数据生成文本所占矩形框

	}

	/**
	 * 调整文本位图到全屏
	 */
	private void requestFitBitmap() {
		if (textBitmap != null) {
			int bmpW = textBitmap.getWidth();
			int bmpH = textBitmap.getHeight();
			// A non-draggable sticker has its text scaled, up or down, to fit the sticker size
			// times the drawer's fit factor.
			if (isNoDrag) { // 不可移动
				float rateW = (float) bmpW
						/ (float) stickerWidth * textDrawer.getFitSize(1.0f);
				float rateH = (float) bmpH
						/ (float) stickerHeight * textDrawer.getFitSize(1.0f);
				// The larger ratio wins, so both sides fit. Example: with fitSize 1.0, a bitmap
				// relatively wider than the sticker ends stickerWidth wide, else stickerHeight tall.
				float rate = rateH > rateW ? rateH : rateW;
				int destW = (int) (bmpW / rate);
				int destH = (int) (bmpH / rate);
				Bitmap newBmp = Bitmap.createScaledBitmap(textBitmap,
						destW, destH, false);
				// createScaledBitmap may return the source itself when no scaling is needed, so
				// the old bitmap is recycled only when a new one came back.
				if (textBitmap != newBmp) {
					textBitmap.recycle();
					textBitmap = null;
				}
				textBitmap = newBmp;
			} else {
				// A draggable sticker is only ever shrunk, to the screen width: 1000 by 200 on a
				// 500-wide screen becomes 500 by 100.
				if (bmpW > screenWidth) {
					float rate = (float) bmpW / (float) screenWidth;
					int destW = (int) (bmpW / rate);
					int destH = (int) (bmpH / rate);
					Bitmap newBmp = Bitmap.createScaledBitmap(textBitmap,
							destW, destH, false);
					if (textBitmap != newBmp) {
						textBitmap.recycle();
						textBitmap = null;
					}
					textBitmap = newBmp;
				}
			}
		}
	}

	@Override
	public void drawInCanvas(Canvas canvas) {
		// The base sticker is drawn first, so the text lands on top of it.
		super.drawInCanvas(canvas);
		if (textBitmap != null) {
			final Matrix fitMatrix = new Matrix();
			if (bitmap != null) {
				final float scalex = ((float) (bitmap.getWidth() - textMarginH * 2))
						/ (float) (textBitmap.getWidth());
				final float scaley = ((float) (bitmap.getHeight() - textMarginV * 2))
						/ (float) (textBitmap.getHeight());
				final float scale = (scalex < scaley) ? scalex : scaley;
				fitMatrix.postScale(scale, scale);
				fitMatrix.postTranslate(textMarginH, textMarginV);
			}
			// The fit is in the sticker's own space, as in getBitmap; the sticker's transform
			// then places it, and is left unchanged.
			fitMatrix.postConcat(transform);
			Paint mP = new Paint();
			// A fresh anti-aliased paint carries the text alpha and leaves mPaint untouched.
			mP.setAlpha(alpha);
			mP.setAntiAlias(true);
			if (textBitmap != null) {
				canvas.drawBitmap(textBitmap, fitMatrix, mP);
			} else {
				textChanged();
				canvas.drawBitmap(textBitmap, fitMatrix, mP);
			}
		}
	}

	/**
	 * 设置透明度
	 */
	public void setTextAlpha(int aph) {
		this.alpha = aph;
	}

	/**
	 * 返回透明度
	 */
	public int getTextAlpha() {
		return alpha;
	}

	/**
	 * 获取文本撑高高度
	 */
	public int getTextAddHeight() {
		return textDrawer != null ? textDrawer.getTextAddHeight() : 0;
	}

	/**
	 * 设置文本撑高高度
	 */
	public void setTextAddHeight(int addHeight) {
		if (textDrawer != null) {
			textDrawer.setTextAddHeight(addHeight);
		}
	}

	/**
	 * 设置文本颜色
	 */
	public void setTextColor(int color) {
		if (textDrawer != null) {
			// 若要改变字体颜色需设置为空
			textDrawer.setShaderBitmap(null);
			textcolor = color;
			textDrawer.setColor(color);
			textChanged();
		}
	}

	/**
	 * 得到文本颜色
	 */
	public int getTextColor() {
		return textcolor;
	}

	/**
	 * 设置文本背景 即文本填图
	 */
	public void setTextBgImage(Bitmap bmp) {
		if (textDrawer != null) {
			// The image is handed to the drawer as its shader bitmap; setTextColor sets the shader
			// back to null.
			textDrawer.setShaderBitmap(bmp);
			textChanged();
		}
	}

	/**
	 * 得到文本对齐方式
	 */
	public TextDrawer.TEXTALIGN getTextAlign() {
		return textDrawer != null ? textDrawer.getTextAlign()
				: TextDrawer.TEXTALIGN.LEFT;
	}

	/**
	 * 设置文本对齐方式
	 */
	public void setTextAlign(TextDrawer.TEXTALIGN align) {
		if (textDrawer != null) {
			textDrawer.setTextAlign(align);
			textChanged();

		}
	}

	/**
	 * 设置文本阴影
	 * 
	 * @param inRadius
	 *            阴影半径
	 * @param inDx
	 *            阴影水平偏移
	 * @param inDy
	 *            阴影竖直偏移
	 * @param inColor
	 *            阴影颜色
	 */
	public void setPaintShadowLayer(int inRadius, int inDx, int inDy,
			int inColor) {
		if (textDrawer != null) {
			// createLineBitmap checks this flag to apply or clear the drawer's shadow, which is
			// why clearPaintShadowLayer resets only the flag before rebuilding.
			textDrawer.setIsShowShadow(true);
			textDrawer.setPaintShadowLayer(inRadius, inDx, inDy, inColor);
			textChanged();
		}
	}

	/**
	 * 清除文字阴影
	 */
	public void clearPaintShadowLayer() {
		if (textDrawer != null) {
			textDrawer.setIsShowShadow(false);
			textChanged();
		}
	}

	/**
	 * 获取文本阴影对齐方式
	 */
	public TextDrawer.SHADOWALIGN getShadowAlign() {
		return textDrawer != null ? textDrawer.getShadowAlign()
				: TextDrawer.SHADOWALIGN.NONE;
	}

	/**
	 * 设置文本加粗
	 */
	public void setTextBold(boolean isbold) {
		// Bold sets fake bold, fill-and-stroke style and a horizontal skew of 8, and false resets
		// all three; because these are set on the drawer's own paint, the rebuild that follows
		// picks them up.
		textDrawer.getPaint().setFakeBoldText(isbold);
		textDrawer.getPaint().setStyle(isbold ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
		textDrawer.getPaint().setTextSkewX(isbold ? 0.5f * 16 : 0);
		textChanged();
	}

}
