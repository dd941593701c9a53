/*
 * Finishes the product deletion started by ProfileProductDeleteClickListener, reaching
 * ProfileFragment through that listener's own listener.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.ProductDeleteCallback;
import com.seldedex.android.model.Product;

import java.util.List;

class ProfileProductDeleteCallback implements ProductDeleteCallback {

    final ProfileProductDeleteClickListener listener;

    ProfileProductDeleteCallback(ProfileProductDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError (String message) {

        // Progress ends on every error; a null message only skips the notice.
        listener.listener.fragment.getHostActivity().dismissProgress();

        if (message != null) {

            listener.listener.fragment.showMessage(message);
        }
    }

    @Override
    public void onDeleted (List<Product> productList, Product product,
                           Product deletedProduct) {

        listener.listener.fragment.getHostActivity().dismissProgress();
        // Removes the product held by the click listener rather than any product passed to this
        // method.
        listener.listener.fragment.productAdapter.removeProduct(listener.product);
    }
}
