/*
 * Ends the blocking progress that CollectionDeleteClickListener shows and reports delete errors
 * through the ProfileFragment reached via that listener.
 */
package com.seldedex.android.activity;

import com.seldedex.android.manager.CollectionCallback;
import com.seldedex.android.model.MCollection;

import java.util.List;

class CollectionDeleteCallback implements CollectionCallback {

    final CollectionDeleteClickListener listener;

    CollectionDeleteCallback(CollectionDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError (String message) {

        // Progress is dismissed on every error, even one with no message; a null message just
        // skips the notice.
        listener.fragment.getHostActivity().dismissProgress();

        if (message != null) {

            listener.fragment.showMessage(message);
        }
    }

    @Override
    public void onResult (List<MCollection> collectionList, MCollection newCollection,
                          MCollection deletedCollection) {
        // Only a result that carries deletedCollection ends the progress; other results through
        // this shared interface leave it showing.
        if (deletedCollection != null) {

            listener.fragment.getHostActivity().dismissProgress();
        }
    }
}
