package com.seldedex.android.adapter.discover;

import android.widget.AdapterView;

import com.seldedex.R;
import com.seldedex.android.ui.listeners.FollowClickListener;

/**
 * Factories for user lists. Rows use RankedUserAdapter, and tapping a row opens that user's
 * profile.
 */
public abstract class UserListFactoryBase extends ListFactoryBase {

    @Override
    public ListDataAdapter createAdapter() {
        FollowClickListener followListener = new FollowClickListener(activity, eventBus, requestManager);

        // A rowLayout of 0 selects the default followable-user row layout. Any other value is
        // inflated as the row layout.
        FollowListAdapter followAdapter = new RankedUserAdapter(activity, imageLoader, followListener, listType,
                rowLayout == 0 ? R.layout.item_list_followable_user : rowLayout, userManager, isFollowable(),
                columnCount, maxItems);

        return buildAdapter(followAdapter);
    }

    @Override
    public AdapterView.OnItemClickListener createItemClickListener() {
        return new UserItemClickListener(this);
    }
}
