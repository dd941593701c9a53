/*
 * Handles the server's answer to the load that CollectionManager.loadCollections sends. A
 * successful answer replaces the manager's cached list, and the caller receives manager.list()
 * with no added or deleted collection. Any other answer reaches onError.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.UserCollectionsRequest;
import com.seldedex.android.request.UserCollectionsResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetUserCollectionsResponseParameters;

/**
 * Keeps the loaded collections on the manager and hands them to the caller's callback.
 */
class CollectionsLoadCallback implements TaskListener<UserCollectionsRequest, UserCollectionsResponse> {

    final CollectionManager manager;
    final CollectionCallback callback;

    CollectionsLoadCallback(CollectionManager manager, CollectionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public <P extends Result<UserCollectionsRequest, UserCollectionsResponse>> void onResult(P data) {
        // A result with no data gives a null response, which is treated as a failure.
        MidasGetUserCollectionsResponseParameters response = data.getData() != null ? data.getData().getUserCollections() : null;
        if (data.getStatus() == Status.SUCCESS && response != null
                && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
            // A success with no data sets the cache back to null. The caller then gets an empty
            // list, and the next load that is not forced asks the server again.
            manager.collections = response.getData() != null
                    ? MCollection.fromItemDataArray(response.getData().getCollections()) : null;
            callback.onResult(manager.list(), null, null);
        } else {
            // A failed load leaves any earlier cache in place. The service's message is used if it
            // answered, else a generic network error string.
            callback.onError(response != null ? response.getErrorMessage()
                    : MidasApp.getInstance().getString(R.string.error_unknown_network));
        }
    }

    @Override
    public void onEvent(TaskEvent e) { }
}
