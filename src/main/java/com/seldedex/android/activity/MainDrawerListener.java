package com.seldedex.android.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.seldedex.R;

/**
 * Hides the product URL panel when the right drawer closes, fills the drawer's sample pictures
 * while it opens and releases them once a drawer has closed.
 */
class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onDrawerClosed(View drawerView) {
        if (drawerView.getId() == R.id.right_drawer) {
            if (activity.isProductUrlShown()) {
                activity.setProductUrlVisible(false);
            }
        }

        // Runs after any drawer closes, not only the right one.
        if (activity.picsLoaded) {
            activity.clearPicViews();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView.getId() == R.id.right_drawer) {
            activity.loadPics(true);
        }

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The first slide of the right drawer loads the first four pictures; opening it loads the
        // last two.
        if (drawerView.getId() == R.id.right_drawer) {
            if (!activity.picsLoaded) {
                activity.loadPics(false);
            }
        }

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
