package com.seldedex.android.activity;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the tutorial pager. Moving on is done by taps (TapToNextPageListener) and the
 * last page's dismiss button, so nothing more happens on a page change.
 */
class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SplashActivity activity;

	TutorialPageChangeListener(final SplashActivity activity) {
		this.activity = activity;
	}
}
