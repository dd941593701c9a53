/*
 * Runnable that sets the comment box's drop-down width to the box's measured width plus a
 * correction dimension from resources.
 */
package com.seldedex.android.activity;

import com.seldedex.R;

class ProductAutoCompleteWidthAdjuster implements Runnable
{

	final ProductActivity	activity;

	ProductAutoCompleteWidthAdjuster(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// The measured width stays zero until the box has been laid out, so this must run after
		// layout.
		int width = activity.commentEditBox.getMeasuredWidth()
				+ activity.getResources()
						.getDimensionPixelSize(R.dimen.product_page_auto_complete_width_correction);

		activity.commentEditBox.setDropDownWidth(width);
	}
}
