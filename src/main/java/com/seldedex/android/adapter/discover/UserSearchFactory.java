/*
 * Builds the paged list for a user search. The factory argument is the query and must be a String
 * or null, because it is cast without a check.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.request.SearchUserRequest;

public class UserSearchFactory extends UserListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {
        SearchUserRequest request = new SearchUserRequest(userManager.getCurrentUser(), (String) getArgument());
        ListResult listResult = new ListResult(request);
        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);
    }
}
