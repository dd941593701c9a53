/*
 * Shows the profile dialog with the link buttons when the website is long-pressed.
 */
package com.seldedex.android.activity;

import android.view.View;

class ShowDialogLongClickListener implements View.OnLongClickListener {
    final ProfileFragment profile;

    ShowDialogLongClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public boolean onLongClick(View v) {
        // Type 0 shows the green and blue buttons. Returning true consumes the long press.
        profile.showDialog(true, 0);
        return true;
    }
}
