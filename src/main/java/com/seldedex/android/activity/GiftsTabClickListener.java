/*
 * Opens the selected collection when the gifts tab is clicked, or queues the open if no collection
 * is available yet.
 */
package com.seldedex.android.activity;

import android.view.View;

class GiftsTabClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    GiftsTabClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Passing false lets confirmCollectionOpen open the collection at once, or set
        // confirmPending when collection is still null.
        profile.confirmCollectionOpen(false);
    }
}
