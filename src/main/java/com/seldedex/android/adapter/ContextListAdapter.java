package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenrobex.android.common.adapter.LoadMoreAdapter;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.manager.UserManager;

/**
 * Base for load-more adapters that carry a context and an inflater, plus an optional request
 * manager and user manager.
 */
public abstract class ContextListAdapter extends LoadMoreAdapter {

    private final RequestManager dataSource;
    private final UserManager manager;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * This form leaves the data source and manager null, so getDataSource() and getManager()
     * return null for subclasses built with it.
     */
    protected ContextListAdapter(final LayoutInflater inflater, final Context context) {
        this(null, null, inflater, context);
    }

    protected ContextListAdapter(final RequestManager source, final UserManager manager,
                                 final LayoutInflater inflater, final Context context) {
        this.dataSource = source;
        this.manager = manager;
        this.inflater = inflater;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public RequestManager getDataSource() {
        return dataSource;
    }

    public UserManager getManager() {
        return manager;
    }

}
