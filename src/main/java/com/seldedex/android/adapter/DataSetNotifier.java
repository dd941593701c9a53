/*
 * Runnable that calls notifyDataSetChanged on the adapter held by its SelectionChangeListener each
 * time it runs.
 */
package com.seldedex.android.adapter;

class DataSetNotifier implements Runnable {

  final SelectionChangeListener owner;

  DataSetNotifier(final SelectionChangeListener selectionChangeListener) {
    this.owner = selectionChangeListener;
  }

  public void run() {
    owner.adapter.notifyDataSetChanged();
  }

}
