/*
 * Reads fast-scroll visibility and the vertical scrollbar side through API 11 methods;
 * ListScrollEdgeChecker calls it only when SDK_INT is HONEYCOMB or later.
 */
package com.seldedex.android.ui.scroll.edge;

import android.annotation.TargetApi;
import android.widget.AbsListView;

@TargetApi(11)
class HoneycombScrollCompat {
    static boolean isFastScrollAlwaysShown(AbsListView view) { return view.isFastScrollAlwaysVisible(); }
    static int getScrollbarSide(AbsListView view) { return view.getVerticalScrollbarPosition(); }
}
