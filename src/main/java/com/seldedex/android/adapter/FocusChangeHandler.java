/*
 * When a view gains focus on SDK levels below 17, posts a FocusRequestRunnable that asks for focus
 * again 500 ms later; on newer levels a focus gain does nothing.
 */
package com.seldedex.android.adapter;

import android.view.View;

import com.zenrobex.android.common.AndroidUtils;

class FocusChangeHandler
    implements View.OnFocusChangeListener
{
    final CollectionListAdapter owner;

    FocusChangeHandler(CollectionListAdapter owner)
    {
        this.owner = owner;
    }

    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus) {
            if (AndroidUtils.getSdkInt() < 17) {
                final FocusRequestRunnable runnable = new FocusRequestRunnable(this, view);
                // request focus again after a short delay
                view.postDelayed(runnable, 500l);
            }
        }
    }
}
