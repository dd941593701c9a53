package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;
import com.seldedex.android.model.Product;

/**
 * Deletes the product chosen in the type 1 dialog; ProductDeleteCallback2 ends the progress.
 */
class ProductDeleteClickListener2 implements View.OnClickListener {

    final ProductDialogCallback listener;
    final Product product;

    ProductDeleteClickListener2(ProductDialogCallback listener, Product product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onClick(View v) {

        listener.fragment.getHostActivity().showProgress(R.string.product_delete_progress, true);
        listener.fragment.productCache.loadFavoriteStatus(product, null,
                listener.fragment.getRequestManager(), new ProductDeleteCallback2(this));

        // The dialog closes right away, before the delete completes.
        listener.fragment.showDialog(false, 1);
    }
}
