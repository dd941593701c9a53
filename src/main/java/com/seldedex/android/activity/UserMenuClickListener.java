/*
 * Opens the discover-people screen for the current user; the profile attaches this listener to the
 * discover button on the main user's own profile only.
 */
package com.seldedex.android.activity;

import android.view.View;

class UserMenuClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    UserMenuClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity.launchDiscoverPeople(profile.getActivity(),
                profile.getUserManager().getCurrentUser());
    }
}
