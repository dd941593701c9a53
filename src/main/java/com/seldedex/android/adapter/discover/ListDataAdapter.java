/*
 * Paged endless list adapter whose pages fill a wrapped FollowListAdapter. executeCommand receives
 * each loaded ListResult and uses FollowUtils.iteratorOf to append its items to the row adapter
 * given to the constructor.
 */
package com.seldedex.android.adapter.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.seldedex.android.adapter.base.ListResult;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.manager.UserManager;

import java.util.Iterator;

public class ListDataAdapter extends com.seldedex.android.adapter.base.PagedEndlessAdapter implements ListAdapter {

    public ListDataAdapter(Context context, UserManager userManager, FollowListAdapter followAdapter,
            RequestManager requestManager, ListResult loader, LayoutInflater inflater) {

        super(context, userManager, requestManager, followAdapter, loader, inflater);
    }

    @Override
    public void executeCommand(ListResult response) {

        Iterator iterator = FollowUtils.iteratorOf(response);

        // A failed or unrecognized response gives a null iterator, so nothing is added.
        if (iterator != null) {
            while (iterator.hasNext()) {
                getFollowListAdapter().add(iterator.next());
            }
        }
    }

    /**
     * The cast holds as long as the wrapped adapter is the FollowListAdapter passed to the
     * constructor.
     */
    public FollowListAdapter getFollowListAdapter() {
        return (FollowListAdapter) getWrappedAdapter();
    }
}
