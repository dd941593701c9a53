/*
 * Builds the paged list for a collection search, using the factory argument as the query text.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.request.SearchCollectionsRequest;

public class CollectionSearchFactory extends CollectionListFactoryBase {

    @Override
    protected ListDataAdapter buildAdapter(FollowListAdapter followAdapter) {

        // A null or non-String argument runs the search with an empty query instead of throwing.
        SearchCollectionsRequest searchRequest = new SearchCollectionsRequest(userManager.getCurrentUser(),
                getArgument() instanceof String ? (String) getArgument() : "");

        ListResult listResult = new ListResult(searchRequest);
        return new ListDataAdapter(activity, userManager, followAdapter, requestManager, listResult, inflater);
    }
}
