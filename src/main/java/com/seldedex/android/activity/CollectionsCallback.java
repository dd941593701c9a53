/*
 * When collections finish loading, stores the gift collection on ProfileFragment and confirms the
 * collection open; a null list does nothing.
 */
package com.seldedex.android.activity;

import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.adapter.CollectionLoadListener;
import com.seldedex.android.model.MCollection;

import java.util.List;

class CollectionsCallback implements CollectionLoadListener {

    final ProfileFragment fragment;

    CollectionsCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectionsLoaded (List<MCollection> collectionList,
                                     CollectionListAdapter adapter) {

        if (collectionList != null) {

            // Scans every collection, so with more than one gift the last one wins.
            for (MCollection collection : collectionList) {

                if (collection.isGift()) {

                    fragment.collection = collection;
                }
            }

            fragment.confirmCollectionOpen(true);
        }
    }
}
