/*
 * Long-click handler that shows the product URL field and returns true, so no ordinary click
 * follows.
 */
package com.seldedex.android.activity;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    LongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.setProductUrlVisible(true);
        return true;
    }
}
