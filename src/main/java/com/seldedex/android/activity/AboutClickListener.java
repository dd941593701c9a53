/*
 * Click handler that opens the about screen from the settings fragment's host activity, which it
 * looks up at click time through getActivity().
 */
package com.seldedex.android.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final UserSettingsFragment fragment;

    AboutClickListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        AboutActivity.start(fragment.getActivity());
    }
}
