/*
 * Positive-button handler of the sign-out dialog. It dismisses the dialog before calling the
 * fragment's signOut, which ends by finishing the activity.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;

class SignOutConfirmListener implements DialogInterface.OnClickListener {
    final UserSettingsFragment fragment;

    SignOutConfirmListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        fragment.signOut();

    }
}
