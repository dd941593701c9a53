/*
 * Feeds every touch on a view to a gesture detector so gestures such as taps can be recognized.
 */
package com.seldedex.android.activity;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
	final SplashActivity activity;

	private final GestureDetectorCompat gestureDetector;

	GestureTouchListener(final SplashActivity activity,
			GestureDetectorCompat gestureDetector) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view still handles it itself.
		return false;
	}
}
