/*
 * A custom View that draws up to three layers into one off-screen layer: a background (plain
 * colour, tiled pattern or stretched bitmap), a main bitmap cropped to the view's aspect ratio,
 * and an optional mask taken from a bitmap or from a UIPath. PorterDuff modes on one shared Paint
 * decide which side of the mask keeps the image. onSizeChanged stores the view size and then
 * re-measures the crop and the mask, since both measuring methods do nothing while the size is
 * zero. Touches are first hit-tested against the mask. Accepted touches select the view and drive
 * a drag/pinch state machine that either reports deltas to a listener or moves and resizes the
 * crop rectangle itself.
 */
package com.alrilio.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alrilio.lib.bitmap.BitmapUtil;

public class SuperImageView extends View
{
	/**
	 * Chooses what onDraw paints first; with BG_IS_NULL no background is painted.
	 */
	public enum BackgroundMode
	{
		BG_IS_NULL, BG_IS_COLOR, BG_IS_PATTERN, BG_IS_IMAGE
	}
	
	/**
	 * Chooses both how onDraw masks the image and how onTouchEvent hit-tests a touch; SP_IS_NULL
	 * disables both.
	 */
	public enum ShapeMode
	{
		SP_IS_NULL, SP_IS_PATH, SP_IS_IMAGE
	}	
	
	/**
	 * One Paint is reused by every draw, and onDraw changes its alpha, xfermode, style and colour
	 * along the way, so each step sees the state the previous step left.
	 */
	Paint paint = new Paint();
	
	/**
	 * These stay zero until the first onSizeChanged; every measure method returns early while
	 * either is zero.
	 */
	int viewWidth = 0;
	int viewHeight = 0;
	/**
	 * Always anchored at the origin and spanning the whole view; it is the image destination, the
	 * bounds handed to the UIPath and the selection frame.
	 */
	Rect viewRect = new Rect(0, 0, 0, 0);	
	
	/**
	 * getTag returns only this string; View's own setTag(Object) is not overridden and writes a
	 * different slot.
	 */
	String tag = "";

	//背景
	private BackgroundMode bgMode = BackgroundMode.BG_IS_NULL;
	private int backgroundColor = Color.WHITE;
	private Bitmap backgroundPattern = null;
	/**
	 * Wraps backgroundPattern with repeat tiling on both axes; it is dropped whenever the pattern
	 * bitmap is recycled because it draws from that same bitmap.
	 */
	private BitmapDrawable patternDrawable = null;
	private Bitmap backgroundImage = null;
	/**
	 * Every size change resets this to the full view, replacing any custom rectangle given to
	 * setBackgroundImage.
	 */
	private Rect backgroundImageDstRect = new Rect(0, 0, 0, 0);	
	
	//图像
	private Bitmap image = null;
	private int imgWidth = 0; //图像宽度
	private int imgHeight = 0; //图像高度
	/**
	 * Image pixels per view pixel; postTranslate multiplies finger movement by it so the crop
	 * moves in image coordinates.
	 */
	private float imgScale = 1; //图像缩放比例
	/**
	 * At zoom 1 the crop is the largest centred area of the image with the view's aspect ratio, so
	 * it never exceeds the image size.
	 */
	private int imgSrcRectWidth = 0; //图像裁剪宽度
	private int imgSrcRectHeight = 0; //图像裁剪高度
	/**
	 * Current crop size after zooming; fitImageSrcRect rebuilds imgSrcRect from these on every pan
	 * or zoom.
	 */
	private int scaleImgSrcRectWidth = 0; //图像缩放后裁剪宽度
	private int scaleImgSrcRectHeight = 0; //图像缩放后裁剪高度
	/**
	 * Product of every pinch ratio since the last measure; reset to 1 by measureImageRect and when
	 * zooming out passes the unzoomed crop.
	 */
	private float imgZoom = 1; //累计缩放比例
	/**
	 * The part of the image stretched into viewRect; panning shifts it and zooming resizes it.
	 */
	private Rect imgSrcRect = new Rect(0, 0, 0, 0);
	private boolean imgScrollable = false;//是否可以拖动图像
	private boolean horizontal = false;//水平翻转
	private boolean vertical = false;//垂直翻转
	
	//遮罩
	private ShapeMode spMode = ShapeMode.SP_IS_NULL;
	private Bitmap shapeImage = null; //遮罩
	/**
	 * Mask-bitmap pixels per view pixel, used by onTouchEvent to turn a touch point into a mask
	 * pixel.
	 */
	private float shapeScale = 1; //遮罩缩放比例
	/**
	 * True when the aspect-fitted mask leaves empty strips at two sides of the view; onDraw clears
	 * those strips and onTouchEvent treats them as hidden in two of the four outer/inverse cases.
	 */
	private boolean shapeSmaller = false; //遮罩是否因为长宽比例问题变小了
	private boolean shapeOuter = true; //遮罩是否为外部轮廓
	/**
	 * Where the mask bitmap is drawn: fitted inside the view with its aspect ratio kept and
	 * centred.
	 */
	private Rect shapeDstRect = new Rect(0, 0, 0, 0);
	
	/**
	 * uiPath is turned into shapePath for the current view bounds, and shapeRegion holds the same
	 * outline for touch hit-tests; both are rebuilt on each resize.
	 */
	private UIPath uiPath = null;
	private Path shapePath = null;
	private Region shapeRegion = null;
	
	/**
	 * Boxed, and auto-unboxed in the draw and touch conditions, so callers must pass a non-null
	 * value.
	 */
	private Boolean inverse = false; //是否反向显示遮罩，默认否
	/**
	 * Applied to the paint at the start of every onDraw, so it affects each draw that goes through
	 * the paint in that frame.
	 */
	private int shapeAlpha = 255; //遮罩透明度
	/**
	 * Reused rectangles for the two strips beside the mask, filled in onDraw without allocating
	 * each frame.
	 */
	private Rect clear1 = new Rect();
	private Rect clear2 = new Rect();
	/**
	 * Created once and swapped on the shared paint as each drawing step needs.
	 */
	private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	private PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private PorterDuffXfermode xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
	private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN); //二者相交处显示SRC部分
	private PorterDuffXfermode darkenXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);  //保留较暗部分
	
	//绘制选中效果
	private boolean selected = false;
	private int selectedColor = Color.argb(255, 0, 200, 0);
	
	//变换效果
	protected static final int NONE = 0;
	protected static final int DRAG = 1;
	protected static final int JUMP = 2;
	protected static final int ZOOM = 3;
	protected int mode = NONE;
	/**
	 * mStart is the point the next drag delta is measured from, mMid the two-finger midpoint, and
	 * mCurPoint the first pointer's position in the current event.
	 */
	protected PointF mStart = new PointF();
	protected PointF mMid = new PointF();
	protected PointF mCurPoint = new PointF();
	/**
	 * oldDist is the finger distance at the previous pinch step, so each move yields a ratio
	 * relative to that step.
	 */
	protected float oldDist, oldDegree;
	private onSuperImageViewTouchedListener touchedListener; //事件触发
	private onTransformChangedListener transformListener;
	
	public SuperImageView(Context context)
	{
		super(context);
		
		// Filtering smooths the bitmaps, which are nearly always drawn scaled from the crop or
		// mask size to view size.
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}
	public SuperImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}	
	
	/**
	 * The crop and the mask placement both depend on the view's aspect ratio, so the size fields
	 * must be set before the two measure calls below.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		viewWidth = w;
		viewHeight = h;
		viewRect.right = w;
		viewRect.bottom = h;
		
		backgroundImageDstRect = new Rect(0, 0, w, h);
		
		measureImageRect(); //测量图片裁剪区域
		
		measureShapeRect(); //测量遮罩位置大小
		
		invalidate();
	}	
	
	/**
	 * The view keeps the bitmaps it was handed rather than copies, so this recycles the caller's
	 * bitmaps; later draws skip them because the fields are set to null.
	 */
	public void dispose()
	{
		if (this.backgroundPattern != null && !this.backgroundPattern.isRecycled())
		{
			// The drawable draws from the pattern bitmap, so it is dropped together with it.
			this.patternDrawable = null;
			this.backgroundPattern.recycle();
			this.backgroundPattern = null;
		}
		
		if (this.backgroundImage != null && !this.backgroundImage.isRecycled())
		{
			this.backgroundImage.recycle();
			this.backgroundImage = null;
		}
		
		if (this.shapeImage != null && !this.shapeImage.isRecycled())
		{
			this.shapeImage.recycle();
			this.shapeImage = null;
		}		
		
		if (this.image != null && !this.image.isRecycled())
		{
			this.image.recycle();
			this.image = null;
		}
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	@Override
	public String getTag()
	{
		return this.tag;
	}
	
	/**
	 * Switching mode recycles both the current pattern and the background image, so callers must
	 * not use those bitmaps again afterwards.
	 */
	public void setBackgroundMode(BackgroundMode mode)
	{
		// Setters call this before storing their new bitmap, so only the previous bitmap is
		// recycled, never the new one.
		this.bgMode = mode;
		
		if (this.backgroundPattern != null && !this.backgroundPattern.isRecycled())
		{
			this.backgroundPattern.recycle();
			this.backgroundPattern = null;
		}
		
		if (this.backgroundImage != null && !this.backgroundImage.isRecycled())
		{
			this.backgroundImage.recycle();
			this.backgroundImage = null;
		}
	}
	
	@Override
	public void setBackgroundColor(int color)
	{
		// Overrides View's method: the colour is only stored for onDraw, and no View background
		// drawable is set.
		this.backgroundColor = color;
		
		this.setBackgroundMode(BackgroundMode.BG_IS_COLOR);
		
		invalidate();		
	}
	
	public void setBackgroundPattern(Bitmap pattern)
	{
		// A null or recycled pattern leaves the current mode and pattern unchanged.
		if (pattern == null || pattern.isRecycled()) return ;
		
		this.setBackgroundMode(BackgroundMode.BG_IS_PATTERN);
		this.backgroundPattern = pattern;
		
		// Its bounds are set to the view size on every draw, so it tiles the whole view whatever
		// the size.
		this.patternDrawable =  new BitmapDrawable(this.getResources() ,this.backgroundPattern);   
		this.patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);   
		this.patternDrawable.setDither(true);
		
		invalidate();
	}
	
	public void setBackgroundImageFromAsset(String assetPath)
	{
		// A null or empty path is ignored; a failed load reaches setBackgroundImage, which ignores
		// a null bitmap.
		if (assetPath == null || assetPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromAssetsFile(getResources(), assetPath);
		
		this.setBackgroundImage(image, null);
	}
	
	public void setBackgroundImageFromAsset(String assetPath, Rect dstRect)
	{
		if (assetPath == null || assetPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromAssetsFile(getResources(), assetPath);
		
		this.setBackgroundImage(image, dstRect);		
	}	
	
	public void setBackgroundImageFromSD(String sdPath)
	{
		if (sdPath == null || sdPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromSDFile(getContext(), sdPath);
		
		this.setBackgroundImage(image, null);
	}
	
	public void setBackgroundImageFromSD(String sdPath, Rect dstRect)
	{
		if (sdPath == null || sdPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromSDFile(getContext(), sdPath);
		
		this.setBackgroundImage(image, dstRect);		
	}	
	
	public void setBackgroundImage(Bitmap bmpPattern, Rect dstRect)
	{
		if (bmpPattern == null || bmpPattern.isRecycled()) return ;
		
		this.setBackgroundMode(BackgroundMode.BG_IS_IMAGE);
		this.backgroundImage = bmpPattern;
		// A null or empty Rect keeps the current destination, which is the full view unless an
		// earlier call supplied another rectangle.
		if (dstRect != null && !dstRect.equals(new Rect()))
			this.backgroundImageDstRect = dstRect;
		
		invalidate();
	}
	
	public void setImageBitmapFromAsset(String assetPath)
	{
		if (assetPath == null || assetPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromAssetsFile(getResources(), assetPath);
		
		this.setImageBitmap(image);		
	}
	
	public void setImageBitmapFromSD(String sdPath)
	{
		if (sdPath == null || sdPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromSDFile(getContext(), sdPath);
		
		this.setImageBitmap(image);		
	}
	
	/**
	 * The previous image is replaced without being recycled, and the crop is re-measured, so pan
	 * and zoom restart centred at zoom 1.
	 */
	public void setImageBitmap(Bitmap bmp)
	{
		if (bmp == null || bmp.isRecycled()) return ;
		
		this.image = bmp;
		
		this.measureImageRect(); //测量图像裁剪区域
		
		invalidate();
	}
	
	/**
	 * Centre-crops the image to the view's aspect ratio. Example: a 1000x500 image in a 200x200
	 * view is wider, so imgScale = 500/200 = 2.5, crop width = 200*2.5 = 500, left = (1000-500)/2
	 * = 250, giving the crop (250,0,750,500).
	 */
	private void measureImageRect()
	{
		if (this.image == null || this.image.isRecycled()) return ;
		
		//图片实际大小
		this.imgWidth = this.image.getWidth();
		this.imgHeight = this.image.getHeight();		
		
		// Crop size defaults to the whole image, which stays in place when the early return below
		// skips the aspect fit.
		this.imgSrcRectWidth = this.imgWidth;
		this.imgSrcRectHeight = this.imgHeight;
		
		// Guards the divisions below; when this returns, imgSrcRect and imgZoom keep their earlier
		// values until onSizeChanged measures again.
		if (this.imgWidth == 0 || this.imgHeight == 0
				|| this.viewWidth == 0 || this.viewHeight == 0) return ;
		
		//计算裁剪的位置（按比例裁剪）
		this.imgSrcRect.left = 0;
		this.imgSrcRect.top = 0;
		this.imgSrcRect.right = this.imgWidth;
		this.imgSrcRect.bottom = this.imgHeight;
		
		float imgRatio = (float)this.imgWidth / this.imgHeight;
		float viewRatio = (float)this.viewWidth / this.viewHeight;
		
		// Only an exactly equal float ratio takes this branch; the whole image is used and scale
		// is image width per view width.
		if (imgRatio == viewRatio)
			this.imgScale = (float)this.imgWidth / this.viewWidth;
		else if (imgRatio > viewRatio) //比例按ViewRatio，且以imgHeight为起始点，计算imgWidth，然后计算ScaleX
		{
			this.imgScale = (float)this.imgHeight / this.viewHeight;
			this.imgSrcRectWidth = (int)(this.viewWidth * ((float)this.imgHeight / this.viewHeight));
			this.imgSrcRect.left = (imgWidth - this.imgSrcRectWidth) / 2;
			this.imgSrcRect.top = 0;
			this.imgSrcRect.right = this.imgSrcRect.left + this.imgSrcRectWidth;
			this.imgSrcRect.bottom = this.imgHeight;
		}
		else if (imgRatio < viewRatio) //以imgWidth为起始点，计算imgHeight
		{
			this.imgScale = (float)this.imgWidth / this.viewWidth;
			this.imgSrcRectHeight = (int)(this.viewHeight * ((float)this.imgWidth / this.viewWidth));
			this.imgSrcRect.left = 0;
			this.imgSrcRect.top = (imgHeight - this.imgSrcRectHeight) / 2;
			this.imgSrcRect.right = this.imgWidth;
			this.imgSrcRect.bottom = this.imgSrcRect.top + this.imgSrcRectHeight;
		}
		
		//记录缩放参数
		this.scaleImgSrcRectWidth = this.imgSrcRectWidth;
		this.scaleImgSrcRectHeight = this.imgSrcRectHeight;
		this.imgZoom = 1;
	}
	
	/**
	 * When false, onTouchEvent returns false at once, so touches neither select the view nor pan
	 * or zoom.
	 */
	public void setImageScrollable(boolean scrollable)
	{
		imgScrollable = scrollable;
	}
	
	/**
	 * Mirroring affects only the image draw and the pan direction; the background and mask are
	 * drawn unflipped.
	 */
	public void setImageMirror(boolean horizontalFlip, boolean verticalFlip)
	{
		this.horizontal = horizontalFlip;
		this.vertical = verticalFlip;
		
		invalidate();
	}
	
	/**
	 * Only the mask bitmap is recycled; uiPath, shapePath and shapeRegion remain but are read only
	 * in path mode.
	 */
	public void setShapeMode(ShapeMode mode)
	{
		this.spMode = mode;
		
		if (this.shapeImage != null && !this.shapeImage.isRecycled())
		{
			this.shapeImage.recycle();
			this.shapeImage = null;
		}
	}
	
	public void setShapeImageFromAsset(String assetPath, boolean outer)
	{
		if (assetPath == null || assetPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromAssetsFile(getResources(), assetPath);
		
		this.setShapeImage(image, outer);		
	}
	
	public void setShapeImageFromSD(String sdPath, boolean outer)
	{
		if (sdPath == null || sdPath.equals("")) return ;
		
		Bitmap image = BitmapUtil.getImageFromSDFile(getContext(), sdPath);
		
		this.setShapeImage(image, outer);		
	}	
	
	public void setShapeImage(Bitmap shape, boolean outer)
	{
		if (shape == null || shape.isRecycled()) return ;
		
		this.setShapeMode(ShapeMode.SP_IS_IMAGE);
		this.shapeImage = shape; //遮罩图片
		// Together with inverse this picks which side of the mask keeps the image, in both onDraw
		// and onTouchEvent.
		this.shapeOuter = outer;
		
		this.measureShapeRect(); //测量遮罩位置大小
		
		invalidate();
	}
	
	/**
	 * Example: a 400x200 mask in a 200x200 view is wider, so shapeScale = 2, scaleH = 200*200/400
	 * = 100, top = 50, and the mask fills (0,50,200,150), leaving 50-pixel strips above and below.
	 */
	private void measureShapeImageRect()
	{
		if (this.shapeImage == null || this.shapeImage.isRecycled()) return ;
		
		//图片实际大小
		int shapeImgWidth = this.shapeImage.getWidth();
		int shapeImgHeight = this.shapeImage.getHeight();		
		
		if (shapeImgWidth == 0 || shapeImgHeight == 0
				|| this.viewWidth == 0 || this.viewHeight == 0) return ;		
		
		this.shapeDstRect.left = 0;
		this.shapeDstRect.top = 0;
		this.shapeDstRect.right = this.viewWidth;		
		this.shapeDstRect.bottom = this.viewHeight;			
		
		float imgRatio = (float)shapeImgWidth / shapeImgHeight;
		float viewRatio = (float)this.viewWidth / this.viewHeight;
		
		if (imgRatio == viewRatio) //比例相等
			this.shapeScale = (float)shapeImgWidth / this.viewWidth;
		else if (imgRatio > viewRatio) //图片过宽，适配宽度，height按比例
		{
			this.shapeScale = (float)shapeImgWidth / this.viewWidth;
			
			int scaleH = (int)((float)shapeImgHeight * viewWidth / shapeImgWidth);
			
			// A difference under two pixels is rounding, so it is snapped to the full size;
			// otherwise a one-pixel strip would set shapeSmaller.
			if (Math.abs(scaleH - this.viewHeight) < 2)
				scaleH = this.viewHeight;
			
			this.shapeDstRect.left = 0;
			this.shapeDstRect.top = (this.viewHeight - scaleH) / 2;
			this.shapeDstRect.right = this.viewWidth;
			this.shapeDstRect.bottom = this.shapeDstRect.top + scaleH;
		}
		else
		{
			this.shapeScale = (float)shapeImgHeight / this.viewHeight;
			
			int scaleW = (int)((float)shapeImgWidth * viewHeight / shapeImgHeight);
			
			// Keeps the fitted width at least one pixel for very tall masks.
			if (scaleW < 1) scaleW = 1;
			
			if (Math.abs(scaleW - this.viewWidth) < 2)
				scaleW = this.viewWidth;
			
			this.shapeDstRect.left = (this.viewWidth - scaleW) / 2;
			this.shapeDstRect.top = 0; 
			this.shapeDstRect.right = this.shapeDstRect.left + scaleW;
			this.shapeDstRect.bottom = this.viewHeight;
		}
		
		//View大，Shape小
		this.shapeSmaller = this.shapeDstRect.right < this.viewWidth
				|| this.shapeDstRect.bottom < this.viewHeight;
	}	
	
	public void setShapePath(UIPath path, boolean outer)
	{
		if (path == null) return ;
		
		this.setShapeMode(ShapeMode.SP_IS_PATH);
		this.uiPath = path;
		this.shapeOuter = outer;
		
		this.measureShapeRect();
		
		invalidate();		
	}
	
	private void measureShapePathRect()
	{
		if (this.uiPath == null || this.viewWidth == 0 || this.viewHeight == 0) return ;
		
		// The path is requested for the current view bounds, which is why it is rebuilt on every
		// resize.
		this.shapePath = this.uiPath.getPath(this.viewRect);
		
		RectF shapeRect = new RectF();
		this.shapePath.computeBounds(shapeRect, true);
		
		this.shapeRegion = new Region(); //用于判断触摸点是否在路径内
		// Region.setPath clipped to the path's bounds turns the outline into pixels that
		// onTouchEvent can test with contains.
		this.shapeRegion.setPath(this.shapePath, new Region((int)shapeRect.left, (int)shapeRect.top, (int)shapeRect.right, (int)shapeRect.bottom));				
	}	
	
	/**
	 * SP_IS_NULL measures nothing.
	 */
	private void measureShapeRect()
	{
		if (this.spMode == ShapeMode.SP_IS_IMAGE)
			this.measureShapeImageRect();
		else if (this.spMode == ShapeMode.SP_IS_PATH)
			this.measureShapePathRect();
	}
	
	public void setInverse(Boolean ivs)
	{
		this.inverse = ivs;
		
		invalidate();
	}
	
	/**
	 * Used as a 0 to 255 paint alpha.
	 */
	public void setShapeAlpha(int alpha)
	{
		this.shapeAlpha = alpha;
		
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		//在离屏图层中合成背景、图像和遮罩
		int count = canvas.saveLayer(0, 0 , getWidth(), getHeight(), null, 
				Canvas.MATRIX_SAVE_FLAG |
				Canvas.CLIP_SAVE_FLAG |
				Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
				Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
				Canvas.CLIP_TO_LAYER_SAVE_FLAG  
				);
		
		this.paint.setAlpha(this.shapeAlpha); //设置画笔透明度
		
		// In path mode the filled path is drawn first as the destination and the xfermode stays on
		// the paint, so the bitmaps drawn next with this paint are combined with it: SRC_IN keeps
		// them only inside the path, XOR removes them where they overlap it. drawColor and the
		// pattern drawable do not use this paint.
		if (this.spMode == ShapeMode.SP_IS_PATH)
		{
			if (this.shapePath == null) return ;
			
			//绘制path
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(this.shapePath, paint);
			
			if ((this.shapeOuter && !this.inverse) //照片：轮廓外且inverse=false，显示空白+背景；inverse=true，显示照片+背景
					|| (!this.shapeOuter && this.inverse)) //照片：轮廓内且inverse=true，显示空白+背景；inverse=false，显示照片+背景
				this.paint.setXfermode(this.xorXfermode);
			else
				this.paint.setXfermode(this.srcInXfermode);
		}			
		
		//0.绘制背景
		if (this.bgMode == BackgroundMode.BG_IS_COLOR)
		{
			canvas.drawColor(backgroundColor);	
		}
		else if (this.bgMode == BackgroundMode.BG_IS_PATTERN)
		{
			if (this.backgroundPattern == null || this.backgroundPattern.isRecycled()
					|| this.patternDrawable == null)	 return ;
			
			// Bounds are reapplied each frame so the tiles always cover the current size.
			this.patternDrawable.setBounds(0, 0, getWidth(), getHeight());
			this.patternDrawable.draw(canvas);
		}
		else if (this.bgMode == BackgroundMode.BG_IS_IMAGE)
		{
			if (this.backgroundImage == null || this.backgroundImage.isRecycled()) return ;
			
			// A null source rectangle stretches the whole background bitmap into the destination.
			canvas.drawBitmap(this.backgroundImage, null, this.backgroundImageDstRect, this.paint);
		}
		
		//1.绘制图像
		
		if (this.image != null && !this.image.isRecycled()) 
		{
			// Scaling by -1 about the centre is its own inverse, so the identical calls after the
			// draw undo the flip before the mask is drawn.
			if (this.horizontal) //水平翻转
				canvas.scale(-1, 1,this.viewWidth / 2f, this.viewHeight / 2f);
			if (this.vertical) //垂直翻转
				canvas.scale(1, -1, this.viewWidth / 2f, this.viewHeight / 2f);
			
			// At zoom 1 the crop has the view's aspect ratio, so the stretch does not distort the
			// image.
			canvas.drawBitmap(this.image, this.imgSrcRect, this.viewRect, this.paint);
			
			if (this.horizontal)
				canvas.scale(-1, 1, this.viewWidth / 2f, this.viewHeight / 2f);
			if (this.vertical)
				canvas.scale(1, -1, this.viewWidth / 2f, this.viewHeight / 2f);
		}
		
		// Painted just before the mask, so the mask step below cuts this white fill just as it
		// would cut an image.
		if (this.spMode != ShapeMode.SP_IS_NULL
				&& this.bgMode == BackgroundMode.BG_IS_NULL)
		{
			//如果不存在背景，且存在遮罩，那么会出现残影，需要用白色背景图，否则背景透明色为黑色。
			if (this.image == null || this.image.isRecycled())
			{
				canvas.drawColor(Color.WHITE); //绘制白色背景
			}
		}		
		
		//2.绘制遮罩
		if (this.spMode == ShapeMode.SP_IS_IMAGE)
		{
			if (this.shapeImage == null || this.shapeImage.isRecycled()) return ;
			
			// The mask draw touches only shapeDstRect, so in these two cases the strips outside it
			// would otherwise keep the image; CLEAR empties them first.
			if (this.shapeSmaller && //遮罩因为长宽比例问题变小了
					((this.shapeOuter && this.inverse) || //照片：在遮罩之外，但非背景
							(!this.shapeOuter && !this.inverse) //照片：在遮罩内，但非背景
									))
			{
				this.paint.setXfermode(this.clearXfermode); //清除边框部分		
				this.paint.setStyle(Paint.Style.FILL);
				//清除遮罩两侧未覆盖的区域
				this.clear1.set(this.viewRect);  
				this.clear2.set(this.viewRect);
				// A mask narrower than the view leaves strips left and right, otherwise above and
				// below. With the mask at (0,50,200,150) in a 200x200 view, clear1 becomes
				// (0,0,200,50) and clear2 (0,150,200,200).
				if (this.viewWidth > this.shapeDstRect.right)
				{
					this.clear1.right = this.shapeDstRect.left;
					this.clear2.left = this.shapeDstRect.right;					
				}
				else
				{
					this.clear1.bottom = this.shapeDstRect.top;
					this.clear2.top = this.shapeDstRect.bottom;	
				}
				canvas.drawRect(this.clear1, this.paint);
				canvas.drawRect(this.clear2, this.paint);
			}
			
			// DST_IN keeps layer pixels only where the mask is opaque; XOR clears layer pixels
			// where the mask is opaque and shows the mask where the layer is empty.
			if (this.inverse)
				this.paint.setXfermode(this.xorXfermode); //遮罩白色部分
			else
				this.paint.setXfermode(this.dstInXfermode); //遮罩黑色部分					
			
			canvas.drawBitmap(this.shapeImage, null, this.shapeDstRect, this.paint);
		}		
	
		// Also removes the xfermode left on by path mode, so the selection frame draws normally.
		this.paint.setXfermode(null);
		
		//3.绘制选中框
		if (this.selected)
		{
			// The colour and width are reset afterwards, but the style stays STROKE until the next
			// path draw or side-strip clear sets FILL.
			this.paint.setColor(this.selectedColor);
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(5);
			canvas.drawRect(this.viewRect, this.paint);
			this.paint.setStrokeWidth(1);
			this.paint.setColor(Color.WHITE);
		}		
		
		canvas.restoreToCount(count);
	}
	
	public void setViewTouchedListener(onSuperImageViewTouchedListener listener)
	{
		this.touchedListener = listener;
	}
	
	/**
	 * Overrides View's method: only the flag is stored and redrawn, and View's own selected state
	 * is not changed.
	 */
	@Override
	public void setSelected(boolean select)
	{
		this.selected = select;
		
		invalidate();
	}
	
	/**
	 * Takes effect on the next redraw because no invalidate is issued here.
	 */
	public void setSelectedColor(int color)
	{
		this.selectedColor = color;
	}
	
	public void setTransformedListener(onTransformChangedListener listener)
	{
		this.transformListener = listener;
	}
	
	/**
	 * While no gesture is active, the touch is first hit-tested against the mask; a touch on a
	 * hidden part deselects, reports false and returns false, which on a down event means the rest
	 * of that gesture is not delivered. Accepted events select the view, report true and feed the
	 * gesture state machine, and true is returned to keep receiving events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (this.image == null || this.imgScrollable == false)
			return false;
		
		if (this.image.isRecycled()) return false;
		
		this.mCurPoint.set(event.getX(), event.getY());
		
		if (this.spMode == ShapeMode.SP_IS_IMAGE && this.mode == NONE)
		{
			if (this.shapeImage != null && !this.shapeImage.isRecycled())
			{
				if (this.shapeDstRect.contains((int)this.mCurPoint.x, (int)this.mCurPoint.y))
				{
					try
					{
						//取得相应shape颜色
						int shapePointX = (int)((this.mCurPoint.x - this.shapeDstRect.left) * this.shapeScale); //显示为原始图片的相应位置
						int shapePointY = (int)((this.mCurPoint.y - this.shapeDstRect.top) * this.shapeScale);
						if (shapePointX < 0) shapePointX = 0;
						if (shapePointY < 0) shapePointY = 0;
						if (shapePointX >= this.shapeImage.getWidth()) shapePointX = this.shapeImage.getWidth() - 1;
						if (shapePointY >= this.shapeImage.getHeight()) shapePointY = this.shapeImage.getHeight() - 1;
						// Only a pixel whose ARGB value is exactly 0 counts as empty; any partly
						// transparent pixel counts as part of the mask.
						int colorPixel = this.shapeImage.getPixel(shapePointX, shapePointY);
						//不是反向遮罩，如果取得0（透明色），则为非图片区域
						//是反向遮罩，如果取得非0（非透明色），则为非图片区域
						if ((colorPixel == 0 && this.inverse == false)
								|| (colorPixel != 0 && this.inverse == true)) //非照片区域
						{
							setSelected(false);
							
							if (this.touchedListener != null)
								this.touchedListener.onTouched(false, this);
							
							return false;
						}							
					}
					catch (Exception e)
					{
						System.out.println("error:" + e.getMessage());
					}
				}
				else //在非遮罩区域
				{
					// These are the strips that onDraw clears in the same two cases, so a touch
					// there lands on a hidden area.
					if (this.shapeSmaller && //遮罩因为长宽比例问题变小了
							((this.shapeOuter && this.inverse) || //照片：在遮罩之外，但非背景
									(!this.shapeOuter && !this.inverse) //照片：在遮罩内，但非背景
											))
					{
						setSelected(false);
						
						if (this.touchedListener != null)
							this.touchedListener.onTouched(false, this);
						
						return false;
					}
				}
			}			
		}
		else if (this.spMode == ShapeMode.SP_IS_PATH && this.mode == NONE)
		{
			// shapeRegion is built in measureShapePathRect, which needs a measured view size.
			boolean contain = this.shapeRegion.contains((int)this.mCurPoint.x, (int)this.mCurPoint.y); //判断是否在可编辑区域内
			if (contain) //照片区域
			{
				// These are the cases in which onDraw uses XOR, which hides the image inside the
				// path, so a touch inside lands on a hidden area.
				if ((this.shapeOuter && !this.inverse) //轮廓外且inverse=false，显示空白+背景；inverse=true，显示照片+背景
						|| (!this.shapeOuter && this.inverse) //轮廓内且inverse=true，显示空白+背景；inverse=false，显示照片+背景
						)
				{
					setSelected(false);
					
					if (this.touchedListener != null)
						this.touchedListener.onTouched(false, this);
					
					return false;
				}
			}
			else //在非照片区域
			{
				// These are the SRC_IN cases, which hide the image outside the path.
				if ((this.shapeOuter && this.inverse) //轮廓外且inverse=true，显示非空白+背景；inverse=false，显示空白+背景
						|| (!this.shapeOuter && !this.inverse) //轮廓内且inverse=false，显示空白+背景；inverse=true，显示非空白+背景
						)
				{	
					setSelected(false);
					
					if (this.touchedListener != null)
						this.touchedListener.onTouched(false, this);
					
					return false;
				}
			}
		}
		
		// Runs for every accepted event, moves included, so the listener is called again on each
		// one.
		setSelected(true);
		
		if (this.touchedListener != null)
			this.touchedListener.onTouched(true, this);
		
		try
		{
			// ACTION_MASK removes the pointer-index bits so pointer down and up events match
			// whichever finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN: //第一个手指按下
					this.mode = DRAG;
					this.mStart.set(this.mCurPoint.x, this.mCurPoint.y);
					break;
				case MotionEvent.ACTION_POINTER_UP: //第二个手指抬起
					// The remaining finger may be a different pointer, so panning waits for the
					// next move to reset mStart instead of jumping.
					this.mode = JUMP;
					break;
				case MotionEvent.ACTION_POINTER_DOWN: //第二个手指按下
					// Only a pointer that is not the first starts a pinch; distances of 10 pixels
					// or less do not enter ZOOM, so later ratios never divide by a near-zero start
					// distance.
					if (event.getActionIndex() >= 1)
					{
						this.oldDist = (float)spacing(event);
						if (this.oldDist > 10) //两点的距离大于10
						{
							this.mode = ZOOM;
						}
						midPoint(this.mMid, event); //两手指中点坐标
					}												
					break;
				case MotionEvent.ACTION_UP: //手指全部抬起
					// Returning to NONE makes the next touch go through the mask hit-test again.
					this.mode = NONE;		
					break;
				case MotionEvent.ACTION_MOVE: //移动
					// Deltas are measured from the previous move and mStart is then advanced, so
					// each call is incremental; with a transform listener set, the view's own crop
					// is left unchanged.
					if (this.mode == DRAG)
					{
						float dx = this.mCurPoint.x - this.mStart.x;
						float dy = this.mCurPoint.y - this.mStart.y;
						if (this.transformListener != null)
							this.transformListener.translatePost(dx, dy);
						else
							postTranslate(dx, dy);
						this.mStart.set(this.mCurPoint.x, this.mCurPoint.y);
					}	
					
					if (this.mode == JUMP) //抬起一个手指后继续移动，恢复为拖动
					{
						this.mode = DRAG;
						this.mStart.set(this.mCurPoint.x, this.mCurPoint.y);
					}
					
					if (this.mode == ZOOM)
					{
						float newDist = (float)spacing(event);
						float scale = newDist / this.oldDist;
						if (this.transformListener != null)
							this.transformListener.scalePost(scale);
						else
							postScale(scale);
						this.oldDist = newDist;
					}
					break;
			}
		}
		catch (Exception e)
		{
			System.out.println("error:" + e.getMessage());
		}
		
		return true;
	}
	
	/**
	 * Straight-line distance between the first two pointers of the event.
	 */
	private double spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}
	
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	/**
	 * Content follows the finger, so the crop moves the opposite way in image pixels. With
	 * imgScale 2.5 and dx 10, left drops by 25; the compound assignment truncates the result back
	 * to int.
	 */
	public void postTranslate(float dx, float dy) 
	{
		if (this.horizontal) dx *= -1; //翻转后按相反方向移动
		if (this.vertical) dy *= -1;
	
		this.imgSrcRect.left -= this.imgScale * dx;
		this.imgSrcRect.top -= this.imgScale * dy;
		
		this.fitImageSrcRect();
		
		this.invalidate();
	}
	
	/**
	 * sc is the ratio of finger distances since the last move. The sizes come from the zoom so far,
	 * kept as a float, so truncating them to int does not add up; they stay at least one pixel.
	 */
	public void postScale(float sc) 
	{
		int oldScaleW = this.scaleImgSrcRectWidth;
		int oldScaleH = this.scaleImgSrcRectHeight;
		
		//sc > 1时，缩小src范围，放大图片；sc < 1时，放大src范围，缩小图片
		this.imgZoom *= sc;
		this.scaleImgSrcRectWidth = Math.max(1, (int) (this.imgSrcRectWidth / this.imgZoom));
		this.scaleImgSrcRectHeight = Math.max(1, (int) (this.imgSrcRectHeight / this.imgZoom));
		
		//如果图片被缩小到原始大小，不再缩小
		if (this.scaleImgSrcRectWidth > this.imgSrcRectWidth
				|| this.scaleImgSrcRectHeight > this.imgSrcRectHeight)
		{
			this.scaleImgSrcRectWidth = this.imgSrcRectWidth;
			this.scaleImgSrcRectHeight = this.imgSrcRectHeight;
			this.imgZoom = 1;
		}
		// image pixels per view pixel, so a drag after zooming keeps pace with the finger
		this.imgScale = (float) this.scaleImgSrcRectWidth / this.viewWidth;
		
		this.fitImageSrcRect();
		
		this.invalidate();
	}
	
	/**
	 * Left and top are kept while the size changes, so zooming keeps the top-left corner fixed
	 * rather than the centre; right and bottom then follow from the current crop size.
	 */
	private void fitImageSrcRect()
	{
		//确保裁剪位置之内
		if (this.imgSrcRect.left < 0)
			this.imgSrcRect.left = 0;
		if (this.imgSrcRect.top < 0)
			this.imgSrcRect.top = 0;
		
		//确保裁剪大小不被改变		
		this.imgSrcRect.right = this.imgSrcRect.left + this.scaleImgSrcRectWidth;
		this.imgSrcRect.bottom = this.imgSrcRect.top + scaleImgSrcRectHeight;
		
		// Example: image width 1000, crop 400 and left 700 give right 1100, which is pulled back
		// to right 1000 and left 600; since the crop never exceeds the image, left stays
		// non-negative.
		if (this.imgSrcRect.right > this.imgWidth) //越过图片边界
		{
			this.imgSrcRect.right = this.imgWidth;
			this.imgSrcRect.left = this.imgWidth - this.scaleImgSrcRectWidth;
		}
		if (this.imgSrcRect.bottom > this.imgHeight) //越过图片边界
		{
			this.imgSrcRect.bottom = this.imgHeight;
			this.imgSrcRect.top = this.imgHeight - this.scaleImgSrcRectHeight;
		}				
	}
}
