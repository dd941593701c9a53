/*
 * Click handler on the people tab view that selects tab index 0 of the held
 * FollowableListFragment.
 */
package com.seldedex.android.activity;

import android.view.View;

class PeopleTabClickListener implements View.OnClickListener {
    final FollowableListFragment fragment;

    PeopleTabClickListener(final FollowableListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
