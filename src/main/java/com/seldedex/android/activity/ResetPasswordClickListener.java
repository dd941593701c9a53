/*
 * Click handler that opens the password reset page in the browse activity. The page address is
 * built from the seldedex.server system property, or from a built-in default host when the
 * property is not set.
 */
package com.seldedex.android.activity;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final UserSettingsFragment fragment;

    ResetPasswordClickListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        BrowseProductActivity.start(fragment.getActivity(), System.getProperty("seldedex.server", "http://market-web.example") + "/index.php/login/resetstart", false);
    }
}
