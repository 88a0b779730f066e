package com.alrilio.styleinstamirror.manager.resource.mg;

import android.content.Context;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.styleinstamirror.manager.resource.model.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class ColorManager implements WBManager {
	private List<ColorRes> resList = new ArrayList<ColorRes>();

	public ColorManager(Context context) {
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int pos) {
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
