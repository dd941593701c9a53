/*
 * Builds the paged list of collections a user has favorited, signing the request with the current
 * user's profile URL, timestamp and id.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserFavoriteCollectionsRequest;

public class CollectionFollowingsFactory extends CollectionListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {
        MidasUser user = userManager.getCurrentUser();

        // The list defaults to the current user's own favorites; a MidasUser argument switches the
        // target to that user, and any other argument is ignored.
        MidasUser target = user;

        Object argument = getArgument();

        if (argument instanceof MidasUser) {
            target = ((MidasUser) argument);
        }
        UserFavoriteCollectionsRequest request = new UserFavoriteCollectionsRequest(user.getProfileUrl(),
                user.getTimestamp(), user.getId(), target.getId(), target.getTimestamp(), null);

        ListResult listResult = new ListResult(request);

        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);

    }
}
