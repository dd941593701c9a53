/*
 * Lets callers read products by position, together with their count.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.model.Product;

public interface ProductProvider
{
    public Product getProduct(int position);

    public int getCount();
}
