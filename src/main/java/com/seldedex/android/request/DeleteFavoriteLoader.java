/*
 * Event for a delete-favorite call; it keeps the originating DeleteFavoriteRequest in a
 * package-visible field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class DeleteFavoriteLoader extends TaskEvent<DeleteFavoriteRequest, DeleteFavoriteResponse> {

    final DeleteFavoriteRequest request;

    public DeleteFavoriteLoader(DeleteFavoriteRequest request) {
        this.request = request;
    }

}
