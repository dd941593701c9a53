/*
 * Result type for PostCommentRequest, holding the originating request in a final field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class PostCommentTask extends Result<PostCommentRequest, PostCommentResponse> {
    public PostCommentTask(final PostCommentRequest r) {
        super();
        request = r;
    }

    final PostCommentRequest request;
}
