/*
 * Runnable that refreshes the fragment's product adapter when posted.
 */
package com.seldedex.android.activity;

class RefreshRunnable implements Runnable {

    final ProfileFragment fragment;

    RefreshRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.productAdapter.refresh();
    }
}
