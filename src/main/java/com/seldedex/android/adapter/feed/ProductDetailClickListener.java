/*
 * Opens the detail screen for the Product tagged on the clicked view or one of its ancestors.
 */
package com.seldedex.android.adapter.feed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.seldedex.R;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.model.Product;

class ProductDetailClickListener implements OnClickListener
{
    final ProductShowRowBinder owner;
    
    ProductDetailClickListener(ProductShowRowBinder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Object obj = ProductShowRowBinder.findTagOwner(v, R.id.product_tag, Product.class);
        
        // The detail button, being a Button, always opens it, while a click on a view that is not
        // a Button, such as the tagged image container, opens it only when the product is not a
        // user show.
        if (obj instanceof Product && (v instanceof Button
                || !((Product) obj).isUserShow()))
        {
            ProductActivity.start(v.getContext(), (Product) obj);
        }
    }
}
