/*
 * Click handler that selects the first tab, index 0, of the held DiscoverPeopleFragment through
 * its selectTab method.
 */
package com.seldedex.android.activity;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final DiscoverPeopleFragment fragment;

    FirstTabClickListener(final DiscoverPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
