/*
 * Handles the server's answer to a create started by CollectionManager.create. On success it
 * builds an MCollection from the response data and appends it to the manager's cache. It then
 * gives the caller the updated list with the new collection as added, and posts
 * CollectionCreatedEvent carrying fromSave. Any failure goes to the caller's onError instead, and
 * the cache is left as it was.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.CollectionCreatedEvent;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.CreateCollectionResult;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.webservice.MidasCreateCollectionResponseParameters;
import com.seldedex.android.webservice.MidasErrorCode;

import de.greenrobot.event.EventBus;

/**
 * Adds a created collection to the manager's list, tells the caller and posts
 * CollectionCreatedEvent.
 */
class CollectionCreateCallback implements TaskListener<CreateCollectionTask, CreateCollectionResult> {

    final CollectionManager manager;
    final CollectionCallback callback;
    final boolean fromSave;

    CollectionCreateCallback(CollectionManager manager, CollectionCallback callback, boolean fromSave) {
        this.manager = manager;
        this.callback = callback;
        this.fromSave = fromSave;
    }

    @Override
    public <P extends Result<CreateCollectionTask, CreateCollectionResult>> void onResult(P data) {
        // A result with no data yields a null response, and the check below then sends it down the
        // error branch.
        MidasCreateCollectionResponseParameters response = data.getData() != null ? data.getData().getResponse() : null;
        if (data.getStatus() == Status.SUCCESS && response != null && response.getData() != null
                && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
            MCollection created = new MCollection(response.getData());
            // The cache is updated first so that manager.list() already holds the new collection.
            // If nothing was loaded yet, added does nothing, and the caller gets a fresh empty
            // list plus the created collection.
            manager.added(created);
            callback.onResult(manager.list(), created, null);
            EventBus.getDefault().post(new CollectionCreatedEvent(created, fromSave));
        } else {
            // When the service answered, its own error message is passed on, even if that message
            // is null. With no response, a generic network error string is used.
            callback.onError(response != null ? response.getErrorMessage()
                    : MidasApp.getInstance().getString(R.string.error_unknown_network));
        }
    }

    @Override
    public void onEvent(TaskEvent e) { }
}
