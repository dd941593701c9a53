/*
 * Share-button listener: finds the Product tagged on the clicked view or one of its ancestors and
 * hands it to the owning binder's actionHandler; clicks with no tagged Product do nothing.
 */
package com.seldedex.android.adapter.feed;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldedex.R;
import com.seldedex.android.model.Product;

class ProductActionClickListener implements OnClickListener
{
    final ProductShowRowBinder owner;

    ProductActionClickListener(ProductShowRowBinder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Object obj = ProductShowRowBinder.findTagOwner(v, R.id.product_tag, Product.class);
        if (obj instanceof Product)
        {
            owner.actionHandler.onResult(obj);
        }
    }
}
