/*
 * A GridView that, when expanded, measures itself tall enough to show every row and stores that
 * height in its own LayoutParams. This lets it sit inside a scrolling parent without scrolling on
 * its own. When not expanded, it measures like a plain GridView.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{
	boolean expanded = false;

    @SuppressWarnings("unused")
	public ExpandableHeightGridView(Context context) {
        super(context);
    }

	@SuppressWarnings("unused")
	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@SuppressWarnings("unused")
	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public boolean isExpanded()
	{
		return expanded;
	}
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
		// When "expanded", measure with a large AT_MOST height so all rows are
		// laid out, then keep the measured height as the view's height
		if(isExpanded()) {
			// Integer.MAX_VALUE >> 7 is 16,777,215, which fits in MeasureSpec's size bits (the top
			// two bits hold the mode), so AT_MOST with this bound effectively lets every row be
			// measured.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);

			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the measured height into the LayoutParams pins it for later layout passes.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
    }

	@SuppressWarnings("UnusedDeclaration")
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
