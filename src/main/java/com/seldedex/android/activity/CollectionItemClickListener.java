/*
 * Opens the tapped collection in CollectionActivity after setting its owner to the fragment's
 * user, skipping the create row and invalid positions.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.model.MCollection;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileFragment fragment;

    CollectionItemClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long rowId) {
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }

        // The create row is not a collection, so shift past it
        if (fragment.collectionAdapter.showsCreateRow()) {
            --position;
        }

        // With the create row shown at position 0, tapping it becomes -1 and is ignored, while
        // tapping position 3 reads the item at position 2.
        if (position < 0) {
            return;
        }

        MCollection collection =
                (MCollection) adapterView.getItemAtPosition(position);
        if (collection != null) {
            // The owner is set before the collection is handed to CollectionActivity.start.
            collection.setOwner(fragment.user);
            CollectionActivity.start(fragment.getActivity(), collection);
        }
    }
}
