/*
 * Holds a text string together with the Paint used to render it, and keeps a bounding Rect sized
 * to that text. Each change to text, size or typeface reruns initRect. When the string has newline
 * characters and line splitting is on, initRect splits it into lines, measures each line with
 * font-metric heights, and stores the lines and their rects for a renderer to read; otherwise it
 * measures the whole string at once. Colour, bitmap shader and shadow settings go straight onto
 * the Paint, so anything drawing with getPaint() picks them up.
 */
package com.alrilio.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextDrawer {
	private String text;
	private Rect rect;
	private Paint paint;
	private TextPaint txtPaint;
	private int color;
	private int textSize;
	private boolean ignoreLine;
	private boolean multiLine;
	private String[] lines;
	private Rect[] lineRects;

	private Typeface typeface;
	private TEXTALIGN textAlign = TEXTALIGN.LEFT;
	private SHADOWALIGN shadowAlign = SHADOWALIGN.NONE;

	/**
	 * lineSpace only switches line splitting: zero or more turns it on, and a negative value makes
	 * newlines be measured as part of one line; the gap between lines is always lineSpaceHeight,
	 * which starts at 10.
	 */
	public TextDrawer(Context context, String text, int lineSpace) {
		this.context = context;
		this.text = text;
		this.paint = new Paint();
		this.txtPaint = new TextPaint();
		this.color = Color.BLACK;
		this.textSize = 100;
		this.rect = new Rect();
		this.ignoreLine = true;
		this.multiLine = false;
		this.lineSpaceHeight = 10;

		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.typeface = Typeface.DEFAULT;
		this.paint.setTextSize(this.textSize);
		this.paint.setColor(this.color);
		this.paint.setTypeface(typeface);
		if (lineSpace >= 0) {
			this.ignoreLine = false;
		}
		this.initRect();
	}

	public TextDrawer(Context context, String text) {
		// Passes 2, so text built this way is split on newlines.
		this(context, text, 2);
	}

	private void initRect() {
		// The rect is rebuilt from the origin each time, so any offset added by setMarginLeftTop
		// is dropped.
		if (this.text.contains("\n") && !this.ignoreLine) {
			multiLine = true;
			lines = text.split("\n");
			lineRects = new Rect[lines.length];
			int h = 0;
			int maxH = 0;
			int maxW = 0;
			for (int i = 0; i < lines.length; i++) {
				lineRects[i] = getRect(lines[i]);
				int w = lineRects[i].right - lineRects[i].left;
				h = lineRects[i].bottom - lineRects[i].top;
				maxH = maxH + mTextAddHeight + h;// 行高为文本height+行高偏差(让每行文本顶部显示完整)
				if (maxW < w)
					maxW = w;
			}
			this.maxHeight = maxH;
			this.maxWidth = maxW;
			this.rect.set(0, 0, this.maxWidth + 15, this.maxHeight + lineSpaceHeight * lines.length);
		} else {
			multiLine = false;

			Rect oriRect = new Rect();
			// Single-line height uses the tight glyph bounds rather than font metrics, so it can
			// be smaller than one line's height in multi-line mode.
			paint.getTextBounds(text, 0, text.length(), oriRect);
			this.rect.set(0, 0, oriRect.right - oriRect.left + 15, oriRect.bottom - oriRect.top);
		}
	}

	public boolean getMultiLine() {
		return this.multiLine;
	}

	public TEXTALIGN getTextAlign() {
		return this.textAlign;
	}

	public void setTextAlign(TEXTALIGN align) {
		this.textAlign = align;
	}

	private int maxWidth = 0;
	private int maxHeight = 0;
	private int lineSpaceHeight = 10;
	private int mTextAddHeight = 0;

	private Context context;
	private int mBorderWidth = 0;

	private int mBorderColor = 0;

	public int getTextAddHeight() {
		return mTextAddHeight;
	}

	/**
	 * Only initRect reads this, so the rect reflects it after the next setText, setTextSize or
	 * setTypeface.
	 */
	public void setTextAddHeight(int add) {
		this.mTextAddHeight = add;
	}

	public String[] getLines() {
		return this.lines;
	}

	public Rect[] getLineRects() {
		return this.lineRects;
	}

	public int getLineSpace() {
		return this.lineSpaceHeight;
	}

	/**
	 * Width comes from the glyph bounds of oneLine, but top and bottom are replaced by the font's
	 * top and bottom metrics around the baseline, so every line gets the same height at the
	 * current size.
	 */
	public Rect getRect(String oneLine) {
		Rect rectLine = new Rect();
		Paint.FontMetrics fm = paint.getFontMetrics();
		paint.getTextBounds(oneLine, 0, oneLine.length(), rectLine);
		rectLine.top = (int) fm.top;
		rectLine.bottom = (int) fm.bottom;
		return rectLine;
	}

	public void setColor(int color) {
		this.color = color;
		this.paint.setColor(color);
	}

	/**
	 * The drawer takes ownership: a previously set bitmap other than bmp is recycled, so callers
	 * must not keep drawing it. Passing null removes the shader, which leaves the paint's plain
	 * colour in effect. The shader tiles the bitmap in both directions across the text.
	 */
	public void setShaderBitmap(Bitmap bmp) {
		this.paint.setShader(null);
		if (shaderBMP != null && shaderBMP != bmp) {
			shaderBMP.recycle();
			shaderBMP = null;
		}
		shaderBMP = bmp;
		if (bmp != null) {
			BitmapShader btmShader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			this.paint.setShader(btmShader);
		}
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		this.paint.setTypeface(typeface);
		// Re-measures, because glyph widths and font metrics change with the typeface.
		setText(this.text);
	}

	public void setText(String newText) {
		this.text = newText;
		this.initRect();
	}

	public void setTextSize(int size) {
		this.textSize = size;
		this.paint.setTextSize(size);
		this.initRect();
	}

	/**
	 * Shifts the rect in place; repeated calls add up, and the offset is lost whenever initRect
	 * runs again.
	 */
	public void setMarginLeftTop(int left, int top) {
		rect.left = rect.left + left;
		rect.top = rect.top + top;
		rect.right = rect.right + left;
		rect.bottom = rect.bottom + top;
	}

	public String getTextString() {
		return this.text;
	}

	/**
	 * 未实现,总是返回空字符串
	 */
	public String getSplitTextString(int charNums) {
		return "";
	}

	public int getTextColor() {
		return this.color;
	}

	public int getTextSize() {
		return this.textSize;
	}

	public Paint getPaint() {
		return this.paint;
	}

	public Rect getRect() {
		return this.rect;
	}

	public Typeface getTypeface() {
		return this.typeface;
	}

	public boolean getContains(int x, int y) {
		return this.rect.contains(x, y);
	}

	public int getFitSize(float sp) {
		// Scales by display density and truncates, so at a density of 2.0 an sp of 12.5 gives 25.
		return (int) (context.getResources().getDisplayMetrics().density * sp);
	}

	private Bitmap shaderBMP = null;

	private boolean isShowShadow = false;

	/**
	 * 设置阴影
	 * 
	 * @param showshadow
	 */
	public void setIsShowShadow(boolean showshadow) {
		this.isShowShadow = showshadow;
		// Turning the shadow on or off resets the alignment; setPaintShadowLayer must come after
		// this call to set it from the offset.
		this.shadowAlign = SHADOWALIGN.NONE;
	}

	/**
	 * 是否阴影显示
	 */
	public boolean getIsShowShadow() {
		return this.isShowShadow;
	}

	int shadowRadius = 0, shadowDx = 0, shadowDy = 0, shadowColor = 0;

	public void setPaintShadowLayer(int shadowRadius, int shadowDx, int shadowDy, int shadowColor) {
		this.shadowRadius = shadowRadius;
		this.shadowDx = shadowDx;
		this.shadowDy = shadowDy;
		this.shadowColor = shadowColor;
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		// A positive horizontal offset maps to RIGHT and zero maps to CENTER; a negative offset
		// leaves the previous alignment unchanged.
		if (shadowDx > 0)
			shadowAlign = SHADOWALIGN.RIGHT;
		if (shadowDx == 0)
			shadowAlign = SHADOWALIGN.CENTER;
	}

	public SHADOWALIGN getShadowAlign() {
		return this.shadowAlign;
	}

	public void setPaintShadowLayer() {
		// Reapplies the last stored shadow values, for example after clearPaintShadowLayer has
		// removed them from the paint.
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
	}

	public void clearPaintShadowLayer() {
		paint.clearShadowLayer();
	}

	public static enum TEXTALIGN {
		LEFT, RIGHT, CENTER
	};

	public static enum SHADOWALIGN {
		NONE, CENTER, RIGHT
	}

	/**
	 * 设置字体border,未开启
	 */
	public void setBorder(int width, int color) {
		mBorderWidth = width;
		mBorderColor = color;
	}

	public int getBorderWidth() {
		return this.mBorderWidth;
	}

	public int getBorderColor() {
		return this.mBorderColor;
	}
}
