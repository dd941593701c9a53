/*
 * Click handler that shows a sign-out confirmation. It builds the dialog once and reuses it until
 * onPause clears the reference.
 */
package com.seldedex.android.activity;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final UserSettingsFragment fragment;

    LogoutClickListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.signOutDialog == null) {
            fragment.signOutDialog = fragment.createSignOutDialog();
        }

        // A finishing activity gets no dialog, because showing one on a closing window can fail.
        if (!fragment.getActivity().isFinishing()) {
            fragment.signOutDialog.show();
        }
    }
}
