/*
 * Finishes posting a comment from the product screen. One instance is made per request with the
 * listener that sent it, the input view and the posted text. The progress shown at send time is
 * dismissed first on every result; then server success clears the input and appends a local
 * comment, and anything else shows the server or network error.
 */
package com.seldedex.android.activity;

import android.widget.TextView;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.PostCommentRequest;
import com.seldedex.android.request.PostCommentResponse;
import com.seldedex.android.model.MComment;
import com.seldedex.android.webservice.MidasErrorCode;

import java.util.Date;

class ProductCommentCallback implements TaskListener<PostCommentRequest, PostCommentResponse> {

    /**
     * Reaches the activity through the sending listener's package-visible activity field.
     */
    private final ProductCommentEditorActionListener outer;
    private final TextView textView;
    /**
     * The trimmed text that was sent, reused for the local comment instead of reading the view
     * again.
     */
    private final String text;

    ProductCommentCallback(final ProductCommentEditorActionListener o, final TextView tv, final String s) {
        this.outer = o;
        this.textView = tv;
        this.text = s;
    }

    @Override
    public <E extends Result<PostCommentRequest, PostCommentResponse>> void onResult(E result) {
        this.outer.activity.dismissProgress();

        if (result.getStatus() == Status.SUCCESS) {
            if (result.getData().getParameters().getErrorCode() == MidasErrorCode.SUCCESS
                    .getValue()) {
                // The field is cleared only on success, so after an error the text stays for
                // another try.
                this.textView.setText("");
                // The local id is "LOCAL" followed by the current time in milliseconds, with the
                // current date and signed-in user as author.
                this.outer.activity.commentAdapter.addComment(new MComment(this.text, "LOCAL" + System.currentTimeMillis(),
                        new Date(), this.outer.activity.getMainUserManager().getCurrentUser()));
            } else {
                this.outer.activity.showMessage(result.getData().getParameters().getErrorMessage());
            }
        } else {
            this.outer.activity.showMessage(this.outer.activity.getString(R.string.error_unknown_network));
        }
    }

    @Override
    public <E extends TaskEvent<PostCommentRequest, PostCommentResponse>> void onEvent(E event) {

    }
}
