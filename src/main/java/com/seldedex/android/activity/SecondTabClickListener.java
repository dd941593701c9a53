/*
 * Click handler that selects the second tab, index 1, of the held DiscoverPeopleFragment through
 * its selectTab method.
 */
package com.seldedex.android.activity;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final DiscoverPeopleFragment fragment;

    SecondTabClickListener(final DiscoverPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
