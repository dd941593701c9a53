/*
 * Fills the related-products rows of the product screen. A failed transport is ignored silently,
 * null parameters or a non-success code show the message as a long toast and close the screen, and
 * success marks related items as loaded and hands the converted favorites to fillRelatedRows.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.request.RelatedFavoritesLoader;
import com.seldedex.android.request.RelatedFavoritesResponse;
import com.seldedex.android.model.Product;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetFavoritesRelatedByIdResponseParameters;

import java.util.List;

class ProductFavoritesRelatedCallback implements
        TaskListener<RelatedFavoritesLoader, RelatedFavoritesResponse> {

    private final ProductActivity activity;

    ProductFavoritesRelatedCallback(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<RelatedFavoritesLoader, RelatedFavoritesResponse>> void onResult(E result) {
        if (result.getStatus() != Status.SUCCESS) {
            return;
        }

        MidasGetFavoritesRelatedByIdResponseParameters mgfbirp = result.getData().getResponse();
        boolean errorState = false;

        if (mgfbirp == null) {
            errorState = true;
        } else {
            if (mgfbirp.getErrorCode() != MidasErrorCode.SUCCESS.getValue()) {
                errorState = true;
            }
        }

        if (errorState) {
            // An error here closes the whole product screen, not only the related section.
            this.activity.showLongToast(mgfbirp == null ? "未提示的错误" : mgfbirp.getErrorMessage());
            this.activity.finish();

        } else {
            this.activity.relatedLoaded = true;

            // The raw favorite items are turned into Product objects before the rows are built
            // from them.
            final List<Product> products = Product
                    .fromFavoriteItems(mgfbirp.getData().getFavorites());

            this.activity.fillRelatedRows(products);
        }
    }

    @Override
    public <E extends TaskEvent<RelatedFavoritesLoader, RelatedFavoritesResponse>> void onEvent(E event) {

    }
}
