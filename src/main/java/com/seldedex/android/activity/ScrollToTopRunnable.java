/*
 * Posted by FeedFragment.scrollToTop, so the jump to the first row and the adapter refresh run on
 * the list's UI thread.
 */
package com.seldedex.android.activity;

/**
 * Scrolls the feed list to top
 * */
class ScrollToTopRunnable implements Runnable {
    final FeedFragment fragment;

    ScrollToTopRunnable(final FeedFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.feedList.setSelection(0);
        fragment.feedAdapter.refresh();
    }
}
