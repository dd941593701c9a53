/*
 * Treats a WebView as being at its top edge when its vertical scroll offset is zero or negative,
 * and ignores the touch position entirely.
 */
package com.seldedex.android.ui.scroll.edge;

import android.view.View;
import android.webkit.WebView;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

/**
 * Implement ScrollEdgeChecker on WebView.
 */
public class WebViewEdgeChecker extends ScrollEdgeChecker {

    public static final Class viewClass = WebView.class;

    @Override
    public boolean isAtEdge(View view, float touchX, float touchY) {
        return view.getScrollY() <= 0;
    }

}
