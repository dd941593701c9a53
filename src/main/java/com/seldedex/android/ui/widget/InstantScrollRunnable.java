/*
 * Runnable posted to a ListView that jumps to the first item at once, with no scroll animation.
 */
package com.seldedex.android.ui.widget;

import android.widget.ListView;

final class InstantScrollRunnable implements Runnable {

  final ListView listView;

  InstantScrollRunnable(ListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.setSelection(0);
  }
}
