package com.seldedex.android.ui.scroll.edge;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

/**
 * Implement ScrollEdgeChecker on AbsListView. It accounts for the fact that when using the
 * fast scroll feature a list that appears to not have scrolled can in fact be scrolled
 * down as part of the list doesn't line up with the scrollbar.
 */
public class ListScrollEdgeChecker extends ScrollEdgeChecker {

    public static final Class viewClass = AbsListView.class;

    @Override
    public boolean isAtEdge(View rawView, float touchX, float touchY) {

        // rawView must be an AbsListView; any other view type throws ClassCastException here.
        AbsListView view = (AbsListView) rawView;
        // An empty list has nothing to scroll, so it always counts as being at the top.
        boolean isEmpty = view.getCount() == 0,
                isAtTop = false;

        if (isEmpty) {
            isAtTop = true;
        }
        else if (view.getFirstVisiblePosition() == 0) {

            // If the first child is scrolled above the top of the list then its
            // top is a negative value.
            View topChild = view.getChildAt(0);
            // A missing first child counts as not at the top. A top of exactly 0 counts as at the
            // top.
            isAtTop = topChild != null && topChild.getTop() >= 0;
        }

        // If fast scrolling then we still might have more list to scroll
        // even though the top of it looks as if it's fully scrolled.
        if (isAtTop && view.isFastScrollEnabled() && isFastScrollAlwaysShown(view)) {

            // With the fast-scroll thumb always shown, a touch on the scrollbar strip is reported
            // as not at the edge.
            switch (getScrollbarSide(view)) {
                case View.SCROLLBAR_POSITION_LEFT:
                    // Example: a 20 px scrollbar on the left means touches at x ≤ 20 return false.
                    return touchX > view.getVerticalScrollbarWidth();

                case View.SCROLLBAR_POSITION_RIGHT:
                    // Example: right 480 and scrollbar width 20 means touches at x ≥ 460 return
                    // false.
                    return touchX < view.getRight() - view.getVerticalScrollbarWidth();

            }
        }

        // Any other scrollbar position, such as the default, falls through to the plain top test.
        return isAtTop;
    }

    boolean isFastScrollAlwaysShown(AbsListView view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? HoneycombScrollCompat.isFastScrollAlwaysShown(view)
                : LegacyScrollCompat.isFastScrollAlwaysShown(view);
    }

    int getScrollbarSide(AbsListView view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? HoneycombScrollCompat.getScrollbarSide(view)
                : LegacyScrollCompat.getScrollbarSide(view);
    }

}
