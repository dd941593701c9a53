/*
 * Runnable posted to a ListView that scrolls it, with animation, back to the first item.
 */
package com.seldedex.android.ui.widget;

import android.widget.ListView;

final class SmoothScrollRunnable implements Runnable {
  final ListView listView;

  SmoothScrollRunnable(ListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.smoothScrollToPosition(0);
  }
}
