/*
 * Result type for PostFavoriteRequest, created by its createResult and storing that request in a
 * final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class PostFavoriteTask extends Result<PostFavoriteRequest, PostFavoriteResponse> {
    public PostFavoriteTask(final PostFavoriteRequest r) {
        super();
        request = r;
    }

    final PostFavoriteRequest request;
}
