/*
 * Click handler that makes a tap behave like the Back key by calling the decorator activity's
 * onBackPressed.
 */
package com.seldedex.android.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PhotoDecoratorActivity activity;

    BackClickListener(final PhotoDecoratorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
