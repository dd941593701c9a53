/*
 * Handles a finished collection list load for ProfileFragment by filling the adapter and picking
 * the gift collection; on error it schedules a reload through RetryLoadRunnable.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.CollectionCallback;
import com.seldedex.android.model.MCollection;

import java.util.List;

class CollectionListCallback implements CollectionCallback {

    final ProfileFragment fragment;

    CollectionListCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError (String message) {

        // Retry loading the collections after a delay
        fragment.getView().postDelayed(new RetryLoadRunnable(this), 5000);
    }

    @Override
    public void onResult (List<MCollection> collectionList, MCollection newCollection,
                          MCollection deletedCollection) {

        // Only plain list results replace the items; results that carry a created or deleted
        // collection share this interface and are ignored here.
        if (newCollection == null && deletedCollection == null) {

            fragment.collectionAdapter.setShowFooter(false);
            fragment.collectionAdapter.setItems(collectionList);

            // If several collections are gifts, the last one in the list is kept.
            for (MCollection collection : collectionList) {

                if (collection.isGift()) {

                    fragment.collection = collection;
                }
            }

            fragment.confirmCollectionOpen(true);
        }
    }
}
