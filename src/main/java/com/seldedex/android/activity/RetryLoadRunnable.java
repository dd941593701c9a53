/*
 * Delayed reload of collections scheduled by CollectionListCallback after an error.
 */
package com.seldedex.android.activity;

class RetryLoadRunnable implements Runnable {

    final CollectionListCallback listener;

    RetryLoadRunnable(CollectionListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // The activity may have finished during the delay, and then the reload is skipped.
        if (listener.fragment.isActivityAlive()) {

            listener.fragment.refreshCollections();
        }
    }
}
