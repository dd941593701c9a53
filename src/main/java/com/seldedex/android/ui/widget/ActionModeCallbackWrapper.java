/*
 * Forwards each action-mode callback to a delegate held only through a weak reference, and keeps
 * the web view's actionModeEnabled flag in step with the mode's life. The flag is set just before
 * the delegate creates the mode and cleared after it destroys it. If the delegate has been
 * collected, click, create and prepare return false and destroy does nothing.
 */
package com.seldedex.android.ui.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

class ActionModeCallbackWrapper implements ActionMode.Callback {

    /**
     * Being weak, this reference does not keep the delegate alive.
     */
    private WeakReference<ActionMode.Callback> mWrappedCallback;
    final MidasWebView webView;

    public ActionModeCallbackWrapper(final MidasWebView webView, final ActionMode.Callback callback) {
        this.webView = webView;
        mWrappedCallback = new WeakReference<ActionMode.Callback>(callback);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return mWrappedCallback.get() != null ? mWrappedCallback.get().onActionItemClicked(mode, item) : false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        boolean res = false;
        if (mWrappedCallback.get() != null) {
            // Set before delegating, so the flag is already true while the delegate builds the
            // menu.
            webView.actionModeEnabled = true;
            res = mWrappedCallback.get().onCreateActionMode(mode, menu);
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (mWrappedCallback.get() != null) {
            mWrappedCallback.get().onDestroyActionMode(mode);
            webView.actionModeEnabled = false;
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return mWrappedCallback.get() != null ? mWrappedCallback.get().onPrepareActionMode(mode, menu) : false;
    }
}
