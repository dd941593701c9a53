/*
 * Lays products out in two grid rows and, for follow-user items, also shows the followed user's
 * avatar and rank. The product thumbnails themselves are filled by the base bindFeedItem through
 * the rows registered in createHolder.
 */
package com.seldedex.android.adapter.feed;

import android.view.View;

import com.seldedex.R;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.model.feed.FeedType;

/**
 * Extends {@link FeedRowBinder} to render one or more products in a grid
 * of two rows.
 */
public class FeedWithProductsRowBinder extends FeedRowBinder
{
    @Override
    public int getLayoutId()
    {
        return R.layout.feed_with_products_row;
    }

    @Override
    public FeedRowHolder createHolder(FeedAdapterContext context, View row)
    {
        // The base holder is built first because addRow reads holder.columns, which initHolder
        // sets.
        FeedRowHolder holder = super.createHolder(context, row);

        addRow(row, holder, R.id.feed_product_first_row, holder.columns);
        addRow(row, holder, R.id.feed_product_second_row, holder.columns);

        return holder;
    }

    @Override
    public void bindFeedItem(FeedAdapterContext context, View row, FeedRowHolder holder,
            FeedItem item)
    {
        super.bindFeedItem(context, row, holder, item);

        // The base bind has just hidden the secondary avatar and rank; only a FollowUser item
        // shows them again, filled from getFollowedUser.
        if (FeedType.FollowUser == item.getType())
        {
            item.bindAvatar(context, holder.secondaryAvatar, item.getFollowedUser());

            holder.secondaryRank.setRank(item.getFollowedUser().getVip());
            
            holder.secondaryAvatar.setVisibility(View.VISIBLE);
            holder.secondaryRank.setVisibility(View.VISIBLE);
            
        } else
        {
            holder.secondaryAvatar.setVisibility(View.GONE);
            holder.secondaryRank.setVisibility(View.GONE);
        }
    }
}
