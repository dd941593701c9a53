package com.seldedex.android.ui.scroll.edge;

import android.view.View;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

/**
 * Implement ScrollEdgeChecker using the view's vertical scroll offset.
 */
public class ScrollViewEdgeChecker extends ScrollEdgeChecker {

    @Override
    public boolean isAtEdge(View view, float touchX, float touchY) {
        // A zero or negative offset, such as during overscroll, counts as the top edge. The touch
        // point is ignored.
        return view.getScrollY() <= 0;
    }

}
