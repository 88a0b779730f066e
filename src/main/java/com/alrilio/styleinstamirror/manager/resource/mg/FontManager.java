package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.styleinstamirror.manager.resource.model.FontRes;

import java.util.ArrayList;
import java.util.List;

public class FontManager implements WBManager {
	private List<FontRes> resList = new ArrayList<FontRes>();

	public FontManager(Context context) {
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public FontRes getRes(int pos) {
		return resList.get(pos);
	}

	@Override
	public WBRes getRes(String name) {
		return null;
	}

	@Override
	public boolean isRes(String name) {
		return false;
	}
}
