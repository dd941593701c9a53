/*
 * ResultCallback whose onResult ignores every result; ProductListAdapter passes it as the callback
 * for its click handlers.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.ui.listeners.ResultCallback;

class NoopItemListener implements ResultCallback {

  final ProductListAdapter adapter;

  NoopItemListener(final ProductListAdapter productListAdapter) {
    this.adapter = productListAdapter;
  }

  public void onResult(final Object result) {
    // do nothing
  }

}
