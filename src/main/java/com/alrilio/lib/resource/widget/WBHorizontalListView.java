/*
 * A minimal horizontal AdapterView. fillViews builds one child per adapter position, and onLayout
 * measures the children and places them left to right. Scrolling moves the whole view with
 * scrollTo, and clampScroll keeps it in range. The DataSetObserver rebuilds all children whenever
 * the adapter reports a change, and touch handling tells drags from taps using the system touch
 * slop.
 */
package com.alrilio.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays the adapter's views out in one row, scrolls sideways on drag and reports a tap
 * on an item to the item click listener.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private float downX;
	private float lastX;
	private boolean dragging;
	private int touchSlop;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}
	};

	public WBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter always starts scrolled to the left edge.
		scrollTo(0, 0);
		fillViews();
	}

	private void fillViews() {
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView is passed, so every change creates fresh views for all positions.
			View child = adapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, lp, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// WRAP_CONTENT and MATCH_PARENT are negative, so both become the full height. A fixed
			// height is capped: in a 100-high bar, 120 gives 100, and 60 is centred at y = 20.
			int hs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(lp.height, height), MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			child.measure(ws, hs);
			int ch = child.getMeasuredHeight();
			int y = (height - ch) / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + ch);
			x += child.getMeasuredWidth();
		}
		// Clamping again here keeps the scroll valid when the content or the width shrinks.
		scrollTo(clampScroll(getScrollX()), 0);
	}

	private int clampScroll(int sx) {
		int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
		// For example, content 500 wide in a 300-wide view allows 0 to 200; content narrower than
		// the view gives a negative bound, which max turns into 0.
		return Math.max(0, Math.min(sx, content - getWidth()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Movement within the slop is ignored, so a slightly shaky tap still counts as a
			// click.
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// Moving the finger left (x falling) increases scrollX, so the content follows the
				// finger.
				scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// Adding scrollX turns the view-relative touch into content coordinates that match
				// the children's bounds.
				int x = (int) ev.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public View getSelectedView() {
		// No selection is tracked: getSelectedView always returns null and setSelection does
		// nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
