/*
 * Loads one PNG asset per effect name into the activity's tagMap, then posts AddToolbarItemsTask
 * to the UI thread to build the toolbar from that map.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;

import com.zenrobex.android.common.AndroidUtils;

class LoadStickerBitmapsTask implements Runnable {
    final PhotoDecoratorActivity activity;

    LoadStickerBitmapsTask(final PhotoDecoratorActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        for (int i = 0; i < PhotoDecoratorActivity.effectNames.length; i++) {
            final String name = PhotoDecoratorActivity.effectNames[i].toString();
            Bitmap tag = AndroidUtils.loadAssetBitmap(activity, name + ".png");
            activity.tagMap.put(name, tag);
        }

        // Posted only after the loop, so every sticker is in tagMap before the buttons read it.
        AndroidUtils.runOnUiThread(new AddToolbarItemsTask(this));
    }
}
