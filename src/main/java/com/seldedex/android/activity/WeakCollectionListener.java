/*
 * Forwards paged-list callbacks to a CollectionActivity held only through a WeakReference, so the
 * listener does not keep the activity alive, and each callback first checks the activity is still
 * there. On an error the exception message is shown as a long toast and the activity finishes; if
 * the activity is gone, the error is dropped.
 */
package com.seldedex.android.activity;

import java.lang.ref.WeakReference;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;

class WeakCollectionListener implements PagedEndlessAdapterListener {
	private WeakReference<CollectionActivity> activityRef;

	public WeakCollectionListener(CollectionActivity activity) {
		this.activityRef = new WeakReference<CollectionActivity>(activity);
	}

	@Override
	public void onLoaded(ListResult listResult, boolean isAppendAction) {
		CollectionActivity activity = this.activityRef.get();
		if (activity != null && !activity.isActivityDestroyed()) {
		}
	}

	@Override
	public void onError(Exception ex, boolean isAppendAction) {
		CollectionActivity activity = this.activityRef.get();
		if (activity != null) {
			activity.showLongToast(ex.getMessage());
			activity.finish();
		}
	}
}
