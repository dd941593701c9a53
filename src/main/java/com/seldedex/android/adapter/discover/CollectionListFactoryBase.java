/*
 * Base for factories whose rows are collections: every list is wrapped in a
 * CollectionOwnerAdapter, and tapping an item opens that collection. Subclasses supply only the
 * request through buildAdapter.
 */
package com.seldedex.android.adapter.discover;

import android.widget.AdapterView;

import com.seldedex.R;
import com.seldedex.android.ui.listeners.FollowClickListener;

public abstract class CollectionListFactoryBase extends ListFactoryBase {

    @Override
    public ListDataAdapter createAdapter() {
        FollowClickListener followListener = new FollowClickListener(activity, eventBus, requestManager);

        // A rowLayout of 0 selects the default followable-collection row layout. Any other value is
        // inflated as the row layout.
        FollowListAdapter followAdapter = new CollectionOwnerAdapter(activity, imageLoader, followListener, listType,
                rowLayout == 0 ? R.layout.item_list_followable_collection : rowLayout, userManager, isFollowable(),
                columnCount, maxItems);

        // The subclass builds the request and wraps this row adapter in the paged ListDataAdapter.
        return buildAdapter(followAdapter);
    }

    @Override
    public AdapterView.OnItemClickListener createItemClickListener() {
        return new ItemClickListener(this);
    }
}
