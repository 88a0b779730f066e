/*
 * Loads one photo, shows it in a square mirror view split by a chosen template layout, and lets
 * the user move or zoom it, pick shapes, overlays and filters, and lay text stickers on a surface
 * drawn above it. The photo arrives as a shared stream, a "uri" extra or the application's swap
 * bitmap; a uri is only stored at first and decoded later in onResume through CropItemImage, sized
 * against the square side that initView computes. Bottom buttons toggle sub-bars, and
 * resetBarViewStats hides or removes them all and clears isShowSubBar, which the back key checks.
 * The selected text sticker in mCurrentSelText is shared by the text menu, font, colour and style
 * handlers and the text editor's result.
 */
package com.alrilio.mirror.activity.templateMirror;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.alrilio.instafilter.resource.GPUFilterRes;
import com.alrilio.instamirror.filter.FilterBarView;
import com.alrilio.instatextview.activity.TextSelectActivity;
import com.alrilio.instatextview.activity.part.ViewSelectorFont;
import com.alrilio.lib.activity.FragmentActivityTemplate;
import com.alrilio.lib.ad.AdLoader;
import com.alrilio.lib.ad.AdLoaderFactory;
import com.alrilio.lib.bitmap.BitmapUtil;
import com.alrilio.lib.io.CameraTakenUri;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.view.WBOnResourceChangedListener;
import com.alrilio.lib.sticker.core.Sticker;
import com.alrilio.lib.sticker.util.StickerStateCallback;
import com.alrilio.lib.sticker.view.StickersSurfaceView;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;
import com.alrilio.lib.text.TextDrawer;
import com.alrilio.lib.text.sticker.core.TextSticker;
import com.alrilio.lib.widget.colorpicker.ColorPickerDialogView;
import com.alrilio.mirror.activity.SettingActivity;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.manager.resource.ShapeRes;
import com.alrilio.styleinstamirror.manager.resource.mg.FontManager;
import com.alrilio.styleinstamirror.manager.resource.mg.MirrorTemplateManager;
import com.alrilio.styleinstamirror.manager.resource.mg.ShapeManager;
import com.alrilio.styleinstamirror.manager.resource.model.FontRes;
import com.alrilio.styleinstamirror.share.ShareActivity;
import com.alrilio.styleinstamirror.view.MirrorView;
import com.alrilio.styleinstamirror.widget.MirrorTemplateBarView;
import com.alrilio.styleinstamirror.widget.MoveBarView;
import com.alrilio.styleinstamirror.widget.ViewFontStyle;
import com.alrilio.styleinstamirror.widget.ViewSelectorShape;
import com.alrilio.styleinstamirror.widget.ViewSelectorTypeface;
import com.alrilio.styleinstamirror.widget.ViewTextMenu;

import java.io.File;
import java.util.List;

/**
 * Also acts as the sticker surface's callback, the text menu's listener, the colour picker's
 * listener and the font style bar's listener, so those widgets call straight back into the
 * handlers below.
 */
public class TemplateMirrorActivity extends FragmentActivityTemplate implements StickerStateCallback, ViewTextMenu.OnMenuClickListener, ColorPickerDialogView.OnColorChangedListener, ViewFontStyle.OnStyleItemClickListener {

	/**
	 * Source photo: either the application's swap bitmap or the result of CropItemImage; handed to
	 * the mirror view and to each new filter bar, and recycled in onDestroy.
	 */
	Bitmap mSrcBitmap;

	/**
	 * Hint shown when a template is picked; hidden when the mirror view gains focus or the bars
	 * are reset.
	 */
	TextView txtmessage;
	
	//main view
	MoveBarView bar_move;
	/**
	 * Supplies the template resources listed by the template bar.
	 */
	MirrorTemplateManager mirrormanager;
	MirrorView mirrorView;
	/**
	 * Sticker surface sized to the same square as the mirror view; its result bitmap is drawn over
	 * the mirror output when sharing.
	 */
	StickersSurfaceView mCanvasView;
	
	//selected shape.
	ViewSelectorShape shape_bar;
	ShapeManager shapeManager;
	/**
	 * Position of the last shape chosen in the shape bar.
	 */
	int currentShapePosition; 
	int currentShapeAlpha = 200;
	
	// all bar button
	MirrorTemplateBarView Template_bar;
	ImageView bt_back;
	ImageView bt_share;
	LinearLayout bt_move;
	LinearLayout bt_template;
	LinearLayout bt_shape;
	LinearLayout bt_text;
	LinearLayout bt_filter;
	
	/**
	 * Side in pixels of the square mirror and sticker area, set in initView; used as the smallest
	 * decode size, as the mirror style width and as the text layout width.
	 */
	int containerWidth = 0;

	
	
	/* photo crop */
	Uri imageUri;
	/**
	 * False means imageUri still waits to be decoded by onResume; true when the swap bitmap was
	 * used directly or the decode has been queued.
	 */
	boolean isCroppedImage = false;
	/**
	 * Last composite built for sharing; recycled before the next share builds a new one.
	 */
	Bitmap shareBitmap = null;
	File vFile;
	
	//text , typeface , color 
	
	/* text */
	ViewTextMenu text_menu_bar;
	/**
	 * Text sticker the text tools act on; null means the next text result adds a new sticker
	 * instead of editing one.
	 */
	TextSticker mCurrentSelText;
	/**
	 * Created lazily by onStyleClick and set back to null when closed, so null also means the
	 * style bar is not shown.
	 */
	ViewFontStyle fontstyle_bar;
	
	/* typeface */
	ColorPickerDialogView colorPickerView;
	ViewSelectorFont bar_font;
	/**
	 * Created lazily by onFontClick; null means the typeface bar is not shown.
	 */
	ViewSelectorTypeface typeface_bar;
	
	Typeface currentTypeface ;
	/**
	 * Typefaces indexed by the same position as the font manager's resources in the typeface bar.
	 */
	List<Typeface> tfList;
	
	/*color */
	AlertDialog colorPickerDialog;
	

	//filter 
	FilterBarView filter_bottom_bar;
	/**
	 * Container for the shape and filter sub-bars.
	 */
	private FrameLayout toolbar;
	/**
	 * Container for the font style and typeface sub-bars.
	 */
	FrameLayout vltMain;
	
	
    private AdView adView;
    View sel_view;
	View toolslayout;
	/**
	 * True while a sub-bar is open; the back key then closes the bars instead of finishing the
	 * activity.
	 */
	private boolean isShowSubBar = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order cannot change.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_template_mirror);
		
		Intent it = getIntent();

		shapeManager = new ShapeManager(this);
		
		// Views are looked up and containerWidth is computed before the image source is read,
		// because the swap bitmap branch below needs both.
		initView();

		String action = it.getAction();
		String type = it.getType();
		// Shared image path: only imageUri is stored, and with isCroppedImage still false onResume
		// decodes it.
		if (Intent.ACTION_SEND.equals(action) && type != null)
		{
			if (type.startsWith("image/"))
			{
				imageUri = it.getParcelableExtra(Intent.EXTRA_STREAM);
				// A shared intent without a stream closes the screen straight away.
				if (imageUri == null)
				{
					Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG)
							.show();
					finish();
				}
			}
		}
		else
		{
			// Any other launch reads the "uri" extra first and falls back to the bitmap held by
			// the application.
			String uriString = it.getStringExtra("uri");
			if (uriString != null)
				imageUri = Uri.parse(uriString);
			else
			{
				// The swap bitmap is shown as it is; isCroppedImage becomes true so onResume does
				// not try to decode anything.
				mSrcBitmap = StyleInstaMirrorApplication.getSwapBitmap();
				if (mSrcBitmap != null)
				{
					
					mirrorView.setPictureImageBitmap(mSrcBitmap);
					mirrorView.setMirrorStyle(null, containerWidth);
					isCroppedImage = true;
				}
			}

			// With neither a uri nor a bitmap there is nothing to edit, so the activity closes
			// before loading the ad.
			if (imageUri == null && mSrcBitmap == null)
			{
				Toast.makeText(this, "load image failed", Toast.LENGTH_LONG)
						.show();
				finish();
				return;
			}
		}
		// Reached on the shared path even when finish was called above, since that branch does not
		// return.
		loadAdView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isCroppedImage false means imageUri still has to be decoded. The flag is set before the
		// post, so a second onResume arriving before the Runnable runs cannot queue another
		// decode.
		if (isCroppedImage == false)
		{
			// The decode runs on the main thread 200 ms after the progress dialog is shown, and
			// the dialog is dismissed when it finishes.
			isCroppedImage = true;
			showProcessDialog();
			new Handler().postDelayed(new Runnable() {
				public void run() {

					if (imageUri != null)
						handleCropAndSetImage(imageUri);

					dismissProcessDialog();
				}
			}, 200);
		}
	}

	/**
	 * Releases the ad, the mirror view and the source bitmap before the base class is torn down.
	 */
	@Override
	protected void onDestroy() {
		if(adView != null){
			adView.destroy();
		}

		if (mirrorView != null)
			mirrorView.dispose();

		if (mSrcBitmap != null && mSrcBitmap.isRecycled() == false)
		{
			mSrcBitmap.recycle();
		}
		mSrcBitmap = null;

		if (StyleInstaMirrorApplication.getSwapBitmap() != null
				&& StyleInstaMirrorApplication.isSwapRecycle() == false)
		{
			StyleInstaMirrorApplication.getSwapBitmap().recycle();
		}
		// The swap slot is cleared whether or not its bitmap was recycled, so later screens never
		// get this activity's bitmap.
		StyleInstaMirrorApplication.setSwapBitmap(null);
		
		super.onDestroy();
	}

	/**
	 * Binds the views, wires every bar listener and sizes the mirror and sticker views to one
	 * square whose side ends up in containerWidth.
	 */
	private void initView() {
		mirrorView = (MirrorView) findViewById(R.id.size);
		vltMain = (FrameLayout)findViewById(com.alrilio.instafilter.R.id.image);
		
		//bar move Layout
		bar_move = (MoveBarView) findViewById(R.id.move_bar);
		// Move bar modes: 1 and 2 shift the image by plus or minus 10 horizontally, 3 and 4
		// vertically, 5 zooms by 1.1 and 6 by 0.9; other values do nothing.
		bar_move.mEditClickedListener = new MoveBarView.OnEditClickedListener() {

			@Override
			public void EditClicked(int mode) {
				if (mode == 1)
				{
					mirrorView.ImageMove(10, 0);
				}
				else if (mode == 2)
				{
					mirrorView.ImageMove(-10, 0);
				}
				else if (mode == 3)
				{
					mirrorView.ImageMove(0, 10);
				}
				else if (mode == 4)
				{
					mirrorView.ImageMove(0, -10);
				}
				else if (mode == 5)
				{
					mirrorView.Zoom(1.1f);
				}
				else if (mode == 6)
				{
					mirrorView.Zoom(0.9f);
				}
			}
		};
		
		//bar shape 
		shape_bar = (ViewSelectorShape) findViewById(R.id.shape_bar);
		
		toolbar = (FrameLayout) this.findViewById(com.alrilio.instafilter.R.id.toolbar);
		text_menu_bar = (ViewTextMenu) findViewById(R.id.text_menu_bar);
		text_menu_bar.mListener = this;
		
		mirrormanager = new MirrorTemplateManager(this);
		Template_bar = (MirrorTemplateBarView)findViewById(R.id.Template_bar);
		Template_bar.setManager(mirrormanager);
		// Maps the chosen template's name to a mirror layout type and reapplies the mirror style
		// at containerWidth; the four-part templates also pass the layout type to
		// setPictureImageBitmap.
		Template_bar.mListener = new MirrorTemplateBarView.OnTemplateChangedListener() {
			@Override
			public void TemplateChanged(Bitmap bmp, WBRes res) {
				// A null preview bitmap leaves the current layout unchanged.
				if (bmp != null)
				{

					// All bars are reset first, then the template bar and the hint are shown again
					// so the user can keep choosing.
					resetBarViewStats();
					Template_bar.setVisibility(View.VISIBLE);
					txtmessage.setVisibility(View.VISIBLE);
					isShowSubBar = true;
					if (res.getName() == "g2_1")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.TOPBOTTOM);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					else if (res.getName() == "g2_1_2")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.BOTTOMTOP);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					else if (res.getName() == "g2_2")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.LEFTRIGHT);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					else if (res.getName() == "g2_2_2")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.RIGHTLEFT);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					else if (res.getName() == "g2_3")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.LEFTBOTTOM);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					else if (res.getName() == "g2_3_2")
					{
						mirrorView
								.setLayoutType(MirrorView.LayoutType.TOPRIGHT);
						mirrorView.setMirrorStyle(null, containerWidth);
					}
					
					
					
					else if (res.getName() == "g4_1")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURLEFTRIGHT);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURLEFTRIGHT);
					}
					else if (res.getName() == "g4_2")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURRIGHTLEFT);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURRIGHTLEFT);
						
					}
					else if (res.getName() == "g4_3")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURTOPBOTTOM);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURTOPBOTTOM);
						
					}
					else if (res.getName() == "g4_4")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURBOTTOMTOP);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURBOTTOMTOP);
						
					}
					else if (res.getName() == "g4_5")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURTOPTOP);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURTOPTOP);
						
					}
					else if (res.getName() == "g4_6")
					{
						mirrorView.setLayoutType(MirrorView.LayoutType.FOURBOTTOMBOTTOM);
						mirrorView.setMirrorStyle(null, containerWidth);
						
						
						mirrorView.setPictureImageBitmap(MirrorView.LayoutType.FOURBOTTOMBOTTOM);
						
					}
					
				}
			}
		};

		
		//Event bottom 
		bt_template = (LinearLayout) findViewById(R.id.bottom_template);
		bt_template.setOnClickListener(new BtnTemplateOnClickListener());
		
		bt_shape = (LinearLayout) findViewById(R.id.bottom_shape);
		bt_shape.setOnClickListener(new BtnShapeClickListener());
		
		bt_move = (LinearLayout) findViewById(R.id.bottom_move);
		bt_move.setOnClickListener(new BtnMoveClickListener());

		bt_text = (LinearLayout) findViewById(R.id.bottom_text);
		bt_text.setOnClickListener(new BtnTextClickListener());
		
		bt_filter = (LinearLayout) findViewById(R.id.bottom_filter);
		bt_filter.setOnClickListener(new BtnFilterOnClickListener());
		
		bt_back = (ImageView) findViewById(R.id.btBack);
		bt_back.setOnClickListener(new BtnBackOnClickListener());
		
		bt_share = (ImageView) findViewById(R.id.btShare);
		bt_share.setOnClickListener(new BtnShareOnClickListener());
		
		txtmessage = (TextView) findViewById(R.id.txtmessage);

		mirrorView = (MirrorView) findViewById(R.id.size);
		// The hint disappears as soon as the mirror view takes focus.
		mirrorView.mFocusListener = new MirrorView.OnfocusChangedListener() {

			@Override
			public void onFocusChange(boolean hasFocus) {
				if (hasFocus)
				{

					txtmessage.setVisibility(View.INVISIBLE);
				}
			}
		};

		
		// Putting the surface above the window lets stickers draw over the mirror view beneath it.
		mCanvasView = (StickersSurfaceView) findViewById(R.id.mCanvasView);
		mCanvasView.setZOrderOnTop(true);
		mCanvasView.startRender();
		mCanvasView.onShow();
		mCanvasView.setStickerCallBack(this);
		
		// The square side is the smaller of the screen width and the screen height less 150 dp;
		// e.g. a 360x640 dp screen at density 3 gives 1470 px of height against 1080 px of width,
		// so the side is 1080.
		int containerHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - 150);
		int screenWidth = ScreenInfoUtil.screenWidth(this);
		if (containerHeight > screenWidth)
		{
			// The layout params are changed in place, giving the mirror view and the sticker
			// surface the same width and height.
			LayoutParams ly = (FrameLayout.LayoutParams) mirrorView.getLayoutParams();
			ly.width = screenWidth;
			ly.height = screenWidth;
			ly = (LayoutParams) mCanvasView.getLayoutParams();
			ly.width = screenWidth;
			ly.height = screenWidth;
			
			containerWidth = screenWidth;
		}
		else
		{
			LayoutParams ly = (FrameLayout.LayoutParams) mirrorView.getLayoutParams();
			ly.width = containerHeight;
			ly.height = containerHeight;
			ly = (LayoutParams) mCanvasView.getLayoutParams();
			ly.width = containerHeight;
			ly.height = containerHeight;
			
			containerWidth = containerHeight;
		}
		
		tfList = StyleInstaMirrorApplication.getListTypefaces();
	}

	/**
	 * Decodes the uri no larger than maxSize, rotates it by its EXIF or media store orientation,
	 * caps its longer side at maxSize keeping the aspect ratio, rounds both sides down to even
	 * numbers and returns a scaled copy, or null when decoding fails early.
	 */
	public Bitmap CropItemImage(Uri itemUri)
	{
		// maxSize is the larger of the quality setting and containerWidth; with quality 960 and a
		// 1080 px container it is 1080.
		int maxSize = SettingActivity.getImageQuality() > containerWidth ?
				SettingActivity.getImageQuality() :
				containerWidth;

		// -1 means the orientation is unknown; it and 0 both skip rotation.
		int orientation = -1;

		String targetScheme = itemUri.getScheme();
		// For file uris the orientation comes from the EXIF tag; any error reading it leaves -1.
		if (targetScheme.equalsIgnoreCase("file"))
		{
			try
			{
				int exifOrientation = new ExifInterface(
						itemUri.getPath()).getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				orientation = BitmapUtil
						.exifOrientationToDegrees(exifOrientation);
			}
			catch (Exception e)
			{

			}
		}
		else if (targetScheme.equalsIgnoreCase("content"))
		{
			// Content uris ask BitmapUtil for the orientation instead.
			orientation = BitmapUtil.getOrientation(this, itemUri);
		}

		Bitmap retBmp = null;

		try
		{

			// The uri is opened twice and both streams are handed to BitmapUtil along with maxSize
			// as both bounds.
			Bitmap bitMap = BitmapUtil.sampledBitmapFromStream(
					getContentResolver().openInputStream(itemUri),
					getContentResolver().openInputStream(itemUri),
					maxSize, maxSize);

			if (orientation != -1 && orientation != 0)
			{
				Matrix m = new Matrix();
				// Bitmap.createBitmap translates the rotated bounds back to the origin, so the
				// pivot does not shift the result.
				m.setRotate(orientation, bitMap.getWidth(), bitMap.getHeight());

				bitMap = Bitmap.createBitmap(bitMap, 0, 0,
						bitMap.getWidth(), bitMap.getHeight(), m, true);
			}

			retBmp = bitMap;

			int cropWidth = bitMap.getWidth();
			int cropHeight = bitMap.getHeight();

			// Example: 3000x2000 with maxSize 1080 gives scale 1.5, so width 1080 and height 720;
			// 2000x3000 gives height 1080 and width 720. A side exactly equal to maxSize keeps its
			// size.
			if (bitMap != null
					&& (Math.max(bitMap.getWidth(), bitMap.getHeight()) >= maxSize))
			{
				float scale = (float) bitMap.getWidth() / bitMap.getHeight();

				if (scale > 1.0f)
				{
					if (cropWidth > maxSize)
					{
						cropWidth = maxSize;
					}
					cropHeight = (int) (cropWidth / scale);
				}
				else
				{
					if (cropHeight > maxSize)
					{
						cropHeight = maxSize;
					}
					cropWidth = (int) (cropHeight * scale);
				}
			}

			// round both dimensions down to even values
			if ((cropWidth % 2 != 0) || (cropHeight % 2 != 0))
			{
				if (cropWidth % 2 != 0)
				{
					cropWidth--;
				}

				if (cropHeight % 2 != 0)
				{
					cropHeight--;
				}
			}

			// The scaled copy becomes the result; with the even rounding a 1080x721 image becomes
			// 1080x720.
			if (bitMap != null)
				retBmp = Bitmap.createScaledBitmap(bitMap, cropWidth,
						cropHeight, true);
			// The source is recycled only when the scaling call returned a different object, since
			// it may hand back the source itself.
			if (bitMap != null && !bitMap.isRecycled() && bitMap != retBmp)
				bitMap.recycle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return retBmp;

	}

	/**
	 * Decodes the uri into mSrcBitmap and shows it; a failed decode closes the screen with a
	 * message.
	 */
	private void handleCropAndSetImage(Uri uri) {
		mSrcBitmap = CropItemImage(uri);
		if (mSrcBitmap == null)
		{
			Toast.makeText(this, "load image failed", Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}
		mirrorView.setPictureImageBitmap(mSrcBitmap);
		mirrorView.setMirrorStyle(null, containerWidth);
	}
	
	protected class BtnBackOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();		
		}
	}

	/**
	 * Builds the shareable image after 100 ms: the mirror output at the quality setting's square
	 * size, with the sticker surface's bitmap stretched over the same square, then passes it
	 * through the application's swap slot to ShareActivity.
	 */
	protected class BtnShareOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			showProcessDialog();
			// The previous composite is recycled first, so repeated shares do not keep older
			// bitmaps alive.
			if (shareBitmap != null && shareBitmap.isRecycled() == false)
			{
				BitmapUtil.ourBitmapRecycle(shareBitmap, true);
			}
			shareBitmap = null;
			
			new Handler().postDelayed(new Runnable() {

				public void run() {

					// The same squaresize is used for the mirror output and the overlay rectangle,
					// so the stickers line up with the image.
					int squaresize = SettingActivity.getImageQuality();

					shareBitmap = mirrorView.getOutputImage(squaresize);
					Canvas c = new Canvas(shareBitmap);
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					paint.setAntiAlias(true);
					Bitmap bmpfont = mCanvasView.getResultBitmap();
					// The sticker bitmap is only needed for this draw and is recycled right after.
					c.drawBitmap(bmpfont, null, new RectF(0, 0, squaresize, squaresize), paint);
					bmpfont.recycle();
					
					// The swap flag is false when the output is the very same object as mSrcBitmap
					// and true otherwise.
					StyleInstaMirrorApplication.setSwapBitmap(shareBitmap);
					if (shareBitmap == mSrcBitmap)
					{
						StyleInstaMirrorApplication.setIsSwapRecycle(false);
					}
					else
					{
						StyleInstaMirrorApplication.setIsSwapRecycle(true);
					}					
					
					dismissProcessDialog();
					
					Intent intent = new Intent(TemplateMirrorActivity.this, ShareActivity.class);
					startActivity(intent);	
				}
			}, 100);
		}
	}	

	/**
	 * Makes the banner container visible and asks the default ad loader to fill it.
	 */
	protected void loadAdView(){
		LinearLayout layout = (LinearLayout) findViewById(com.alrilio.instafilter.R.id.ad_banner);
		layout.setVisibility(View.VISIBLE);
		
		AdLoader adLoader = AdLoaderFactory.getDefaultAdLoader();
		adLoader.loadAdView(this, layout, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}
	
	/**
	 * Only successful results carrying data are handled; anything else is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null){
			switch (requestCode){
			// Request 1 returns a picked or captured photo; the camera case is tried only when the
			// intent has no data uri but has extras.
			case 1:
				Uri uri = data.getData();
				if (uri == null && data.getExtras() != null) {
					uri = CameraTakenUri.uriFromCamera(data);					
				}
				// Clearing isCroppedImage makes the next onResume decode this new uri.
				imageUri = uri;
				isCroppedImage= false;
				break;
			case TEXT_ACTIVITY_REQUEST_CODE:
				
				
				// The edited text is read from a static field on TextSelectActivity, not from the
				// result intent.
				Object obj = TextSelectActivity.result_data_item;
				if (obj instanceof String && mCurrentSelText != null)
				{
					// set Edit text Result.
					TextSticker item = mCurrentSelText;
					item.setContentText((String) obj);

					int bmWidth = item.getBitmap().getWidth();
					int bmHeight = item.getBitmap().getHeight();

					text_menu_bar.setVisibility(View.VISIBLE);
					
					mCanvasView.replaceCurrentStickerSize(bmWidth, bmHeight);
					mCanvasView.invalidate();
					
				} else if (obj instanceof String){
					// A new sticker starts at half the display density; at density 3 that is a
					// scale of 1.5 before addTextDecorate shrinks it to fit.
					float scale = getResources().getDisplayMetrics().density;
					String text = (String)obj;
					addTextDecorate(containerWidth,
							containerWidth, text,
							0, 0.5f * scale );
					text_menu_bar.setVisibility(View.VISIBLE);
				}
				
				break;
				
			}

		}		
	}

	/**
	 * Back closes any open sub-bar first; only when none is open does it finish the activity. The
	 * method returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (isShowSubBar){
				resetBarViewStats();
			}
			else{
				finish();
			}
		}
		return false;
	}
	
	

	/**
	 * Only text stickers become the current selection; the style bar, when open, is synced to the
	 * sticker's alignment and shadow.
	 */
	@Override
	public void stickerSelected(Sticker dec) {
		if (dec instanceof TextSticker){
			mCurrentSelText = (TextSticker) dec;
			text_menu_bar.setVisibility(View.VISIBLE);
			
			if (fontstyle_bar != null){
				fontstyle_bar.setTextAlign(mCurrentSelText.getTextAlign());
				fontstyle_bar.setShadowAlign(mCurrentSelText.getShadowAlign());
			}
		}
	}
	
	/**
	 * Removes the selected sticker; with a text selection it also clears it and hides the text
	 * menu, otherwise it resets the bars.
	 */
	@Override
	public void editButtonClicked() {
		if (mCurrentSelText != null){
			mCanvasView.removeCurSelectedSticker();
			mCurrentSelText = null;
			text_menu_bar.setVisibility(View.INVISIBLE);
		}
		else{
			mCanvasView.removeCurSelectedSticker();			
			resetBarViewStats();

		}
	}
	
	/**
	 * Creates a white sticker in the default typeface and places it near the centre of a width by
	 * height area, lowering scale in steps of 0.01 until it fits or drops below 0.1.
	 */
	public void addTextDecorate(int width, int height, String text,
			int rotateDegree, float scale)
	{
		TextDrawer textDrawer = new TextDrawer(this, text);
		textDrawer.setColor(Color.WHITE);

		textDrawer.setTypeface(Typeface.DEFAULT);
		TextSticker sticker = new TextSticker(textDrawer, width);
		sticker.updateTextBitmap();

		int bmWidth = sticker.getWidth();
		int bmHeight = sticker.getHeight();
		Matrix rotateTrans = new Matrix();
		Matrix panTrans = new Matrix();
		Matrix scaleTrans = new Matrix();

		rotateTrans.setRotate(rotateDegree);
		
		// Centre offsets; a text wider than the area starts 5 dp from the left instead.
		int dx = (width - bmWidth) / 2;
		if (dx < 0)
			dx = ScreenInfoUtil.dip2px(this, 5.0f);
		// A text taller than the area starts halfway down.
		int dy = (height - bmHeight) / 2;
		if (dy < 0)
			dy = height / 2;
		
		// Both fit checks measure against the width less 10 dp. Example at density 3: width 1080,
		// a 400x100 text, scale 1.5: dx 340, dy 490, limit 1050; 340+600 and 490+150 both fit, so
		// 1.5 is kept.
		int n_width = width - ScreenInfoUtil.dip2px(this, 10);
		
		boolean isWidthFit = false;
		boolean isHeightFit = false;
		// shrink the text until it fits inside the container
		do{
			int scale_bmp_width = (int) (bmWidth * scale);
			int scale_bmp_height = (int)(bmHeight * scale);
			
			// Each fit flag stays true once set, so later passes only shrink for the side still
			// too big.
			if (n_width - (dx + scale_bmp_width) > 0){
				isWidthFit = true;
			}
			if (n_width - (dy + scale_bmp_height) > 0){
				isHeightFit = true;
			}
			
			if(isWidthFit && isHeightFit){
				break;
			}
			else
			{
				scale = (float) (scale - 0.01);
			}
		}
		while (scale < 0.1 == false);
		
		scaleTrans.setScale(scale, scale);
		
		resetBarViewStats();
		panTrans.setTranslate(dx, dy);
		// After the centring offset the sticker is moved a further fifth of the container right
		// and 20 px down.
		panTrans.postTranslate(containerWidth / 5f, 20f);

		mCurrentSelText = sticker;
		mCanvasView.addSticker(sticker, rotateTrans, panTrans, scaleTrans);
		mCanvasView.setFocusable(true);
		mCanvasView.setTouchResult(true);
		// The surface is told the sticker's unscaled size, measured before scaling.
		mCanvasView.replaceCurrentStickerSize(bmWidth, bmHeight);
		
		mCanvasView.invalidate();
	}
	
	public void addTextFixedView(int width, int height, String text, int rotateDegree, float scale){
	}

	@Override
	public void noStickerSelected() {
		
		mCurrentSelText = null;
		resetBarViewStats();
		
		mCanvasView.setTouchResult(false);
		text_menu_bar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDoubleClicked() {
		editText();
	}
	
	/**
	 * Must match the request code tested in onActivityResult.
	 */
	static final int TEXT_ACTIVITY_REQUEST_CODE = 5;
	/**
	 * Opens the text editor: with a selected sticker it passes the current text, without one it
	 * passes an empty string so the result adds a new sticker.
	 */
	private void editText(){
		if (mCurrentSelText != null){
			TextSticker item = mCurrentSelText;
			String text = item.getContentText();
			String strvalue = getResources().getString(R.string.double_click_enter_text);
			// The placeholder prompt is not sent as text, so the editor opens empty for a sticker
			// still showing it.
			if (strvalue.equals(text))
				text = "";
			Intent it = new Intent(TemplateMirrorActivity.this, TextSelectActivity.class);
			if (text != null && text.length() > 0)
			{
				it.putExtra("text", text);				
			}
			startActivityForResult(it, TEXT_ACTIVITY_REQUEST_CODE);
		}
		else{
			Intent it = new Intent(TemplateMirrorActivity.this, TextSelectActivity.class);
			it.putExtra("text", "");
			startActivityForResult(it, TEXT_ACTIVITY_REQUEST_CODE);		
		}		
	}
	
	/**
	 * Toggles the typeface bar: a second click closes it, otherwise other bars are reset and the
	 * bar is created and attached to the bottom of vltMain.
	 */
	@Override
	public void onFontClick() {
		//show the type face selection.
		if (typeface_bar != null){
			resetBarViewStats();
			typeface_bar = null;
		}
		else{
			
			resetBarViewStats();
			
			if (typeface_bar == null){
				typeface_bar = new ViewSelectorTypeface(this);
				typeface_bar.mItemClickListener = new ListFontOnItemClickListener();
			}
			
			FrameLayout.LayoutParams lf = (FrameLayout.LayoutParams) typeface_bar
					.getLayoutParams();
			if (lf == null) {
				lf = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			lf.gravity = Gravity.BOTTOM;
			
			// The bar is attached only when it is not already a child, so repeated clicks never
			// add it twice.
			int idx = vltMain.indexOfChild(typeface_bar);
				if (idx < 0) {
				vltMain.addView(typeface_bar, lf);
			}
			isShowSubBar = true;
		}
	}

	/**
	 * Applies the tapped font to the selected sticker; the position indexes both the font manager
	 * and tfList, so the two lists must share one order.
	 */
	protected class ListFontOnItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (mCurrentSelText == null) {
				return;
			}
			TextSticker item = mCurrentSelText;
			FontManager fontManager = typeface_bar.getFontManager();
			FontRes fontRes = (FontRes) fontManager.getRes(position);
			Typeface typeface = tfList.get(position);
			
			// Typefaces are compared by reference, so picking the font already applied to this
			// sticker does nothing.
			if (item.getContentTypeface() != typeface) {
				currentTypeface = typeface;

				// After changing the font the sticker's new width and height are reported to the
				// surface so its bounds match.
				item.setTextAddHeight(fontRes.getTextAddHeight());
				item.setContentTypeface(currentTypeface);

				int bmWidth = item.getWidth();
				int bmHeight = item.getHeight();

				mCanvasView.replaceCurrentStickerSize(bmWidth, bmHeight);
				
				mCanvasView.invalidate();
			}
		}
	}

	/**
	 * Shows a colour dialog that is built once and reused; on reuse it is set to the selected
	 * sticker's colour when there is one.
	 */
	@Override
	public void onColorClick() {
		
		resetBarViewStats();
		
		// The first build starts from the sticker's colour, or white without a selection; OK
		// forwards to the picker view and Cancel does nothing.
		if (colorPickerDialog == null) {

			if (mCurrentSelText != null) {
				colorPickerView = new ColorPickerDialogView(this, mCurrentSelText.getTextColor());
			} else {
				colorPickerView = new ColorPickerDialogView(this, Color.WHITE);
			}
			colorPickerView.setOnColorChangedListener(this);
			colorPickerView.setAlphaSliderVisible(false);
			colorPickerView.setHexValueEnabled(false);			
			colorPickerDialog = new AlertDialog.Builder(this).setTitle(null).setView(colorPickerView)
					.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											colorPickerView
													.onOKClick();
										}
									})
							.setNegativeButton(R.string.alert_dialog_cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {}
									}).create();
		}
		else if (mCurrentSelText != null)
		{
			// Without a selection a reused dialog keeps whatever colour it last showed.
			colorPickerView.setColor(mCurrentSelText.getTextColor());
		}

		colorPickerDialog.show();
	}

	/**
	 * Toggles the font style bar in the same way as the typeface bar, registering this activity as
	 * its item listener.
	 */
	@Override
	public void onStyleClick() {
		if (fontstyle_bar != null) {
			resetBarViewStats();
			fontstyle_bar = null;
		} else {
			resetBarViewStats();
			if (fontstyle_bar == null) {
				fontstyle_bar = new ViewFontStyle(this);
				fontstyle_bar.setStyleItemClickListener(this);
			}
			FrameLayout.LayoutParams lf = (FrameLayout.LayoutParams) fontstyle_bar
					.getLayoutParams();
			if (lf == null)
				lf = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			lf.gravity = Gravity.BOTTOM;

			int idx = vltMain.indexOfChild(fontstyle_bar);
			if (idx < 0) {
				vltMain.addView(fontstyle_bar, lf);
			}
			isShowSubBar = true;
		}
	}

	@Override
	public void onTextEditClick() {
		editText();
	}
	
	/**
	 * Colour changes apply only while a text sticker is selected.
	 */
	@Override
	public void onColorChanged(int color) {
		if(mCurrentSelText != null){
			mCurrentSelText.setTextColor(color);
		}
		
	}

	/**
	 * Each align handler sets the sticker's alignment and then mirrors it on the style bar so its
	 * state matches the sticker.
	 */
	@Override
	public void onLeftAlignClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.setTextAlign(TextDrawer.TEXTALIGN.LEFT);				
			fontstyle_bar.setTextAlign(mCurrentSelText.getTextAlign());
		}			
	}

	@Override
	public void onCenterAlignClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.setTextAlign(TextDrawer.TEXTALIGN.CENTER);				
			fontstyle_bar.setTextAlign(mCurrentSelText.getTextAlign());
		}			
	}

	@Override
	public void onRightAlignClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.setTextAlign(TextDrawer.TEXTALIGN.RIGHT);				
			fontstyle_bar.setTextAlign(mCurrentSelText.getTextAlign());
		}			
	}

	/**
	 * Left-bottom clears the shadow; the other two set a black shadow with fixed values that
	 * differ only in the second argument.
	 */
	@Override
	public void onShadowLeftBottomClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.clearPaintShadowLayer();
			fontstyle_bar.setShadowAlign(mCurrentSelText.getShadowAlign());
		}			
	}

	@Override
	public void onShadowCenterBottomClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.setPaintShadowLayer(5, 0, 5,
					Color.BLACK);
			fontstyle_bar.setShadowAlign(mCurrentSelText.getShadowAlign());
		}			
	}

	@Override
	public void onShadowRightBottomClick() {
		if (mCurrentSelText != null){
			mCurrentSelText.setPaintShadowLayer(5, 5, 5,
					Color.BLACK);
			fontstyle_bar.setShadowAlign(mCurrentSelText.getShadowAlign());
		}			
	}

	/**
	 * The slider value is passed to the sticker as its alpha unchanged.
	 */
	@Override
	public void onTransProgressChanged(int tran) {
		if (mCurrentSelText != null){
			mCurrentSelText.setTextAlpha(tran);
		}			
	}

	
	/**
	 * Closes every sub-bar: hides the move and template bars and the hint, removes and drops the
	 * shape, filter, style and typeface bars, disposing the last two, and clears isShowSubBar.
	 * Each toggle calls it first, so at most one sub-bar is open at a time.
	 */
	private void resetBarViewStats() {
		bar_move.setVisibility(View.INVISIBLE);
		Template_bar.setVisibility(View.INVISIBLE);
		
		txtmessage.setVisibility(View.INVISIBLE);

		// Setting the fields to null makes the next click build fresh bars.
		if (shape_bar != null) {
			toolbar.removeView(shape_bar);
			shape_bar = null;
		}

		if (filter_bottom_bar != null) {
			toolbar.removeView(filter_bottom_bar);
			filter_bottom_bar = null;
		}

		if (fontstyle_bar != null) {
			fontstyle_bar.dispose();
			vltMain.removeView(fontstyle_bar);
			fontstyle_bar = null;
		}
		if (typeface_bar != null) {
			typeface_bar.dispose();
			vltMain.removeView(typeface_bar);
			typeface_bar = null;
		}
		isShowSubBar = false;
	}
	
	/**
	 * Toggles the filter bar: when it exists it is closed, otherwise a new one is built from
	 * mSrcBitmap and attached to the bottom of the toolbar.
	 */
	protected class BtnFilterOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (filter_bottom_bar != null) {
				resetBarViewStats();
				filter_bottom_bar = null;
			} else {
				resetBarViewStats();
				if (filter_bottom_bar == null) {
					filter_bottom_bar = new FilterBarView(
						TemplateMirrorActivity.this, mSrcBitmap);
					// The bar's own click disposes it and drops the reference.
					filter_bottom_bar.mClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (filter_bottom_bar != null) {
								filter_bottom_bar.dispose();
							}
							filter_bottom_bar = null;
						}
					};
					// On disappear the bar is disposed and removed; a picked filter resource is
					// applied to the mirror view as a GPU filter.
					filter_bottom_bar.setOnFilterBarViewListener(new FilterBarView.OnFilterBarViewListener() {
						@Override
						public void onFilterBarDisappear() {
							if (filter_bottom_bar != null) {
								filter_bottom_bar.dispose();
								toolbar.removeView(filter_bottom_bar);
								filter_bottom_bar = null;
							}
						}

						@Override
						public void resourceFilterChanged(WBRes res, String type, int count, int pos) {
							if (res != null) {
								mirrorView.setFilter((GPUFilterRes) res);
							}
						}
					});
				}
				FrameLayout.LayoutParams lf = (FrameLayout.LayoutParams) filter_bottom_bar.getLayoutParams();
				if (lf == null) {
					lf = new FrameLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
				}
				lf.gravity = Gravity.BOTTOM;
				int idx = toolbar.indexOfChild(filter_bottom_bar);
				// isShowSubBar is set only when the bar is actually attached.
				if (idx < 0) {
					toolbar.addView(filter_bottom_bar, lf);
					isShowSubBar = true;
				}
			}
		}
	}

	/**
	 * Clearing the selection first makes editText open an empty editor, so the result adds a new
	 * sticker.
	 */
	protected class BtnTextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			resetBarViewStats();
			mCurrentSelText = null;
			editText();
		}
	}
	
	protected class BtnTemplateOnClickListener implements
	View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		// Visibility is read before resetBarViewStats hides the bar, so a click on an open
		// template bar closes it.
		boolean visible = Template_bar.getVisibility() == View.VISIBLE;
		resetBarViewStats();
		bar_move.setVisibility(View.INVISIBLE);
		if (visible) {
			Template_bar.setVisibility(View.INVISIBLE);
		} else {
			Template_bar.setVisibility(View.VISIBLE);
			isShowSubBar = true;
		}
	}
}

	protected class BtnMoveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same toggle pattern as the template button, for the move bar.
			boolean visible = bar_move.getVisibility() == View.VISIBLE;
			resetBarViewStats();
			if (visible) {
				bar_move.setVisibility(View.INVISIBLE);
			} else {
				bar_move.setVisibility(View.VISIBLE);
				isShowSubBar = true;
			}
		}
	}

	/**
	 * Opens the shape bar; resetBarViewStats has just set shape_bar to null, so a new bar is built
	 * on every click.
	 */
	protected class BtnShapeClickListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			resetBarViewStats();
			if (shape_bar == null)
			{
				shape_bar = new ViewSelectorShape(TemplateMirrorActivity.this, null);
				// The alpha is kept in currentShapeAlpha, so a newly built shape bar starts from
				// the last chosen value, or 200 initially.
				shape_bar.setSeekTran(currentShapeAlpha);
				shape_bar.setWBOnResourceChangedListener(new WBOnResourceChangedListener() {
					
					@Override
					public void resourceChanged(WBRes res, String type,
							int total, int position) {
						// Shape resources set the mirror shape, record the position and reapply
						// the stored alpha; colour and image resources set the foreground instead.
						if(type == "ShapeRes" || res instanceof ShapeRes){
							mirrorView.setShape(res, type);
							//set Current position
							currentShapePosition = position;
							//set Shape Alpha
							mirrorView.setShapeAlpha(currentShapeAlpha);
						}
						else if(type == "ColorRes")
						{
							mirrorView.setForeground(res, type);
						}
						else if(type =="ImageRes")
						{
							mirrorView.setForeground(res, type);
						}
						
					}
				});
				// The alpha slider updates the mirror view and stores the value for the next shape
				// and the next bar.
				shape_bar.mTransListener = new ViewSelectorShape.OnLinearChangedListener() {
					@Override
					public void linearChanged(int value) {
						mirrorView.setShapeAlpha(value);
						currentShapeAlpha = value;
					}
				};				
			}

			// The bar is added to the toolbar only when it is not already a child.
			int idx = toolbar.indexOfChild(shape_bar);
			if (idx < 0)
			{			
				LayoutParams ly = (FrameLayout.LayoutParams) shape_bar
						.getLayoutParams();
				if (ly == null)
				{
					ly = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
				}
				ly.height = LayoutParams.MATCH_PARENT;
				ly.width = LayoutParams.MATCH_PARENT;
				ly.gravity = Gravity.BOTTOM;
				toolbar.addView(shape_bar);
			}
			
			// The bar is shown and flagged open whether or not it was just added.
			shape_bar.setVisibility(View.VISIBLE);
			isShowSubBar = true;
		}
	}

}
