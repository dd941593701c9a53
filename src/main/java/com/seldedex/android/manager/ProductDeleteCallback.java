/*
 * Receives the outcome of a product deletion: affected products on success, or an error message.
 */
package com.seldedex.android.manager;

import com.seldedex.android.model.Product;

import java.util.List;

public interface ProductDeleteCallback {
    public void onDeleted(List<Product> feeds, Product product, Product replacement);
    public void onError(String error);
}
