package com.seldedex.android.adapter.discover;

/**
 * Ranked user list that passes 1 as the rank argument to createByRank.
 */
public class TopMalesFactory extends RankedUsersFactory {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {

        return createByRank(followAdapter, 1);

    }
}
