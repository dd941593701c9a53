/*
 * Long-pressing a user-created collection opens the fragment's delete dialog for it; other
 * collections are consumed without any action.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.model.MCollection;

class CollectionItemLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final ProfileFragment fragment;

    CollectionItemLongClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long rowId) {
        // Returning false leaves an invalid position to the list's default handling.
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }

        // The create row is not a collection, so shift past it
        if (fragment.collectionAdapter.showsCreateRow()) {
            --position;
        }

        // The create row itself shifts to -1 and is not consumed, so its long press is not
        // swallowed.
        if (position < 0) {
            return false;
        }

        MCollection collection =
                (MCollection) adapterView.getItemAtPosition(position);
        if (collection != null) {
            collection.setOwner(fragment.user);

            // Only user-created collections can be deleted; a long press on any other collection
            // still returns true below.
            if (collection.isUserCreated()) {
                fragment.showDeleteCollectionDialog(collection);
            }
        }

        return true;
    }
}
