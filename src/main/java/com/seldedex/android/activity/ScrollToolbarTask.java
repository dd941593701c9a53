/*
 * Scrolls the effect toolbar so the button at index 26 starts at the middle of the screen.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.zenrobex.android.common.AndroidUtils;

class ScrollToolbarTask implements Runnable {

    final AddToolbarItemsTask parent;
    final HorizontalScrollView scrollView;

    ScrollToolbarTask(AddToolbarItemsTask parent, HorizontalScrollView scrollView) {
        this.parent = parent;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Skipped when the toolbar has 26 or fewer buttons; with a left edge of 2600 on a
        // 1080-wide screen the offset is 2600 - 540 = 2060.
        if (26 < parent.task.activity.toolbar.getChildCount()) {
            View v = parent.task.activity.toolbar.getChildAt(26);
            int totalOffset = v.getLeft() - AndroidUtils.getScreenWidth(parent.task.activity) / 2;
            scrollView.scrollTo(totalOffset, 0);
        }
    }
}
