/*
 * A click opens PhotoUploadActivity from the fragment's host activity.
 */
package com.seldedex.android.activity;

import android.view.View;

class PhotoUploadClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    PhotoUploadClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhotoUploadActivity.start(fragment.getActivity());
    }
}
