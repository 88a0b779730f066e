/*
 * An ImageView that adds only a one-argument constructor.
 */
package com.alrilio.lib.operation.view;

import android.content.Context;
import android.widget.ImageView;

public class RecommendView extends ImageView {

	public RecommendView(Context context) {
		super(context);
	}

}
