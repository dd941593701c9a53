/*
 * Global-layout listener that compares the root view's height with the tracked view's height after
 * each layout pass and stores the outcome in the activity's isResumed flag.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ProductKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	final ProductActivity	activity;

	final View				view;

	ProductKeyboardVisibilityListener(ProductActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout()
	{
		// Example: a root of 1920 and a view of 1200 give 720, so the flag becomes true; a gap of
		// 50 gives false.
		int heightDiff = view.getRootView()
				.getHeight() - view.getHeight();

		// A large difference means the soft keyboard takes up the screen
		activity.isResumed = (heightDiff > 100);
	}

}
