/*
 * Builds recommended-user lists filtered by a rank argument. This class passes 0, and subclasses
 * override buildAdapter to pass another value through createByRank.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.RecommendedUsersLoader;

public class RankedUsersFactory extends UserListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {

        return createByRank(followAdapter, 0);

    }

    protected ListDataAdapter createByRank(FollowListAdapter followAdapter, int rank) {

        // A signed-in user is required; unlike OnboardingUsersFactory, there is no fallback when
        // it is null.
        MidasUser user = userManager.getCurrentUser();

        RecommendedUsersLoader request = new RecommendedUsersLoader(user.getProfileUrl(), user.getTimestamp(),
                user.getId(), rank);

        ListResult listResult = new ListResult(request);

        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);

    }
}
