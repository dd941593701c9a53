/*
 * Empties the composer's search field on click; the composer's text watcher then sees an empty
 * field and restores the search icon.
 */
package com.seldedex.android.activity;

import android.view.View;

class PhotoTagComposerClearClickListener implements View.OnClickListener {

    private final PhotoTagComposerActivity activity;

    PhotoTagComposerClearClickListener(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchInput.setText("");
    }
}
