package com.seldedex.android.activity;

import android.view.View;

class ProfileCollectionsTabClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    ProfileCollectionsTabClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    /**
     * Show the list of user collections.
     */
    @Override
    public void onClick(View v) {
        // The flag is set before bindHeader so the shared header marks the collections tab as
        // selected.
        profile.isProductListSelected = false;
        profile.productList.setVisibility(View.GONE);
        profile.collectionList.setVisibility(View.VISIBLE);
        profile.bindHeader(profile.headerView);
    }
}
