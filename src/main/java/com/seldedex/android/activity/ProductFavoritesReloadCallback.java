/*
 * Reloads the products shown in the product screen's collection row. On server success the
 * favorites are converted, limited by the activity's columnCount, and stored in collectionProducts
 * before fillCollectionRow draws them; a non-success code changes nothing and shows nothing, while
 * transport failure shows the network error.
 */
package com.seldedex.android.activity;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;
import com.seldedex.android.request.UserFavoritesInCollectionResponse;
import com.seldedex.android.model.Product;
import com.seldedex.android.webservice.MidasErrorCode;

import java.util.ArrayList;

class ProductFavoritesReloadCallback implements TaskListener<UserFavoritesInCollectionRequest, UserFavoritesInCollectionResponse> {

    private final ProductActivity activity;

    ProductFavoritesReloadCallback(final ProductActivity a) {
        this.activity = a;
    }

    @Override
    public <E extends Result<UserFavoritesInCollectionRequest, UserFavoritesInCollectionResponse>> void onResult(E result) {
        if (result.getStatus() == Status.SUCCESS) {

            if (result.getData().getUserFavoritesInCollection().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                // Replaces collectionProducts outright; the favorite callbacks empty this list
                // when the product's collection changes.
                this.activity.collectionProducts = (ArrayList<Product>) Product
                        .fromFavoriteItemsLimit(this.activity.columnCount, result.getData().getUserFavoritesInCollection()
                                .getData().getFavorites());
                this.activity.fillCollectionRow();
            }
        } else {
            this.activity.showMessage(this.activity.getString(R.string.error_unknown_network));
        }
    }

    @Override
    public <E extends TaskEvent<UserFavoritesInCollectionRequest, UserFavoritesInCollectionResponse>> void onEvent(E event) {

    }
}
