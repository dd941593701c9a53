/*
 * Posts a comment on the current product when the search key is used in the comment field. It
 * builds a PostCommentRequest from the signed-in user and the product, attaches a
 * ProductCommentCallback carrying the field and text, and runs it through the activity's request
 * manager. It then hides the keyboard and shows a progress message until the callback dismisses
 * it.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import org.apache.commons.lang3.StringUtils;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.R;
import com.seldedex.android.request.PostCommentRequest;
import com.seldedex.android.model.MidasUser;

class ProductCommentEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Package-visible so ProductCommentCallback can reach the activity.
     */
    final ProductActivity activity;

    ProductCommentEditorActionListener(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (AndroidUtils.isImeSearchKey(actionId, event)) {
            final String text = StringUtils.trim(v.getText().toString());

            // A comment is posted only when the trimmed text is not blank; otherwise
            // the listener returns false and the event falls through.
            if (StringUtils.isNotBlank(text)) {
                final RequestManager requestManager = this.activity.getRequestManager();
                final MidasUser user = this.activity.getMainUserManager().getCurrentUser();

                final PostCommentRequest request = new PostCommentRequest(user.getProfileUrl(), user.getTimestamp(),
                        user.getId(), activity.product.getProviderId(), activity.product.getIdText(), activity.product.getUser().getId(),
                        activity.product.getUser().getTimestamp(), 0, text);
                request.addListener(new ProductCommentCallback(this, v, text));
                requestManager.execute(request);

                AndroidUtils.hideKeyboard(v);
                // A comment count above zero picks post_comment_wait_2, zero picks
                // post_comment_wait_1.
                this.activity.showProgress(this.activity.commentAdapter.getCount() > 0 ? R.string.post_comment_wait_2 : R.string.post_comment_wait_1, true);
                return true;
            }
        }

        return false;
    }
}
