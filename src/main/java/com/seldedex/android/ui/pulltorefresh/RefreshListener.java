package com.seldedex.android.ui.pulltorefresh;

import android.view.View;

/**
 * Told when a pull on an attached view starts a refresh.
 */
public interface RefreshListener {

    void onRefreshStarted(View view);
}
