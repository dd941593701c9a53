/*
 * ResultCallback that shares the tapped product through the adapter's context. It acts only when
 * the result is a Product and that context is a BaseActivity, and ignores every other case.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.ResultCallback;

class ProductTapListener implements ResultCallback {

    final ProductListAdapter adapter;

    ProductTapListener(final ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void onResult(final Object result) {
        if ((result instanceof Product) && (adapter.context instanceof BaseActivity)) {
            ((BaseActivity) adapter.context).shareProduct((Product) result);
        }
    }

}
