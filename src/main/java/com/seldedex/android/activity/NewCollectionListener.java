/*
 * Starts collection creation through the fragment's collection manager with its request manager,
 * handing NewCollectionCallback a reference back to this listener.
 */
package com.seldedex.android.activity;

import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.adapter.ResultListener;

/**
 * Passes the entered text to createCollectionFromList; NewCollectionCallback adds any returned new
 * collection.
 */
class NewCollectionListener implements ResultListener {

    final ProfileFragment fragment;

    NewCollectionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String s, CollectionListAdapter adapter) {

        // The callback holds this listener only to reach the fragment's collection adapter when
        // the result arrives.
        fragment.collectionManager.createCollectionFromList(s, fragment.getRequestManager(), new NewCollectionCallback(this));
    }
}
