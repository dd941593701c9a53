/*
 * Handles the reply to a collection-counts request for a CollectionActivity. On success it stores
 * the followed-by-user count on the activity's collection, marks the counts as fetched and
 * refreshes the followers display; a service error code or a failed task shows a message instead.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.GetCollectionsCountsRequest;
import com.seldedex.android.request.GetCollectionsCountsResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetCollectionsCountsResponseParameters;

class CollectionCountsCallback implements TaskListener<GetCollectionsCountsRequest, GetCollectionsCountsResponse> {
	final CollectionActivity activity;

	CollectionCountsCallback(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public <E extends Result<GetCollectionsCountsRequest, GetCollectionsCountsResponse>> void onResult(E result) {
		// Failure is checked at two levels: the task status covers the network call, then the
		// service's error code inside the response body covers a rejected request.
		if (result.getStatus() == Status.SUCCESS) {
			if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
				MidasGetCollectionsCountsResponseParameters.Data data = result.getData().getResponse().getData();
				activity.collection.setItemCount(data.getFollowedByUserCount());
				activity.setCountsFetched(true);
				activity.updateFollowersCount(false);
			} else {
				activity.showMessage(result.getData().getResponse().getErrorMessage());
			}
		} else {
			activity.showMessage(activity.getString(R.string.error_unknown_network));
		}
	}

	@Override
	public <E extends TaskEvent<GetCollectionsCountsRequest, GetCollectionsCountsResponse>> void onEvent(E event) {
	}
}
