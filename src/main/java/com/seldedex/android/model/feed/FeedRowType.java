package com.seldedex.android.model.feed;

import android.content.Context;

import com.seldedex.android.adapter.feed.CommentRowBinder;
import com.seldedex.android.adapter.feed.FeedRowBinder;
import com.seldedex.android.adapter.feed.FeedWithProductsRowBinder;
import com.seldedex.android.adapter.feed.OneProductRowBinder;
import com.seldedex.android.adapter.feed.PlainFeedRowBinder;
import com.seldedex.android.adapter.feed.ResaveOneProductRowBinder;
import com.seldedex.android.util.ColorUtil;

/**
 * Specifies which handling to use for a given feed type
 * 
 */
public enum FeedRowType
{
    /**
     * baseViewType values must stay consecutive. Products must remain last with the highest base,
     * because its view types continue past it.
     */
    Simple(new PlainFeedRowBinder(), 0), 
    Comment(new CommentRowBinder(), 1),
    SavedAProduct(new ResaveOneProductRowBinder(), 2),
    PostAProduct(new OneProductRowBinder(), 3),
    Products(new FeedWithProductsRowBinder(), 4)
    ;
    
    private FeedRowBinder binder;
    private int baseViewType;
    private static int viewTypeCount = 0;
    
    
    FeedRowType(FeedRowBinder binder, int baseViewType)
    {
        this.binder = binder;
        this.baseViewType = baseViewType;
    }
    
    /**
     * Returns the number of view types needed to support all of the FeedRowType types, including the
     * multi-product view rows whose maximum size depends on the screen size.
     * 
     * @param context the context to access resources
     * @return the number of view types to support 0-based fields in getViewType(position)
     */
    public static int getViewTypeCount(Context context)
    {
        // Computed once and cached for the process, with 0 meaning not yet computed. Later
        // contexts, such as a different screen width, do not change it.
        if (viewTypeCount == 0)
        {
            // Example: with Products at base 4 and 4 products per row, the count is 4 + 4 + 1 = 9,
            // covering view types 0 to 8.
            viewTypeCount = values()[values().length - 1].getBaseViewType() + ColorUtil.getMaxProductsPerRow(context) + 1;
        }
        return viewTypeCount;
    }

    /**
     * For rows with products, this is dependent on the actual number of products, range (0-N, where N is a function
     * of the screen width). For other rows, this just defaults to the baseViewType from the enum.
     * 
     * @param position the 0-based position in the list
     * @return the view type for this row
     */
    public int getViewType(int position)
    {
        // Only Products rows add the argument to their base. Every other row type returns its
        // fixed base and ignores the argument.
        return baseViewType + (this != FeedRowType.Products ? 0 : position);
    }
    
    /**
     * @return the binder for binding this row type
     */
    public FeedRowBinder getBinder()
    {
        return binder;
    }
    
    /**
     * @return base viewType for this row. Note that for multi-product rows, this is just the first of several view
     * types supported.
     */
    public int getBaseViewType()
    {
        return baseViewType;
    }
}
