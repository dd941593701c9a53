/*
 * Advances the tutorial pager by one page on each confirmed single tap.
 */
package com.seldedex.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapToNextPageListener extends GestureDetector.SimpleOnGestureListener {
	final SplashActivity activity;

	TapToNextPageListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		int nextPage = activity.tutorialPager.getCurrentItem() + 1;
		// On the last page nothing moves: with 3 pages and page 2 showing, next is 3, which is not
		// below 3.
		if (nextPage < activity.pagerAdapter.getCount()) {
			activity.tutorialPager.setCurrentItem(nextPage, true);
		}
		// The tap is reported as handled even when the pager did not move.
		return true;
	}
}
