/*
 * Paged-load listener for show results. It reads the favorites response, takes its total as the
 * photo count when successful, and refreshes the show list. Errors refresh that list as failed.
 */
package com.seldedex.android.activity;

import com.seldedex.R;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;
import com.seldedex.android.request.SearchFavoritesResult;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.webservice.MidasErrorCode;

import java.lang.ref.WeakReference;

class SearchShowsLoadCallback implements PagedEndlessAdapterListener {
	/**
	 * A weak reference lets the activity be collected while a page is still loading; late
	 * callbacks then skip all work.
	 */
	private WeakReference<SearchActivity>	activityRef;

	SearchShowsLoadCallback(SearchActivity activity) {
		activityRef = new WeakReference<SearchActivity>(activity);
	}

	@Override
	public void onLoaded(ListResult result, boolean first) {
		SearchActivity activity = activityRef.get();
		if (activity != null) {	
			ServiceResponse ret = result.getResponse();

			// Responses that are not favorites results produce no update at all.
			if (ret != null && ret instanceof SearchFavoritesResult) {
				SearchFavoritesResult resp = (SearchFavoritesResult) ret;

				if (resp.getResponse()
						.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
					if (resp.getResponse()
							.getData()
							.getFavorites() != null) {
						// The photo count is set only for a success code with a non-null favorites
						// list.
						activity.getResultsCount()
								.setPhotoCount(
										resp.getResponse()
												.getData()
												.getTotalCount());
					}
				}
				// Reached on any favorites result, so a failed code still shows the list as
				// loaded.
				activity.showResults(R.id.show_list,
						activity.getResultsCount(), first, true);
			}
		}
	}

	@Override
	public void onError(Exception e, boolean first) {
		SearchActivity activity = activityRef.get();
		if (activity != null) {
			activity.showResults(R.id.show_list,
					activity.getResultsCount(), first, false);
		}
	}
}
