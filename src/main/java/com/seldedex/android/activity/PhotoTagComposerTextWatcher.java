/*
 * Keeps the composer's search in step with typing: each change to the search field may start a
 * search, and toggles the search icon against the cancel and clear buttons.
 */
package com.seldedex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhotoTagComposerTextWatcher implements TextWatcher {

    private final PhotoTagComposerActivity activity;

    PhotoTagComposerTextWatcher(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the trimmed field text rather than s; empty or whitespace-only text is not
        // searched, but the icon and buttons still follow the field.
        String text = this.activity.searchInput.getText().toString().trim();

        if (!text.equals("")) {
            this.activity.search();
        }

        // Visibility follows the raw text s. Example: two spaces trim to empty, so no search runs,
        // yet s.length() is 2, so the icon hides and both buttons show.
        if (s.length() == 0) {
            this.activity.searchIcon.setVisibility(View.VISIBLE);
            this.activity.cancelButton.setVisibility(View.GONE);
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.searchIcon.setVisibility(View.GONE);
            this.activity.cancelButton.setVisibility(View.VISIBLE);
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
