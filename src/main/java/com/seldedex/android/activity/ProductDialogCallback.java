/*
 * When a product is picked, opens dialog type 1 and points its red button at a delete listener for
 * that product.
 */
package com.seldedex.android.activity;

import com.seldedex.R;
import com.seldedex.android.adapter.ProductSelectListener;
import com.seldedex.android.model.Product;

class ProductDialogCallback implements ProductSelectListener {

    final ProfileFragment fragment;

    ProductDialogCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelected(Product product) {

        fragment.showDialog(true, 1);
        // The red button's listener is replaced on each selection, so it always acts on the most
        // recently chosen product.
        fragment.getView().findViewById(R.id.btn_dialog_red).setOnClickListener(new ProfileProductDeleteClickListener(this, product));
    }
}
