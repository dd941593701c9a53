/*
 * Handles the reply to a collection-info request. A successful reply is wrapped in an MCollection
 * and bound to the activity, a service error triggers another load with a higher retry count, and
 * after the retry limit or on a network failure a message is shown.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.GetCollectionInfoRequest;
import com.seldedex.android.request.GetCollectionInfoResponse;
import com.seldedex.android.webservice.MidasErrorCode;

class CollectionLoadCallback implements TaskListener<GetCollectionInfoRequest, GetCollectionInfoResponse> {
	final CollectionActivity activity;
	/**
	 * Number of earlier attempts; it is passed on, plus one, to loadCollectionInfo when this reply
	 * carries a service error.
	 */
	final int retryCount;

	CollectionLoadCallback(CollectionActivity activity, int retryCount) {
		this.activity = activity;
		this.retryCount = retryCount;
	}

	@Override
	public <E extends Result<GetCollectionInfoRequest, GetCollectionInfoResponse>> void onResult(E result) {
		if (result.getStatus() == Status.SUCCESS) {
			if (result.getData().getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
				MCollection collection = new MCollection(result.getData().getResponse().getData());
				activity.bindCollection(collection);
			} else if (this.retryCount < 5) {
				activity.loadCollectionInfo(this.retryCount + 1);
			} else {
				activity.showMessage(result.getData().getResponse().getErrorMessage());
			}
		} else {
			activity.showMessage(activity.getString(R.string.error_unknown_network));
		}
	}

	@Override
	public <E extends TaskEvent<GetCollectionInfoRequest, GetCollectionInfoResponse>> void onEvent(E event) {
	}
}
