/*
 * Runnable that reloads the fragment's collections when posted.
 */
package com.seldedex.android.activity;

class ReloadRunnable implements Runnable {

    final ProfileFragment fragment;

    ReloadRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshCollections();
    }
}
