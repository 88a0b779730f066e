/*
 * Loads twenty bundled asset fonts into two parallel lists, FontRes records and their Typefaces,
 * and draws a preview icon for each. setContext must be called before initManagerLibrary, because
 * every typeface is created from the context's assets during registration. After that, one
 * position indexes both lists alike: getRes(pos) gives the record and getTypeface(pos) gives its
 * font. This keeps a selector's list position tied to the right typeface.
 */
package com.alrilio.instatextview.resource.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.alrilio.instatextview.resource.FontRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

//Manages the fonts bundled in the assets
public class FontManager implements WBManager {
	//list of all FontRes
	List<FontRes> resList = new ArrayList<FontRes>();
	/**
	 * Kept in step with resList: entry i is the typeface of resList entry i.
	 */
	List<Typeface> fontList = new ArrayList<Typeface>();
	
	//Context used to load the asset fonts
	private Context context;
	public void setContext(Context context){
		this.context = context;
 	}
	//register the asset fonts and render their icons
	public void initManagerLibrary()  
	{
		// Each call appends twenty more records and typefaces, and counts and positions assume a
		// single call.
		resList.add(initAssetItem("font_001", "fonts/font1.ttf"));
		resList.add(initAssetItem("font_002", "fonts/font2.ttf"));
		resList.add(initAssetItem("font_003", "fonts/font3.ttf"));
		resList.add(initAssetItem("font_004", "fonts/font4.ttf"));
		resList.add(initAssetItem("font_005", "fonts/font5.ttf"));
		resList.add(initAssetItem("font_006", "fonts/font6.ttf"));
		resList.add(initAssetItem("font_007", "fonts/font7.ttf"));
		resList.add(initAssetItem("font_008", "fonts/font8.ttf"));
		resList.add(initAssetItem("font_009", "fonts/font9.ttf"));
		resList.add(initAssetItem("font_010", "fonts/font10.ttf"));
		resList.add(initAssetItem("font_011", "fonts/font11.ttf"));
		resList.add(initAssetItem("font_012", "fonts/font12.ttf"));
		resList.add(initAssetItem("font_013", "fonts/font13.ttf"));
		resList.add(initAssetItem("font_014", "fonts/font14.ttf"));
		resList.add(initAssetItem("font_015", "fonts/font15.ttf"));
		resList.add(initAssetItem("font_016", "fonts/font16.ttf"));
		resList.add(initAssetItem("font_017", "fonts/font17.ttf"));
		resList.add(initAssetItem("font_018", "fonts/VNI-Ongdo.ttf"));
		resList.add(initAssetItem("font_019", "fonts/jlrbaby.ttf"));
		resList.add(initAssetItem("font_020", "fonts/ToyTrain.ttf"));
		
		// Relies on initAssetItem having appended exactly one typeface per record, so index i
		// names the same font in both lists.
		for (int i = 0; i < resList.size(); i++) {
			FontRes item = resList.get(i);
			Typeface typeface = fontList.get(i);
			item.setIconBitmap(this.getFontIconBitmap(typeface));
		}

	}

	protected FontRes initAssetItem(String name, String fileName) {
		FontRes item = new FontRes();
		item.setContext(context);//set context of the resource
		item.setName(name); //set resource name
		item.setFontFileName(fileName);//set font file path
		item.setLocationType(WBRes.LocationType.ASSERT);
		// The typeface is loaded here, during registration, which is why context must already be
		// set.
		Typeface typeface = this.getFontTypeface(fileName);
		fontList.add(typeface);
		return item;
	}
	  
	private Bitmap getFontIconBitmap(Typeface typeface){
		// Each font gets a fresh 100x100 tile with its sample text drawn in white.
		Bitmap icon = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(icon); 
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);  
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.CENTER); 
		paint.setTextSize(50); 
		// Sample "ABC" at 50px, centred on x=50, on the baseline y=70 of the 100px tile.
		canvas.drawText("ABC", 50, 70, paint); 
		return icon ;
	}
	
	 public Typeface getFontTypeface(String fontPath) { 
	        // Dereferences context, so a call before setContext fails.
	        return Typeface.createFromAsset(context.getResources().getAssets(), fontPath); 
	    } 
	
	//get Item count
	@Override
	public int getCount() { 
		return resList.size();
	}
	
	@Override
	public FontRes getRes(int pos) {
		// pos must lie in 0 to getCount()-1, or List.get throws.
		return resList.get(pos);
	}
	
	public Typeface getTypeface(int pos) {
		return fontList.get(pos);
	}

	@Override
	public WBRes getRes(String name) { 
		// A linear scan returns the first record whose name matches exactly, or null if none does;
		// with names font_001 to font_020, "font_003" is found at position 2.
		WBRes res = null;
		for (int i = 0; i < resList.size(); i++) {
			WBRes r = resList.get(i);
			if (r.getName().compareTo(name) == 0) {
				res = r;
				break;
			}
		}
		return res;
	}

	@Override
	public boolean isRes(String name) {
		return false;
	}

	
}
