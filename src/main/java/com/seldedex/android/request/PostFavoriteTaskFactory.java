/*
 * Event for PostFavoriteRequest, built by its getEvent and keeping that request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class PostFavoriteTaskFactory extends TaskEvent<PostFavoriteRequest, PostFavoriteResponse> {
    final PostFavoriteRequest request;

    public PostFavoriteTaskFactory(final PostFavoriteRequest r) {
        request = r;
    }
}
