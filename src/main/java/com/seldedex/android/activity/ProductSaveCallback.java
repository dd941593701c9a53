/*
 * Completes saving a product into a collection. The product and collection given at construction
 * are used only for the posted ProductSavedEvent, while the collected flag and save button belong
 * to the activity's current product. Server success or code 209010 marks it collected, updates the
 * button and posts the event; other codes show the server message and transport failure shows the
 * network error.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.activity.BaseActivity;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.SaveFavoriteRequest;
import com.seldedex.android.request.SaveFavoriteResult;
import com.seldedex.android.event.ProductSavedEvent;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.Product;
import com.seldedex.android.webservice.MidasErrorCode;

class ProductSaveCallback implements TaskListener<SaveFavoriteRequest, SaveFavoriteResult> {

    private final ProductActivity outer;
    private final Product product;
    private final MCollection collection;

    ProductSaveCallback(final ProductActivity a, final Product p, final MCollection c) {
        this.outer = a;
        this.product = p;
        this.collection = c;
    }

    @Override
    public <E extends Result<SaveFavoriteRequest, SaveFavoriteResult>> void onResult(E result) {
        if (result.getStatus() == Status.SUCCESS) {

            final int code = result.getData().getResponse().getErrorCode();
            if (code == MidasErrorCode.SUCCESS.getValue() || code == 209010) {
                // Acts on outer.product, which need not be the same object as the product field
                // carried by the event.
                this.outer.product.setCollected(true);
                this.outer.updateSaveButton(true);
                BaseActivity.getDefaultEventBus().post(new ProductSavedEvent(product, collection));
            } else {
                this.outer.showMessage(result.getData().getResponse()
                        .getErrorMessage());
            }
        } else {
            this.outer.showMessage(this.outer.getString(R.string.error_unknown_network));
        }
    }

    @Override
    public <E extends TaskEvent<SaveFavoriteRequest, SaveFavoriteResult>> void onEvent(E event) {

    }
}
