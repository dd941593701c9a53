/*
 * Applies the filter named by the tapped view's tag.
 */
package com.seldedex.android.activity;

import android.view.View;

class ToolClickListener implements View.OnClickListener {

    final PhotoDecoratorActivity activity;

    ToolClickListener(final PhotoDecoratorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views whose tag is not a String, null included, are ignored.
        if (!(tag instanceof String)) {
            return;
        }
        String filterId = (String) tag;

        activity.applyFilter(filterId);
    }
}
