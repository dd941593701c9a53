/*
 * Handles clicks on tag views. Tags of type 3 open a product page keyed by the tag's name, and
 * every other tag starts a search for that name.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.model.Product;
import com.seldedex.android.model.Tag;
import com.seldedex.android.ui.widget.TagView;

class ProductTagClickListener implements View.OnClickListener
{
	final ProductActivity	activity;

	ProductTagClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks on views other than tag views are ignored.
		if (v instanceof TagView)
		{
			TagView tagView = (TagView) v;

			Tag tag = tagView.getTag();

			if (tag.type == 3)
			{
				// This product is mostly empty: it carries only the current product's user, and
				// its unique item id is set to the tag name below.
				Product product = new Product(null, 0, null, 0, 0, 0L, null,null,null, activity.product.getUser(),null,null);
				product.setItemUniqueId(tag.getName());
				ProductActivity.start(tagView.getContext(), product);				
			}else
			{
				SearchActivity.launchShowSearch(tagView.getContext(),tag.getName());
			}
		}
	}
}
