package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

/**
 * Event that keeps the delete-collection request it was created for.
 */
public class DeleteCollectionLoader extends TaskEvent<DeleteCollectionRequest, DeleteCollectionResponse> {

    final DeleteCollectionRequest request;

    public DeleteCollectionLoader(DeleteCollectionRequest request) {
        this.request = request;
    }

}
