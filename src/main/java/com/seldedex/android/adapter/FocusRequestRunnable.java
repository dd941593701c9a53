/*
 * Requests focus on its target view when run; FocusChangeHandler posts it with a delay after the
 * view gains focus.
 */
package com.seldedex.android.adapter;

import android.view.View;

class FocusRequestRunnable
    implements Runnable
{
    final FocusChangeHandler handler;
    final View targetView;

    FocusRequestRunnable(FocusChangeHandler handler, View targetView)
    {
        this.handler = handler;
        this.targetView = targetView;
    }

    public void run()
    {
        targetView.requestFocus();
    }
}
