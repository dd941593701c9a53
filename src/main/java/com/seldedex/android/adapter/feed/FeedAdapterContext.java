/*
 * Holds the dependencies the feed binders use: the Android context, image loader, inflater, user
 * manager, result callback and four click listeners. Callers fill it through the setters, while
 * binders in this package read several fields directly, which is how manager and replyClickHandler
 * are reached without getters. Nothing here checks for null, so each field a binder touches must
 * be set before rows are created or bound.
 */
package com.seldedex.android.adapter.feed;

import android.content.Context;
import android.view.LayoutInflater;

import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.ui.listeners.CollectionClickListener;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.ProductUserClickListener;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserClickListener;

public class FeedAdapterContext
{
    /**
     * FeedRowBinder.initHolder reads this to get the grid column count, so it must be set before
     * any createHolder call.
     */
    Context context;
    ImageLoaderHelper imageLoader;
    LayoutInflater inflater;
    /**
     * CommentRowBinder uses this to hide the reply button on the current user's own comments.
     */
    UserManager manager;
    /**
     * Passed into comment text building and into the user and collection open callbacks behind
     * clickable spans.
     */
    ResultCallback actionHandler;
    
    UserClickListener userClickHandler;
    /**
     * Only used by bindProductRows when bindClick is true, to make each product thumbnail
     * clickable.
     */
    ProductClickListener productClickHandler;
    ProductUserClickListener replyClickHandler;
    CollectionClickListener collectionClickHandler;
    
    public ResultCallback getActionHandler()
    {
        return actionHandler;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setInflater(LayoutInflater inflater)
    {
        this.inflater = inflater;
    }

    public void setImageLoader(ImageLoaderHelper imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    public void setManager(UserManager manager)
    {
        this.manager = manager;
    }

    public void setActionHandler(ResultCallback actionHandler)
    {
        this.actionHandler = actionHandler;
    }

    public void setCollectionClickHandler(CollectionClickListener collectionClickHandler)
    {
        this.collectionClickHandler = collectionClickHandler;
    }

    public void setProductClickHandler(ProductClickListener productClickHandler)
    {
        this.productClickHandler = productClickHandler;
    }

    public void setReplyClickHandler(ProductUserClickListener replyClickHandler)
    {
        this.replyClickHandler = replyClickHandler;
    }

    public void setUserClickHandler(UserClickListener userClickHandler)
    {
        this.userClickHandler = userClickHandler;
    }

    public Context getContext()
    {
        return context;
    }

    public ImageLoaderHelper getImageLoader()
    {
        return imageLoader;
    }

    public LayoutInflater getInflater()
    {
        return inflater;
    }

    public CollectionClickListener getCollectionClickHandler()
    {
        return collectionClickHandler;
    }

    public ProductClickListener getProductClickHandler()
    {
        return productClickHandler;
    }

    public UserClickListener getUserClickHandler()
    {
        return userClickHandler;
    }
    
}
