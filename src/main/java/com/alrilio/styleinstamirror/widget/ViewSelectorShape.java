/*
 * A pop-up panel with three tabs (shape, transparency and background) that fills the inherited
 * horizontal list from a resource manager and handles each tap according to the current mode. The
 * fields mode and bgMode carry the state between taps: the tab handlers and the close button set
 * them, and onItemClick reads mode to choose between reporting the item, opening a background
 * sub-list, or firing the straw callback. setTotalMode and setSubMode switch the list between a
 * full-width 62dp strip and a 52dp strip shifted right beside the close button. The seek bar
 * reports its progress through mTransListener, while mResListener is called without a null check,
 * so it must be set before items are tapped.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.lib.resource.view.WBMaterialUrlInterface;
import com.alrilio.lib.resource.view.WBOnResourceChangedListener;
import com.alrilio.lib.resource.view.WBViewScrollSelectorBase;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.lib.resource.widget.WBScrollBarArrayAdapter;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.activity.SysConfig;
import com.alrilio.styleinstamirror.manager.resource.mg.ColorManager;
import com.alrilio.styleinstamirror.manager.resource.mg.ImageManager;
import com.alrilio.styleinstamirror.manager.resource.mg.ShapeManager;

public class ViewSelectorShape extends WBViewScrollSelectorBase {

	private Context mContext;
	/**
	 * Values of mode that decide how onItemClick handles a tapped item.
	 */
	public final static int COLOR = 1;
	public final static int BASEMAP = 2;
	public final static int ALPHA = 3;
	public final static int SHAPE = 4;

	/**
	 * The host assigns these callbacks directly; the straw and transparency callbacks are
	 * null-checked before use.
	 */
	public OnStrawClickListener mStrawClickListener;
	public OnBackgroundChangedListener mBackgroundListener;
	public OnLinearChangedListener mTransListener;
	/**
	 * Top-level background list value; the grid, dot, simple, graph, line and texture sub-lists
	 * set ImageManager.GRID to ImageManager.TEXTURE.
	 */
	int bgMode = ImageManager.TOTALTYPE;

	View layout_pager;
	View layout_trans, layout_mask;
	View tab_shape, tab_trans, tab_bg;
	View vSel_shape, vSel_trans, vSel_bg;
	/**
	 * The close button is visible only in sub-list mode, and tapping it returns to the top-level
	 * background list.
	 */
	View vScrollclose;

	/**
	 * A new manager replaces this one each time the background list changes.
	 */
	ImageManager imageManager = new ImageManager();
	private ImageView imgBack;
	/**
	 * Holds the last transparency value, starting at 255, and is put back into the seek bar
	 * whenever the transparency tab opens.
	 */
	int trans = 255;
	/**
	 * Starts as SHAPE because the constructor loads the shape list.
	 */
	public int mode = SHAPE;

	/** SeekBar */
	private SeekBar seekBarCommon;
	private ColorManager colorManager;

	public ViewSelectorShape(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_selector_shape, this, true);
		ShapeManager mg = new ShapeManager(getContext());
		// The list is looked up before setTotalMode and setAdapter run, because both read
		// scrollView.
		scrollView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
		setDataAdapter(mg);
		setWBMaterialUrlInterface(new MaterialBaseUrl());
		layout_mask = findViewById(R.id.layout_mask);
		// The mask and the back button both hide the panel with INVISIBLE, so it keeps its layout
		// space.
		layout_mask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewSelectorShape.this.setVisibility(View.INVISIBLE);
			}
		});
		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewSelectorShape.this.setVisibility(View.INVISIBLE);
			}
		});
		layout_pager = findViewById(R.id.layout_pager);
		layout_trans = findViewById(R.id.layout_trans);
		tab_shape = findViewById(R.id.vShape);
		tab_trans = findViewById(R.id.vTrans);
		vSel_shape = findViewById(R.id.vSel_shape);
		vSel_trans = findViewById(R.id.vSel_trans);
		// At start only the shape tab's marker is shown.
		vSel_trans.setVisibility(INVISIBLE);
		tab_bg = findViewById(R.id.vbg);
		vSel_bg = findViewById(R.id.vSel_bg);
		vSel_bg.setVisibility(INVISIBLE);
		tab_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetSelStatus();
				vSel_bg.setVisibility(VISIBLE);
				layout_pager.setVisibility(VISIBLE);
				mode = BASEMAP;
				bgMode = ImageManager.TOTALTYPE;
				imageManager = new ImageManager();
				// A size of 62 gives item borders of 56 by 58 in setAdapter and matches the 62dp
				// height set by setTotalMode.
				setAdapter(imageManager, 62);
				setTotalMode();
			}
		});

		tab_shape.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSelStatus();
				// The handler resets the layout to full width here, because a background sub-list
				// may have left it shifted.
				setTotalMode();
				vSel_shape.setVisibility(VISIBLE);
				layout_pager.setVisibility(VISIBLE);
				mode = SHAPE;
				ShapeManager mg = new ShapeManager(mContext);
				setDataAdapter(mg);
			}
		});

		seekBarCommon = (SeekBar) findViewById(R.id.seekBarTrans);
		seekBarCommon.setOnSeekBarChangeListener(new OnTransSeekBarChangeListener());
		tab_trans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSelStatus();
				vSel_trans.setVisibility(VISIBLE);
				layout_trans.setVisibility(VISIBLE);
				// If the stored value differs from the bar's progress, setProgress fires
				// onProgressChanged, which reports the value to mTransListener again.
				seekBarCommon.setProgress(trans);
			}
		});

		vScrollclose = findViewById(R.id.vScrollclose);
		vScrollclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mode goes back to BASEMAP even after the color sub-list had set it to COLOR.
				mode = BASEMAP;
				bgMode = ImageManager.TOTALTYPE;
				imageManager = new ImageManager();
				setAdapter(imageManager, 62);
				setTotalMode();
			}
		});
		setTotalMode();
	}

	/**
	 * The method copies every resource of the manager into an array and shows it in a new adapter;
	 * for example, a size of 52 gives borders of 46 by 48. It registers this view again as the
	 * item click listener so that taps reach onItemClick.
	 */
	private void setAdapter(WBManager manager, int size) {
		int sz = manager.getCount();
		WBRes[] resItem = new WBRes[sz];
		for (int i = 0; i < sz; i++) {
			resItem[i] = manager.getRes(i);
		}
		WBScrollBarArrayAdapter adapter = new WBScrollBarArrayAdapter(
				getContext(), resItem);
		adapter.setImageBorderViewLayout(size - 6, size - 4);
		scrollView.setAdapter(adapter);
		scrollView.setOnItemClickListener(this);
	}

	/**
	 * Hides every tab marker and both content areas; each caller then shows the one it needs.
	 */
	protected void resetSelStatus() {
		vSel_shape.setVisibility(INVISIBLE);
		vSel_trans.setVisibility(INVISIBLE);
		layout_pager.setVisibility(INVISIBLE);
		layout_trans.setVisibility(INVISIBLE);
		vSel_bg.setVisibility(INVISIBLE);
	}

	/**
	 * Supplies the base URL used to build download addresses for online shapes.
	 */
	class MaterialBaseUrl implements WBMaterialUrlInterface {

		@Override
		public String getUrlBase() {
			return SysConfig.getMaterialUrlBase();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		WBScrollBarArrayAdapter adapter = (WBScrollBarArrayAdapter) scrollView
				.getAdapter();
		WBRes res = adapter.getItem(pos);
		if (mode == SHAPE) {
			// In SHAPE mode items must be WBImageRes, because this cast runs before any type
			// check.
			final WBImageRes imgRes = (WBImageRes) res;
			if (imgRes.getImageType() == WBRes.LocationType.ONLINE) {
				// The URL stays null when no base URL is set, and onImageResProcess then receives
				// null.
				String url = null;
				if (mMaterialUrlBase != null) {
					// For example, an item named heart gives the base URL followed by &name=heart.
					url = mMaterialUrlBase.getUrlBase() + "&name="
							+ res.getName();
				}
				if (res instanceof WBImageRes) {
					WBImageRes imageRes = (WBImageRes) res;
					onImageResProcess(url, imageRes, pos);
				} else {
					mResListener.resourceChanged(res, "ShapeRes",
							mManager.getCount(), pos);
				}
			} else {
				mResListener.resourceChanged(res, "ShapeRes", adapter
						.getCount(), pos);
			}
		}
		/* 颜色点击 */
		else if (mode == COLOR) {
			mResListener.resourceChanged(res, "ColorRes", adapter.getCount(),
					pos);
		}
		/* 背景点击 */
		else if (mode == BASEMAP) {
			// The straw item resets bgMode and fires its callback, but it leaves the list
			// unchanged.
			if (res.getName().equals("straw")) {
				bgMode = ImageManager.TOTALTYPE;
				if (mStrawClickListener != null) {
					mStrawClickListener.OnStrawClick();
				}
			} else {
				// Every item other than straw switches to the sub-list layout, including plain
				// images that are only reported below.
				setSubMode();
				if (res.getName().equals("color")) {
					// From now on, taps are reported as ColorRes until the close button or the
					// background tab restores BASEMAP.
					mode = COLOR;
					colorManager = new ColorManager(mContext);
					setAdapter(colorManager, 52);
				} else if (res.getName().equals("grid")) {
					// Each pattern category stores its ImageManager constant in bgMode and loads
					// that category's images at the smaller 52 size.
					bgMode = ImageManager.GRID;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else if (res.getName().equals("dot")) {
					bgMode = ImageManager.DOT;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else if (res.getName().equals("simple")) {
					bgMode = ImageManager.SIMPLE;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else if (res.getName().equals("graph")) {
					bgMode = ImageManager.GRAPH;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else if (res.getName().equals("line")) {
					bgMode = ImageManager.LINE;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else if (res.getName().equals("texture")) {
					bgMode = ImageManager.TEXTURE;
					imageManager = new ImageManager(bgMode);
					setAdapter(imageManager, 52);
				} else {
					// Items that are not a category name, such as the images inside a sub-list,
					// are reported as ImageRes.
					mResListener.resourceChanged(res, "ImageRes", adapter
							.getCount(), pos);
				}
			}
		}
	}

	public void setWBOnResourceChangedListener(
			WBOnResourceChangedListener rListener) {
		this.mResListener = rListener;
	}

	private void setTotalMode() {
		// The layout params are changed in place, so these values take effect on the list's next
		// layout pass.
		FrameLayout.LayoutParams toolParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		toolParams.leftMargin = 0;
		toolParams.height = ScreenInfoUtil.dip2px(getContext(), 62);
		scrollView.invalidate();
		vScrollclose.setVisibility(View.INVISIBLE);
	}

	private void setSubMode() {
		FrameLayout.LayoutParams toolParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		// The 36dp left margin makes room for the close button, and the 52dp height matches the
		// item size used by the sub-lists.
		toolParams.leftMargin = ScreenInfoUtil.dip2px(getContext(), 36);
		toolParams.height = ScreenInfoUtil.dip2px(getContext(), 52);
		scrollView.invalidate();
		vScrollclose.setVisibility(View.VISIBLE);
	}

	class OnTransSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * When the progress value changed
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (mTransListener != null) {
				// trans is stored only while a listener is set, so without one the transparency
				// tab later restores the older value.
				trans = progress;
				mTransListener.linearChanged(trans);
			}
		}

		/**
		 * When the user starts dragging the slider
		 * 
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		/**
		 * called when the user stops dragging the progress slider
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	public interface OnBackgroundChangedListener {
		void backgroundChanged(int bgMode, WBRes res);
	}

	public interface OnLinearChangedListener {
		void linearChanged(int trans);
	}

	/**
	 * Updates the stored value and the bar together; the bar's listener may then report the value
	 * back through mTransListener.
	 */
	public void setSeekTran(int trans) {
		this.trans = trans;
		seekBarCommon.setProgress(this.trans);
	}

	public interface OnStrawClickListener {
		void OnStrawClick();
	}
}
