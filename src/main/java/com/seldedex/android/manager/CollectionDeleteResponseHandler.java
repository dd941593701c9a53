/*
 * Handles the server's answer to a delete started by CollectionManager.deleteCollection. On
 * success it drops the collection from the manager's cache by id and gives the caller the
 * remaining list with this collection as deleted. It then posts CollectionDeletedEvent. Any
 * failure goes to onError and leaves the cache untouched.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.CollectionDeletedEvent;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.DeleteCollectionResponse;
import com.seldedex.android.request.DeleteCollectionTask;
import com.seldedex.android.webservice.MidasDeleteCollectionResponseParameters;
import com.seldedex.android.webservice.MidasErrorCode;

import de.greenrobot.event.EventBus;

/**
 * Drops a deleted collection from the manager's list, tells the caller and posts
 * CollectionDeletedEvent.
 */
class CollectionDeleteResponseHandler implements TaskListener<DeleteCollectionTask, DeleteCollectionResponse> {

    final CollectionManager manager;
    final CollectionCallback callback;
    /**
     * The collection the caller asked to delete; it is kept here because the response is not read
     * for it.
     */
    final MCollection collection;

    CollectionDeleteResponseHandler(CollectionManager manager, CollectionCallback callback, MCollection collection) {
        this.manager = manager;
        this.callback = callback;
        this.collection = collection;
    }

    @Override
    public <P extends Result<DeleteCollectionTask, DeleteCollectionResponse>> void onResult(P data) {
        MidasDeleteCollectionResponseParameters response = data.getData() != null ? data.getData().getResponse() : null;
        // Success needs only a successful call and a SUCCESS error code; response data is not
        // required.
        if (data.getStatus() == Status.SUCCESS && response != null
                && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
            manager.removed(collection);
            callback.onResult(manager.list(), null, collection);
            EventBus.getDefault().post(new CollectionDeletedEvent(collection));
        } else {
            // The service's message is used when there is a response, otherwise a generic network
            // error string.
            callback.onError(response != null ? response.getErrorMessage()
                    : MidasApp.getInstance().getString(R.string.error_unknown_network));
        }
    }

    @Override
    public void onEvent(TaskEvent e) { }
}
