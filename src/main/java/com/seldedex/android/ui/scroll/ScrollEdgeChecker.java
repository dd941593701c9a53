package com.seldedex.android.ui.scroll;

import android.view.View;

/**
 * Tells whether a pull may start on a view: true when the view is at its top edge, or, for a gate,
 * when nothing else stops a pull.
 */
public abstract class ScrollEdgeChecker {

    public abstract boolean isAtEdge(View view, float touchX, float touchY);
}
