/*
 * A WebView that sends each action mode request, its own and those started for a child view,
 * through an ActionModeCallbackWrapper built from this view and the caller's callback. It also
 * carries two public flags that other code reads and writes.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;

public class MidasWebView extends WebView {

    public boolean actionModeEnabled;

    /** True between a page's start and finish; BrowseWebViewClient sets it. */
    public boolean loading;

    public MidasWebView(Context context) {
        super(context);
    }

    public MidasWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MidasWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MidasWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // The caller's callback never goes to the framework directly; the wrapper, which also
        // holds this view, is passed in its place.
        return super.startActionMode(new ActionModeCallbackWrapper(this, callback));
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        return super.startActionModeForChild(originalView, new ActionModeCallbackWrapper(this, callback));

    }
}
