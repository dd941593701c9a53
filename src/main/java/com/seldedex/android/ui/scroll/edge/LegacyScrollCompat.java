/*
 * Fallback for older platforms: fast scroll is never reported as always shown, and the scrollbar
 * side is always right.
 */
package com.seldedex.android.ui.scroll.edge;

import android.view.View;
import android.widget.AbsListView;

class LegacyScrollCompat {
    static boolean isFastScrollAlwaysShown(AbsListView view) { return false; }
    static int getScrollbarSide(AbsListView view) { return View.SCROLLBAR_POSITION_RIGHT; }
}
