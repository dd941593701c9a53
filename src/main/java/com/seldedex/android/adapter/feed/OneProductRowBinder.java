/*
 * Shows a feed item's first product as a preview image with its description, on top of the shared
 * row fields bound by FeedRowBinder. bindFeedItem relies on createHolder having made a
 * OneProductRowHolder when it casts the holder.
 */
package com.seldedex.android.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.feed.FeedItem;

import java.util.List;

/**
 * Extends {@link FeedRowBinder} to render a single {@link Product} with a
 * preview image.
 */
public class OneProductRowBinder extends FeedRowBinder
{
    @Override
    public int getLayoutId()
    {
        return R.layout.feed_post_one_product_row;
    }

    @Override
    public FeedRowHolder createHolder(FeedAdapterContext context, View row)
    {
        OneProductRowHolder returnValue = new OneProductRowHolder();

        initHolder(context, returnValue, row);

        returnValue.productImage = (ImageView) row.findViewById(R.id.feed_product);
        returnValue.productText = (TextView) row.findViewById(R.id.feed_product_text);

        return returnValue;
    }

    @Override
    public void bindFeedItem(FeedAdapterContext context, View row, FeedRowHolder baseHolder,
            FeedItem item)
    {
        super.bindFeedItem(context, row, baseHolder, item);
        List<Product> products = item.getProducts();

        // With a null or empty product list the image and description are not touched, so a
        // recycled row keeps what it showed before.
        if (products != null && products.size() > 0)
        {
            Product product = products.get(0);

            OneProductRowHolder holder = (OneProductRowHolder) baseHolder;

            // Resets the image view, then requests the product's medium image at preview size.
            ImageLoaderHelper.showDefaultBackground(holder.productImage);
            context.imageLoader.displayImage(product.getMediumImageUrl(),
                    holder.productImage, ImageSizeType.PRODUCT_PREVIEW);
            holder.productText.setText(product.getDescription());
        }
    }
}
