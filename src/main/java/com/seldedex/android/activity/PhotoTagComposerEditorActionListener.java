/*
 * Runs the composer's search when the keyboard reports the search action.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhotoTagComposerEditorActionListener implements TextView.OnEditorActionListener {

    private final PhotoTagComposerActivity activity;

    PhotoTagComposerEditorActionListener(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.search();
        }
        // True is returned for every action, search or not, so each editor action is reported as
        // handled.
        return true;
    }
}
