package com.seldedex.android.adapter.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a list adapter and adds one pending row after its items while more items may come. When
 * the pending row is first shown, canLoadMore starts the next load and tells whether it is under
 * way; without one the row goes away. onDataReady drops the pending row once the loaded items are
 * in, so the next time it shows it loads again.
 */
public abstract class BaseEndlessAdapter extends BaseAdapter {

    private final Context context;
    private final ListAdapter wrapped;
    private final int pendingLayout;
    protected final LayoutInflater inflater;
    protected final AtomicBoolean keepOnAppending = new AtomicBoolean(true);
    private View pendingView;
    private boolean runInBackground = true;

    public BaseEndlessAdapter(Context context, ListAdapter wrapped, LayoutInflater inflater, int pendingLayout) {
        this.context = context;
        this.wrapped = wrapped;
        this.inflater = inflater;
        this.pendingLayout = pendingLayout;
        wrapped.registerDataSetObserver(new WrappedObserver(this));
    }

    public Context getContext() {
        return context;
    }

    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * Loads are started by the subclass's own requests, so only false is meaningful here.
     */
    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public void stopAppending() {
        keepOnAppending.set(false);
    }

    public void restartAppending() {
        keepOnAppending.set(true);
    }

    /**
     * Starts loading the next items; true while that load is under way.
     */
    protected abstract boolean canLoadMore();

    protected View createView(ViewGroup parent) {
        return inflater.inflate(pendingLayout, parent, false);
    }

    protected void onDataReady() {
        pendingView = null;
        notifyDataSetChanged();
    }

    protected void onReset() {
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (keepOnAppending.get() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == wrapped.getCount() && keepOnAppending.get()) {
            if (pendingView == null) {
                pendingView = createView(parent);
                if (!canLoadMore()) {
                    keepOnAppending.set(false);
                    notifyDataSetChanged();
                }
            }
            return pendingView;
        }
        return wrapped.getView(position, convertView, parent);
    }

    /**
     * Passes the wrapped adapter's changes on to this adapter's observers.
     */
    private static final class WrappedObserver extends DataSetObserver {
        final BaseEndlessAdapter owner;

        WrappedObserver(BaseEndlessAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onChanged() {
            owner.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            owner.notifyDataSetInvalidated();
        }
    }
}
