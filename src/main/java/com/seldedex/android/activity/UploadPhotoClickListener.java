/*
 * Click handler that opens the photo upload screen from the settings fragment's current host
 * activity.
 */
package com.seldedex.android.activity;

import android.view.View;

class UploadPhotoClickListener implements View.OnClickListener {
    final UserSettingsFragment fragment;

    UploadPhotoClickListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        PhotoUploadActivity.start(fragment.getActivity());
    }
}
