/*
 * Click handler for tag views in product rows. A tag of type 3 opens a product page for a new
 * Product that carries only the owning product's user and uses the tag's name as its item unique
 * id. Any other tag starts a show search by the tag's name. Clicks on views that are not TagView
 * are ignored.
 */
package com.seldedex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldedex.R;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.activity.SearchActivity;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.Tag;
import com.seldedex.android.ui.widget.TagView;

class TagClickListener implements OnClickListener {

    final ProductListAdapter adapter;

    TagClickListener(final ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void onClick(final View view) {
        if (view instanceof TagView) {
            TagView tagView = (TagView) view;
            Tag tag = tagView.getTag();
            if (tag.type == 3) {
                // Looks up the Product stored under R.id.product_tag for this tag view; if none is
                // found nothing happens.
                Product p = (Product) com.seldedex.android.adapter.feed.ProductShowRowBinder.findTagOwner(
                    tagView, R.id.product_tag, Product.class);
                if (p != null) {
                    p = new Product(null, 0, null, 0, 0, 0l, null, null, null, p.getUser(), null, null);
                    p.setItemUniqueId(tag.getName());
                    ProductActivity.start(adapter.context, p);
                }

            } else {
                SearchActivity.launchShowSearch(adapter.context, tag.getName());
            }
        }
    }

}
