/*
 * Result type for DeleteFavoriteRequest; it keeps the originating request in a package-visible
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class DeleteFavoriteTask extends Result<DeleteFavoriteRequest, DeleteFavoriteResponse> {

    final DeleteFavoriteRequest request;

    public DeleteFavoriteTask(DeleteFavoriteRequest request) {
        this.request = request;
    }

}
