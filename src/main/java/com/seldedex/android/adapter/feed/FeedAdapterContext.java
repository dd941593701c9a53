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

/**
 * Dependencies shared by all feed binders. Binders read the fields directly and never check them
 * for null, so each handler a binder uses must be set before binding.
 */
public class FeedAdapterContext
{
    /**
     * Also supplies the resources used for span colors.
     */
    Context context;
    ImageLoaderHelper imageLoader;
    LayoutInflater inflater;
    UserManager manager;
    ResultCallback actionHandler;
    
    /**
     * Names do not match use. feedClickHandler binds user avatars, collectionClickHandler binds
     * product grid cells, and tagClickHandler binds the comment reply button.
     */
    UserClickListener feedClickHandler;
    ProductClickListener collectionClickHandler;
    ProductUserClickListener tagClickHandler;
    CollectionClickListener userClickHandler;
    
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

    public void setUserClickHandler(CollectionClickListener userClickHandler)
    {
        this.userClickHandler = userClickHandler;
    }

    public void setCollectionClickHandler(ProductClickListener collectionClickHandler)
    {
        this.collectionClickHandler = collectionClickHandler;
    }

    public void setTagClickHandler(ProductUserClickListener tagClickHandler)
    {
        this.tagClickHandler = tagClickHandler;
    }

    public void setFeedClickHandler(UserClickListener feedClickHandler)
    {
        this.feedClickHandler = feedClickHandler;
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

    public CollectionClickListener getUserClickHandler()
    {
        return userClickHandler;
    }

    public ProductClickListener getCollectionClickHandler()
    {
        return collectionClickHandler;
    }

    public UserClickListener getFeedClickHandler()
    {
        return feedClickHandler;
    }
    
}
