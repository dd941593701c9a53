/*
 * Click handler that switches the held FollowableListFragment to its second tab, index 1, the
 * collections tab, by calling selectTab.
 */
package com.seldedex.android.activity;

import android.view.View;

class CollectionsTabClickListener implements View.OnClickListener {
    final FollowableListFragment fragment;

    CollectionsTabClickListener(final FollowableListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
