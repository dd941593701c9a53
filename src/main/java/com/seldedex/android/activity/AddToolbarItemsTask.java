/*
 * Builds one toolbar button per effect on the UI thread once LoadStickerBitmapsTask has filled
 * tagMap, giving each its title, its loaded sticker image and the effect id as its tag, then
 * queues ScrollToolbarTask to position the strip.
 */
package com.seldedex.android.activity;

import android.widget.HorizontalScrollView;

import com.seldedex.R;
import com.seldedex.android.ui.widget.ToolbarButtonView;

class AddToolbarItemsTask implements Runnable {

    final LoadStickerBitmapsTask task;

    AddToolbarItemsTask(final LoadStickerBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // filterTitles is indexed with the same i, so it needs at least as many entries as
        // effectNames.
        for (int i = 0; i < PhotoDecoratorActivity.effectNames.length; i++) {
            String name = PhotoDecoratorActivity.filterTitles[i];
            String filterId = PhotoDecoratorActivity.effectNames[i].toString();
            ToolbarButtonView button = new ToolbarButtonView(task.activity);
            button.setName(name);
            button.setOnClickListener(task.activity.doneListener);
            button.setImageBitmap(task.activity.tagMap.get(filterId));
            button.setTag(filterId);
            task.activity.toolbar.addView(button);
        }

        final HorizontalScrollView hsv = (HorizontalScrollView) task.activity.findViewById(R.id.toolbar_container);
        hsv.postDelayed(new ScrollToolbarTask(this, hsv), 0);
    }
}
