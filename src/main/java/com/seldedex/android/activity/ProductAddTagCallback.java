/*
 * Applies the answer to an add-tag-to-post request to the product screen. On transport success the
 * response parameters are checked: null parameters or a non-success code show a message, otherwise
 * the product is refreshed from the returned data and a ProductUpdatedEvent is posted on the
 * default bus so other subscribers see the change. Transport failure shows the generic network
 * error.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.activity.BaseActivity;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.AddTagToPostRequest;
import com.seldedex.android.request.AddTagToPostResponse;
import com.seldedex.android.event.ProductUpdatedEvent;
import com.seldedex.android.model.Product;
import com.seldedex.android.webservice.MidasAddTagToPostResponseParameters;
import com.seldedex.android.webservice.MidasErrorCode;

class ProductAddTagCallback implements TaskListener<AddTagToPostRequest, AddTagToPostResponse> {

    private final ProductActivity activity;

    ProductAddTagCallback(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<AddTagToPostRequest, AddTagToPostResponse>> void onResult(E result) {
        if (result.getStatus() == Status.SUCCESS) {
            final MidasAddTagToPostResponseParameters response = result.getData().getAddTagToPostResult();
            // errorState merges the two failure cases, null parameters and a non-success code,
            // into one branch.
            boolean errorState = false;

            if (response == null) {
                errorState = true;
            } else {
                if (response.getErrorCode() != MidasErrorCode.SUCCESS.getValue()) {
                    errorState = true;
                }
            }

            if (errorState) {
                // Null parameters carry no message of their own, so a fixed fallback text is shown
                // for them.
                this.activity.showMessage(response == null ? "未提示的错误" : response.getErrorMessage());
            } else {
                // The product is updated before the event is posted, so subscribers receive the
                // already updated product.
                this.activity.product.updateFromFavorite(response.getData());
                // The event posted on the bus from getDefaultEventBus carries the activity's product
                // with true.
                BaseActivity.getDefaultEventBus().post(new ProductUpdatedEvent(this.activity.product, true));
            }
        } else {
            this.activity.showMessage(this.activity.getString(R.string.error_unknown_network));
        }
    }

    @Override
    public <E extends TaskEvent<AddTagToPostRequest, AddTagToPostResponse>> void onEvent(E event) {

    }
}
