/*
 * Refreshes the product screen from a favorite-by-unique-id load. A failed transport is ignored,
 * while null parameters or a non-success code show a long toast and close the screen. On success
 * the product is updated, and only a true result from that update leads to recomputing the size,
 * setting the reload flags, possibly clearing the collection cache, refreshing and opening a
 * requested share.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.request.FavoriteByUniqueIdLoader;
import com.seldedex.android.request.FavoriteByUniqueIdResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetFavoriteByUniqueIdResponseParameters;

class ProductFavoriteByUniqueIdCallback implements TaskListener<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse> {

    private final ProductActivity activity;

    ProductFavoriteByUniqueIdCallback(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse>> void onResult(E result) {
        if (result.getStatus() != Status.SUCCESS) {
            return;
        }

        MidasGetFavoriteByUniqueIdResponseParameters mgfbuirp = result
                .getData().getResponse();
        boolean errorState = false;

        if (mgfbuirp == null) {
            errorState = true;
        } else {
            if (mgfbuirp.getErrorCode() != MidasErrorCode.SUCCESS.getValue()) {
                errorState = true;
            }
        }

        if (errorState) {
            this.activity.showLongToast(mgfbuirp == null ? "未提示的错误" : mgfbuirp.getErrorMessage());
            this.activity.finish();

        } else {

            // Ids of the current collection before and after the update; 0 stands for no
            // collection.
            long oldId;
            long newId;

            if (this.activity.getCurrentCollection() == null) {
                oldId = 0;
            } else {
                oldId = this.activity.getCurrentCollection().getId();
            }

            // A false return from updateFromFavorite skips all the following steps.
            if (this.activity.product.updateFromFavorite(mgfbuirp.getData())) {
                this.activity.size = ProductActivity.Size.fromProduct(this.activity.product);
                this.activity.reloadedFlag = true;
                // Fresh server data: the save and share buttons and the poster credits now apply.
                this.activity.reloaded = true;

                if (this.activity.getCurrentCollection() == null) {
                    newId = 0;
                } else {
                    newId = this.activity.getCurrentCollection().getId();
                }

                // Example: old 4 and new 4 keep collectionProducts; old 4 and new 6, or either
                // being 0, empty it and set collectionLoaded to false.
                if (oldId == 0 || newId == 0 || oldId != newId) {
                    // collection unknown or changed: clear the cached collection products
                    this.activity.collectionProducts.clear();
                    this.activity.collectionLoaded = false;
                }

                // Refreshes with true, and unlike the by-id callback leaves the tag view state
                // untouched.
                this.activity.refresh(true);

                this.activity.openShareIfRequested();
            }
        }
    }

    @Override
    public <E extends TaskEvent<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse>> void onEvent(E event) {

    }
}
