package com.seldedex.android.adapter.discover;

/**
 * Ranked user list that passes 2 as the rank argument to createByRank.
 */
public class TopFemalesFactory extends RankedUsersFactory {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {

        return createByRank(followAdapter, 2);

    }
}
