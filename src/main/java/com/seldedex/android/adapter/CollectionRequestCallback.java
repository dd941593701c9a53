/*
 * Handles each UserCollectionsRequest result for a CollectionListAdapter. On success it hands the
 * page to the load listener, appends it, and re-sends the same request with the next cursor until
 * none comes back. A failed task, a non-success error code, or a page with no cursor each hide the
 * footer, which also lets a new createCollection call proceed.
 */
package com.seldedex.android.adapter;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.UserCollectionsRequest;
import com.seldedex.android.request.UserCollectionsResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetUserCollectionsResponseParameters;

import java.util.List;

class CollectionRequestCallback implements TaskListener<UserCollectionsRequest, UserCollectionsResponse>
{
    final CollectionListAdapter adapter;

    CollectionRequestCallback(CollectionListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public <E extends Result<UserCollectionsRequest, UserCollectionsResponse>> void onResult(E result)
    {
        if (result.getStatus() == Status.SUCCESS) {
	    final MidasGetUserCollectionsResponseParameters params = result.getData().getUserCollections();

	    if (params.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
	        final List<MCollection> collections = MCollection.fromItemDataArray(params.getData().getCollections());

	        // The listener sees the page before addCollections runs, so the adapter does not yet
	        // include it.
	        if (adapter.loadListener != null) {
	            adapter.loadListener.onCollectionsLoaded(collections, adapter);
	        }

	        adapter.addCollections(collections);

	        final String nextCursor = params.getData().getNextCursor();

	        if (nextCursor != null) {

	            // reuse request in case cursor indicates more records are available
	            final UserCollectionsRequest request = result.getTask();
	            // The cursor is carried in the request's namespace, so the reused request fetches
	            // the following page.
	            request.setNamespace(nextCursor);

	            adapter.requestSender.execute(result.getTask());
	        } else {
	            adapter.setShowFooter(false);
	        }
	    } else {
	        adapter.setShowFooter(false);
	    }
        } else {
            adapter.setShowFooter(false);
        }
    }

    /**
     * Task events other than the final result are ignored.
     */
    public <E extends TaskEvent<UserCollectionsRequest, UserCollectionsResponse>> void onEvent(E e)
    {
    }
}
