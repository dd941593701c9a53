/*
 * Scrolls the alerts list back to its first row when a paged load finishes with reset set, and
 * ignores load errors.
 */
package com.seldedex.android.activity;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;

import java.lang.ref.WeakReference;

class AlertsResetListener implements PagedEndlessAdapterListener {

	/**
	 * Weak reference, so a pending load callback does not keep the activity alive; get() returns
	 * null once the activity has been collected.
	 */
	private WeakReference<AlertsActivity> activityRef;

	public AlertsResetListener(AlertsActivity activity) {
		activityRef = new WeakReference<AlertsActivity>(activity);
	}

	@Override
	public void onLoaded(ListResult result, boolean reset) {
		final AlertsActivity activity = activityRef.get();

		// The activity may already be gone when the load finishes, and then nothing happens.
		if (activity != null) {

			if (reset) {
				activity.listView.setSelection(0);
			}
		}
	}

	@Override
	public void onError(Exception exception, boolean reset) {
	}
}
