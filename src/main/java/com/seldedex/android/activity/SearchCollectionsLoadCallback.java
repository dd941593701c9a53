/*
 * Paged-load listener for collection results. On each loaded page it updates the topic count from
 * a successful response and refreshes the collection list. On error it refreshes the list marked
 * as failed.
 */
package com.seldedex.android.activity;

import com.seldedex.R;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;
import com.seldedex.android.request.SearchCollectionsResult;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.webservice.MidasErrorCode;

import java.lang.ref.WeakReference;

class SearchCollectionsLoadCallback implements PagedEndlessAdapterListener {
	/**
	 * A weak reference, so a pending load does not keep the activity reachable; once the activity
	 * is collected, results are dropped.
	 */
	private WeakReference<SearchActivity>	activityRef;

	SearchCollectionsLoadCallback(SearchActivity activity) {
		activityRef = new WeakReference<SearchActivity>(activity);
	}

	@Override
	public void onLoaded(ListResult result, boolean first) {
		SearchActivity activity = activityRef.get();
		if (activity != null) {
			ServiceResponse ret = result.getResponse();

			// A response of any other type shows nothing.
			if (ret != null && ret instanceof SearchCollectionsResult) {
				SearchCollectionsResult resp = (SearchCollectionsResult) ret;

				if (resp.getResponse()
						.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
					if (resp.getResponse()
							.getData()
							.getCollections() != null) {
						// The count changes only for a success code with a collection list
						// present; otherwise the previous count stays.
						activity.getResultsCount()
								.setTopicCount(
										resp.getResponse()
												.getData()
												.getTotalCount());
					}
				}
				// The list is shown as loaded even when the error code is not success.
				activity.showResults(R.id.collection_list,
						activity.getResultsCount(), first, true);
			}
		}
	}

	@Override
	public void onError(Exception e, boolean first) {
		SearchActivity activity = activityRef.get();
		if (activity != null) {
			activity.showResults(R.id.collection_list,
					activity.getResultsCount(), first, false);
		}
	}
}
