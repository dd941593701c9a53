/*
 * Attached to the comment button: opens the Product tagged on the clicked view or one of its
 * ancestors with ProductActivity.startForProduct, and ignores clicks where no Product tag is
 * found.
 */
package com.seldedex.android.adapter.feed;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldedex.R;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.model.Product;

class ProductOpenClickListener implements OnClickListener
{
    final ProductShowRowBinder owner;
    
    ProductOpenClickListener(ProductShowRowBinder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Object obj = ProductShowRowBinder.findTagOwner(v, R.id.product_tag, Product.class);

        if (obj instanceof Product)
        {
            ProductActivity.startForProduct(v.getContext(), (Product) obj);
        }
    }
}
