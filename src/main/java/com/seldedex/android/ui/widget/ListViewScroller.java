package com.seldedex.android.ui.widget;

import android.widget.ListView;

public class ListViewScroller {
  private static final int SMOOTH_SCROLL_MAX_ITEMS_THRESHOLD = 7;

  // Jumps straight to the top when far down the list, otherwise scrolls there smoothly
  public static void scrollToTop(ListView listView) {
    // Threshold is the visible row span times 7, e.g. rows 10 to 15 give 35.
    final int scrollThreshold = (listView.getLastVisiblePosition() - listView
                    .getFirstVisiblePosition()) * SMOOTH_SCROLL_MAX_ITEMS_THRESHOLD;
    if (listView.getFirstVisiblePosition() > scrollThreshold) {
      listView.post(new InstantScrollRunnable(listView));
    } else {
      listView.post(new SmoothScrollRunnable(listView));
    }
  }
}
