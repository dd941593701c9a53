/*
 * Reports a paged list load error by toasting the exception message and closing the choose-product
 * screen; successful loads are ignored.
 */
package com.seldedex.android.activity;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;

import java.lang.ref.WeakReference;

class WeakErrorCallback implements PagedEndlessAdapterListener  {
	/**
	 * The weak reference lets the activity be collected while a load is pending; if it is gone,
	 * the error is dropped.
	 */
	private WeakReference<ChooseProductActivity> activityRef;

	public WeakErrorCallback(ChooseProductActivity activity){
		activityRef = new WeakReference<ChooseProductActivity>(activity);
	}

	@Override
	public void onLoaded(final ListResult result, final boolean allLoaded) {/* EMPTY */}

	@Override
	public void onError(final Exception ex, final boolean allLoaded) {
        ChooseProductActivity activity = activityRef.get();
		if (activity != null) {
			activity.showLongToast(ex.getMessage());
			activity.finish();
		}
	}
}
