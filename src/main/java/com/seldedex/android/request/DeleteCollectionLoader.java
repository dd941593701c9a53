/*
 * Event for a delete-collection call that holds a DeleteCollectionTask rather than a request in
 * its package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class DeleteCollectionLoader extends TaskEvent<DeleteCollectionTask, DeleteCollectionResponse> {

    final DeleteCollectionTask request;

    public DeleteCollectionLoader(DeleteCollectionTask request) {
        this.request = request;
    }

}
