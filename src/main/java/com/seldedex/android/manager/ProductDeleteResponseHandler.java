/*
 * Handles the result of a delete-favorite request for one product in one collection. A completed
 * task whose server error code equals the success value posts a ProductDeletedEvent on the default
 * EventBus and then notifies the optional callback. A server error passes the server's message to
 * onError. A failed task passes a generic network error string. Each path checks the callback for
 * null before using it.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.DeleteFavoriteRequest;
import com.seldedex.android.request.DeleteFavoriteResponse;
import com.seldedex.android.webservice.MidasErrorCode;

import de.greenrobot.event.EventBus;

class ProductDeleteResponseHandler implements TaskListener<DeleteFavoriteRequest, DeleteFavoriteResponse> {
    final MCollection collection;
    final ProductDeleteCallback callback;
    final Product product;
    final FavoriteProductCache manager;

    ProductDeleteResponseHandler(FavoriteProductCache manager, Product product, MCollection collection, ProductDeleteCallback callback) {
        this.manager = manager;
        this.product = product;
        this.collection = collection;
        this.callback = callback;
    }

    /**
     * Progress events are ignored; only the final result is acted on.
     */
    @Override
    public void onEvent(TaskEvent taskEvent) {

    }

    @Override
    public <E extends Result<DeleteFavoriteRequest, DeleteFavoriteResponse>> void onResult(E result) {
        if (result.getStatus() == Status.SUCCESS) {
            DeleteFavoriteResponse resp = result.getData();

            if (resp.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                // The event goes out before the callback runs and carries the current user, read
                // through the cache's user manager, with the product and collection.
                EventBus.getDefault().post(new ProductDeletedEvent(manager.userManager.getCurrentUser(), product, collection));
                if (callback != null) {
                    // Only the third argument is filled, with the deleted product; the list and
                    // product arguments are null.
                    callback.onDeleted(null, null, product);
                }
            } else {
                if (callback != null) {
                    callback.onError(resp.getResponse().getErrorMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(MidasApp.getInstance().getString(R.string.error_unknown_network));
            }
        }
    }
}
