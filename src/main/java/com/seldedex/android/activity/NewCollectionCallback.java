/*
 * Handles the reply to a new collection request by appending the created collection to the
 * fragment's adapter and showing any error message.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.CollectionCallback;
import com.seldedex.android.model.MCollection;

import java.util.List;

class NewCollectionCallback implements CollectionCallback {

    final NewCollectionListener listener;

    NewCollectionCallback(NewCollectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError (String message) {

        listener.fragment.showMessage(message);
    }

    @Override
    public void onResult (List<MCollection> collections, MCollection newCollection,
                          MCollection deletedCollection) {

        // Replies without a new collection, such as list or delete results, are ignored.
        if (newCollection != null) {

            listener.fragment.collectionAdapter.addCollection(newCollection);
        }
    }
}
