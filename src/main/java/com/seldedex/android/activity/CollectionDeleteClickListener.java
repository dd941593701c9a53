/*
 * On click shows blocking progress, asks the fragment's collection manager to delete the held
 * collection, and closes dialog type 2 straight away.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;
import com.seldedex.android.model.MCollection;

class CollectionDeleteClickListener implements View.OnClickListener {

    final ProfileFragment fragment;
    final MCollection collection;

    CollectionDeleteClickListener(ProfileFragment fragment, MCollection collection) {
        this.fragment = fragment;
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {

        fragment.getHostActivity().showProgress(R.string.collection_delete_progress, true);
        fragment.collectionManager.deleteCollection(collection,
                fragment.getRequestManager(), new CollectionDeleteCallback(this));

        // The dialog closes without waiting for the result; CollectionDeleteCallback later ends
        // the progress or shows the error.
        fragment.showDialog(false, 2);
    }
}
