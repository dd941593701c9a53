/*
 * Base for factories that turn a list type and an argument into a paged list adapter. init must be
 * called first: it takes the request manager, image loader, user manager and inflater from the
 * activity, plus the default event bus. createAdapter then builds a FollowListAdapter with a new
 * FollowClickListener and hands it to the subclass's buildAdapter, which adds the request and
 * returns the paged adapter.
 */
package com.seldedex.android.adapter.discover;

import android.view.LayoutInflater;
import android.widget.AdapterView;

import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.CategoryFilter;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.ui.listeners.FollowClickListener;
import com.zenrobex.android.common.task.RequestManager;

import de.greenrobot.event.EventBus;

public abstract class ListFactoryBase {

    protected RequestManager requestManager;

    protected ImageLoaderHelper imageLoader;

    protected UserManager userManager;

    protected LayoutInflater inflater;

    protected EventBus eventBus;

    /**
     * argument for custom field used by some queries
     */
    protected Object argument;

    protected CategoryFilter source;

    protected int rowLayout;

    protected OwnerType listType;

    public abstract AdapterView.OnItemClickListener createItemClickListener();

    public Object getArgument() {
        return argument;
    }

    /**
     * Subclasses return false to make the product thumbnails in their rows ignore taps.
     */
    protected boolean isFollowable() {
        return true;
    }

    public void init(BaseActivity activity, CategoryFilter source, Object argument, OwnerType ownerType, int rowLayout,
            int columnCount, int maxRowCount) {

        this.activity = activity;

        requestManager = activity.getRequestManager();

        // The event bus is the shared default one, not one taken from the activity.
        eventBus = BaseActivity.getDefaultEventBus();

        imageLoader = activity.getApp().getEngine();

        userManager = activity.getMainUserManager();

        inflater = activity.getLayoutInflater();

        this.argument = argument;
        this.source = source;

        listType = ownerType;

        // This base inflates rowLayout exactly as given; only CollectionListFactoryBase swaps 0
        // for a default layout.
        this.rowLayout = rowLayout;

        // Both values go on to ProductRowBinder, which stores columnCount as its row limit and
        // maxRowCount as its column count.
        this.columnCount = columnCount;
        this.maxItems = maxRowCount;
    }

    /**
     * May return null, as CollectionFollowersFactory does for a non-collection argument.
     */
    protected abstract ListDataAdapter buildAdapter(FollowListAdapter followAdapter);

    /**
     * Each call creates a new listener and row adapter from the state set by init.
     */
    public ListDataAdapter createAdapter() {
        FollowClickListener followListener = new FollowClickListener(activity, eventBus, requestManager);

        FollowListAdapter followAdapter = new FollowListAdapter(activity, imageLoader, followListener, listType,
                rowLayout, userManager, isFollowable(), columnCount, maxItems);

        return buildAdapter(followAdapter);
    }

    protected BaseActivity activity;

    /**
     * the number of product thumbnail rows shown per item
     */
    protected int columnCount;

    /**
     * the number of product thumbnails per row, 0 to compute it
     */
    protected int maxItems;

}
