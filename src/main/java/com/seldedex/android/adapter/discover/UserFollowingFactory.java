/*
 * Builds the list adapter for the users a given user follows. It sends a FriendsRequest that names
 * the viewer by the current user's profile URL, timestamp and id, and the listed user by id and
 * timestamp.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FriendsRequest;

/**
 * The users that a user follows: the MidasUser argument, else the current user.
 */
public class UserFollowingFactory extends UserListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {
        MidasUser user = userManager.getCurrentUser();

        // A null argument, or one that is not a MidasUser, falls back to the current user. That
        // user must be signed in, since its fields are read just below.
        MidasUser target = getArgument() instanceof MidasUser ? (MidasUser) getArgument() : user;

        FriendsRequest request = new FriendsRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                target.getId(), target.getTimestamp(), null);

        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, new ListResult(request), inflater);
    }
}
