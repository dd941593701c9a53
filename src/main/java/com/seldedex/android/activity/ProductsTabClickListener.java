package com.seldedex.android.activity;

import android.view.View;

class ProductsTabClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    ProductsTabClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    /**
     * Show the list of products.
     */
    @Override
    public void onClick(View v) {
        // The flag is set before bindHeader so the shared header marks the products tab as
        // selected.
        profile.isProductListSelected = true;
        profile.collectionList.setVisibility(View.GONE);
        profile.productList.setVisibility(View.VISIBLE);
        profile.bindHeader(profile.headerView);
    }
}
