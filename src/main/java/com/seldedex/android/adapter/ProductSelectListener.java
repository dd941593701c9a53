/*
 * Callback that receives a single selected product; ProductGridAdapter hands it to its long-click
 * listener.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.model.Product;

public interface ProductSelectListener {

    public void onProductSelected(final Product product);

}
