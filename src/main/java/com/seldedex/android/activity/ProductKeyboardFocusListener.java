package com.seldedex.android.activity;

import android.view.View;

/**
 * Scrolls the comment box into view when it gains focus while the keyboard is showing.
 */
class ProductKeyboardFocusListener implements View.OnFocusChangeListener
{

	final ProductActivity	activity;

	ProductKeyboardFocusListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean focused)
	{
		// The flag is set by the global layout listener
		// while the soft keyboard is shown.

		if (focused == true)
		{
			// Losing focus, or gaining it with the keyboard hidden, does nothing.
			if (activity.isResumed)
			{
				activity.scrollToCommentBox();
			}
		}
	}
}
