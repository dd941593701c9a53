/*
 * Base class for feed row binders: a subclass names its layout, createHolder looks up the row's
 * views once and caches them in a FeedRowHolder stored as the row's tag, and bindFeedItem fills
 * those views from a FeedItem each time the row shows an item. Subclasses that extend these steps
 * call initHolder or super.createHolder first, so the shared fields and column count exist, and
 * call super.bindFeedItem before adding their own views. Product thumbnails are spread across the
 * grid rows registered through addRow.
 */
package com.seldedex.android.adapter.feed;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.ui.widget.AutoScaleGridRow;
import com.seldedex.android.ui.widget.UserRankView;
import com.seldedex.android.util.ColorUtil;

import java.util.List;

public abstract class FeedRowBinder
{
    public abstract int getLayoutId();
    
    int getGridColumns(Context context)
    {
        return ColorUtil.getGridColumnCount(context);
    }

    public FeedRowHolder createHolder(FeedAdapterContext context, View row)
    {
        FeedRowHolder returnValue = new FeedRowHolder();
        initHolder(context, returnValue, row);
        return returnValue;
    }

    final void addRow(View row, FeedRowHolder holder, int rowId, int columns)
    {
        // A layout without the given row id is skipped, so a binder can register row ids its
        // layout does not have.
        AutoScaleGridRow rowLayout = (AutoScaleGridRow) row.findViewById(rowId);
        if (rowLayout != null)
        {
            holder.productRows.add(rowLayout);
            rowLayout.setColumnCount(columns);
        }
    }

    /**
     * An item without an actor hides the row, and none of the steps below run.
     */
    public void bindFeedItem(FeedAdapterContext context, View row, FeedRowHolder holder,
            FeedItem item)
    {
        if (item.getActor() == null)
        {
            row.setVisibility(View.GONE);
            return;
        }
        // A recycled row may have been hidden by an earlier item without an actor, so visibility
        // is restored here.
        row.setVisibility(View.VISIBLE);

        // The item receives twice the column count, e.g. 6 for a 3-column grid.
        holder.text.setText(item.getText(context, holder.columns * 2));

        item.bindActor(context, holder.avatar);

        holder.rank.setRank(item.getActor().getVip());
        
        holder.timestamp.setText(AndroidUtils.formatTimeAgo(item.getCreatedTime()));

        if (item.hasProducts())
        {
            bindProductRows(context, item, holder, true);
        }

        item.onItemClick(context, row);

        // Secondary avatar and rank are always hidden here; a subclass that needs them shows them
        // again after calling this method.
        holder.secondaryAvatar.setVisibility(View.GONE);
        holder.secondaryRank.setVisibility(View.GONE);
    }

    final void initHolder(FeedAdapterContext context, FeedRowHolder holder, View row)
    {
        holder.text = (TextView) row.findViewById(R.id.feed_text);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.text.setFocusable(false);

        ImageView avatar = (ImageView) row.findViewById(R.id.image);
        // Layouts use either R.id.image or R.id.user_image for the avatar and the first one found
        // wins; the timestamp below uses the same fallback between R.id.when and R.id.timestamp.
        holder.avatar = avatar == null ? (ImageView) row.findViewById(R.id.user_image) : avatar;

        holder.secondaryAvatar = (ImageView) row.findViewById(R.id.user_image2);
        holder.rank = (UserRankView) row.findViewById(R.id.imageRank);
        holder.secondaryRank = (UserRankView) row.findViewById(R.id.imageRank2);

        // Must be set here, before addRow or bindProductRows run, since both read holder.columns.
        holder.columns = getGridColumns(context.context);
        
        TextView textView = (TextView)row.findViewById(R.id.when);
        holder.timestamp = (textView == null )? (TextView) row.findViewById(R.id.timestamp): textView;
        row.setTag(holder);
    }

    protected final void bindProductRows(FeedAdapterContext context, FeedItem item,
            FeedRowHolder holder, boolean bindClick)
    {
        List<Product> products = item.getProducts();
        List<ViewGroup> productRows = holder.productRows;

        for (int j = 0; j < productRows.size(); j++)
        {
            ViewGroup rowLayout = productRows.get(j);

            // Each grid row starts at j times the column count; with 3 columns, row 1 starts at
            // product 3.
            int index = j * holder.columns;

            // A row with no product at its start index is hidden: with 3 columns, 4 products show
            // both rows, while 3 products show only the first.
            rowLayout.setVisibility(products.size() > index ? View.VISIBLE : View.GONE);

            for (int i = 0; i < rowLayout.getChildCount(); i++)
            {
                int productIndex = i + index;
                ImageView productView = (ImageView) rowLayout.getChildAt(i);

                if (productIndex < products.size() && i < holder.columns)
                {
                    Product product = products.get(productIndex);
                    context.imageLoader.displayProduct(product, productView,
                            ImageSizeType.PRODUCT_SMALL);

                    productView.setVisibility(View.VISIBLE);

                    if (bindClick)
                    {
                        context.productClickHandler.bindProduct(productView, product);
                    }
                }
                else
                {
                    // Empty slots inside the column range are INVISIBLE so they still take up
                    // space; with 4 products in 3 columns, slots 1 and 2 of row 1 stay blank, and
                    // any children beyond the column count are GONE.
                    if (i < holder.columns)
                    {
                        productView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        productView.setVisibility(View.GONE);
                    }

                    // Clearing the listener keeps an empty slot from holding a click binding left
                    // by a previous item.
                    productView.setOnClickListener(null);
                }
            }
        }
    }
}
