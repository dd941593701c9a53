package com.seldedex.android.ui.helper;

import com.seldedex.android.ui.pulltorefresh.RefreshListener;

/**
 * What the main screen offers to its fragments: the "more" menu and the pull-to-refresh callback.
 */
public interface MainViewCallbacks extends RefreshListener {

    boolean toggleMenuMore();
}
