package com.seldedex.android.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.seldedex.R;

/**
 * Tracks the right drawer's active and open flags and runs any pending close once a drawer has
 * closed.
 */
class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onDrawerClosed(View drawerView) {
        if (drawerView.getId() == R.id.right_drawer) {
            if (activity.isRightDrawerActive()) {
                activity.setRightDrawerActive(false);
            }
        }

        // Runs after any drawer closes, not only the right one.
        if (activity.closePending) {
            activity.handlePendingClose();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView.getId() == R.id.right_drawer) {
            activity.setRightDrawerOpen(true);
        }

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Once the right drawer starts sliding it no longer counts as open, unless a close is
        // already pending.
        if (drawerView.getId() == R.id.right_drawer) {
            if (!activity.closePending) {
                activity.setRightDrawerOpen(false);
            }
        }

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
