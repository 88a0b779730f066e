/*
 * An overlay panel with two tabs: a horizontal list of the bundled fonts and a transparency seek
 * bar. The constructor loads the FontManager's fonts, builds the list adapter from them, and wires
 * the tab, mask and seek bar handlers. Font taps go to mResListener with the list position, and
 * seek bar moves go to mTransListener with the progress value. Both listeners are public fields
 * set by the owner, and tapping the mask only hides the panel.
 */
package com.alrilio.instatextview.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.alrilio.instatextview.R;
import com.alrilio.instatextview.resource.FontRes;
import com.alrilio.instatextview.resource.manager.FontManager;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.lib.resource.widget.WBScrollBarArrayAdapter;

public class ViewSelectorFont extends RelativeLayout implements AdapterView.OnItemClickListener  {

	private WBHorizontalListView toolView;

	public static final int FONT = 1;
	public static final int ALPHA = 2;
	View tab_trans;
	View layout_pager;
	 //alpha transparency resource
	int trans = 255;
	View layout_trans;
	private SeekBar seekBarCommon;
	View tab_font;
	View layout_mask;
	/**
	 * This panel creates its own manager, and getFontManager exposes it so callers can fetch
	 * typefaces by the same positions the list reports.
	 */
	FontManager mManager = new FontManager();
 	View vSel_trans;
	View vSel_font;
	public FontManager getFontManager() {
		return mManager;
	}

	public int mode = FONT;

	// OnResourceChangedListener
	public OnResourceChangedListener mResListener;
	/**
	 * Must be set before seek bar changes are stored in trans, not just before they are reported.
	 */
	public OnLinearChangedListener mTransListener;
	public ViewSelectorFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.view_selector_font, this, true);
		//set FontManager context 
		mManager.setContext(getContext());
		// Must come after setContext, because typefaces are read from the context's assets. It
		// must also come before setDataAdapter, which copies the loaded list.
		mManager.initManagerLibrary();//load font resources
		toolView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
		setDataAdapter();
		// clicking the mask hides the selector
		layout_mask = findViewById(R.id.layout_mask);
		layout_mask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(INVISIBLE);
			}
		});
		 
		layout_pager = findViewById(R.id.layout_pager);
		layout_trans = findViewById(R.id.layout_trans);
		tab_font = findViewById(R.id.vShape);
		tab_trans = findViewById(R.id.vTrans);
		vSel_font = findViewById(R.id.vSel_shape);
		vSel_trans = findViewById(R.id.vSel_trans);
		// The font tab starts selected, so only its marker is visible.
		vSel_trans.setVisibility(INVISIBLE);
		
		tab_font.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides both markers and both panels first, so that exactly one tab's marker and
				// panel show after the click.
				resetSelStatus();
				vSel_font.setVisibility(VISIBLE);
				layout_pager.setVisibility(VISIBLE);
			}
		});
		seekBarCommon = (SeekBar) findViewById(R.id.seekBarTrans);
		seekBarCommon.setOnSeekBarChangeListener(new OnTransSeekBarChangeListener());
		//clicking transparency item
		tab_trans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				resetSelStatus();
				vSel_trans.setVisibility(VISIBLE);
				layout_trans.setVisibility(VISIBLE);
				// Restores the last stored value. The handler does not check fromUser, so this
				// programmatic change can reach mTransListener just as a drag would.
				seekBarCommon.setProgress(trans); 
			}
		});
	}
	//seek bar event
	class OnTransSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// trans changes only while a listener is attached; without one, reopening the tab
			// shows the old value, 255 at first.
			if (mTransListener != null) {
				trans = progress;
				mTransListener.linearChanged(trans) ;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	}
	
	/**
	 * The array keeps the manager's order, so a clicked list position is also the manager index
	 * used in onItemClick.
	 */
	private void setDataAdapter() {
		//get the number of all WBRes in mManager
		int count = mManager.getCount();
		   //array of WBRes
		WBRes[] resArray = new WBRes[count];
		 //copy every font resource to WBRes[] resArray
		for (int i = 0; i < count; i++) {
			resArray[i] = mManager.getRes(i);
		}
		//create an object of WBScrollBarArrayAdapter
		WBScrollBarArrayAdapter scrollBarAdapter = new WBScrollBarArrayAdapter(
				getContext(), resArray);
		 //set ListView adapter
		toolView.setAdapter(scrollBarAdapter);
		toolView.setOnItemClickListener(this);
	}


	// every click on item call resourceChanged
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		//select font item from mManager
		FontRes res = (FontRes) mManager.getRes(pos);
		// The position is passed as a decimal string, e.g. the fourth font in the list gives "3".
		mResListener.resourceChanged(res, Integer.toString(pos));
	}

	protected void resetSelStatus() {
		vSel_font.setVisibility(INVISIBLE);
		vSel_trans.setVisibility(INVISIBLE);
		layout_pager.setVisibility(INVISIBLE);
		layout_trans.setVisibility(INVISIBLE);

	}


}
