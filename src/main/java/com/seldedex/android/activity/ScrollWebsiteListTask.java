/*
 * Scrolls the drawer's website list to its end, then after 500 ms posts RefreshAfterScrollTask.
 */
package com.seldedex.android.activity;

import android.widget.ScrollView;

import com.seldedex.R;

class ScrollWebsiteListTask implements Runnable {
    final OpenDrawerTask parent;

    ScrollWebsiteListTask(final OpenDrawerTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final ScrollView sv = (ScrollView) parent.activity.findViewById(R.id.scrollViewWebsiteList);
        // ScrollView clamps the target to its scroll range, so twice the bottom lands at the end.
        sv.smoothScrollTo(0, sv.getBottom() * 2);
        parent.activity.drawerLayout.postDelayed(new RefreshAfterScrollTask(this),500L);
    }
}
