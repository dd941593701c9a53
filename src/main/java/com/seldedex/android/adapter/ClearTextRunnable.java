/*
 * Empties a text view when run; the editor action handler posts it to the view so the clearing
 * happens on a later pass of the view's queue.
 */
package com.seldedex.android.adapter;

import android.widget.TextView;

class ClearTextRunnable implements Runnable
{
    final EditorActionHandler handler;
    final TextView textView;

    ClearTextRunnable(EditorActionHandler handler, TextView textView)
    {
        this.handler = handler;
        this.textView = textView;
    }

    @Override
    public void run()
    {
        textView.setText("");
    }
}
