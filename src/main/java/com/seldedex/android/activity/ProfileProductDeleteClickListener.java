/*
 * Shows blocking progress, sends the chosen product to the fragment's product cache with a
 * ProfileProductDeleteCallback, and closes dialog type 1 at once.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;
import com.seldedex.android.model.Product;

/**
 * Deletes the product chosen in the type 1 dialog; ProfileProductDeleteCallback ends the progress.
 */
class ProfileProductDeleteClickListener implements View.OnClickListener {

    final ProductDialogCallback listener;
    final Product product;

    ProfileProductDeleteClickListener(ProductDialogCallback listener, Product product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onClick(View v) {

        listener.fragment.getHostActivity().showProgress(R.string.product_delete_progress, true);
        // The second argument is passed as null; the callback is given this listener so it can
        // reach both the product and the fragment.
        listener.fragment.productCache.loadFavoriteStatus(product, null,
                listener.fragment.getRequestManager(), new ProfileProductDeleteCallback(this));

        // The dialog closes immediately, and the progress stays until the callback dismisses it.
        listener.fragment.showDialog(false, 1);
    }
}
