/*
 * Event for PostCommentRequest, returned by its getEvent and holding that request in a final
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.TaskEvent;

public class PostCommentTaskFactory extends TaskEvent<PostCommentRequest, PostCommentResponse> {
    final PostCommentRequest request;

    public PostCommentTaskFactory(final PostCommentRequest r) {
        request = r;
    }
}
