/*
 * Base for LoadMoreAdapter subclasses that need a context, an inflater and optionally a request
 * manager and a user manager. It only stores the four references given at construction and returns
 * them from getters. Nothing is checked for null, so whatever is passed in comes back unchanged.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenrobex.android.common.adapter.LoadMoreAdapter;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.manager.UserManager;

public abstract class ContextListAdapter extends LoadMoreAdapter {

    private final RequestManager requestManager;
    private final UserManager manager;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * This form leaves the request manager and user manager null, so getRequestManager() and
     * getManager() return null for subclasses built with it.
     */
    protected ContextListAdapter(final LayoutInflater inflater, final Context context) {
        this(null, null, inflater, context);
    }

    protected ContextListAdapter(final RequestManager source, final UserManager manager,
                                 final LayoutInflater inflater, final Context context) {
        // The parameter named source becomes the request manager returned by getRequestManager().
        this.requestManager = source;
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

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public UserManager getManager() {
        return manager;
    }

}
