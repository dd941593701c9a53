/*
 * Builds the paged list of users who follow the collection passed in as the factory argument. The
 * request joins the current user's profile URL, timestamp and id with the collection's id and
 * timestamp and its owner's id and timestamp.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FollowingCollectionRequest;

public class CollectionFollowersFactory extends UserListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {
        // A current user is required here, since its fields are read without a check.
        MidasUser user = userManager.getCurrentUser();

        ListDataAdapter result = null;

        Object argument = getArgument();

        // With any other argument, null included, no request is built and null is returned.
        if (argument instanceof MCollection) {
            // followers
            MCollection collection = (MCollection) argument;

            MidasUser owner = collection.getOwner();

            FollowingCollectionRequest request = new FollowingCollectionRequest(user.getProfileUrl(), user.getTimestamp(),
                    user.getId(), collection.getId(), owner.getId(), owner.getTimestamp(), collection.getTimestamp(), null);

            ListResult listResult = new ListResult(request);
            result = new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);
        }

        return result;
    }
}
