/*
 * Result type for AddTagToPostRequest; it keeps the originating request in a package-visible
 * field.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;

public class AddTagToPostTask extends Result<AddTagToPostRequest, AddTagToPostResponse> {

    final AddTagToPostRequest request;

    public AddTagToPostTask(AddTagToPostRequest request) {
        this.request = request;
    }

}
