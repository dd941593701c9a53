/*
 * Saves the crop chosen on the clipping screen and hands the clipped image, the location and the
 * product extra on to PhotoDecoratorActivity.
 */
package com.seldedex.android.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;


class SavePhotoClickListener implements View.OnClickListener {

    final PhotoClipActivity activity;

    SavePhotoClickListener(final PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // With no bitmap loaded, the tap does nothing.
            if (activity.bitmap != null) {
                // save image
                Uri clippedUri = activity.saveClippedBitmap(activity.bitmap, activity.highlightView.getCropBounds());

                PhotoDecoratorActivity.start(activity, clippedUri, activity.location,
                        activity.getIntent().getParcelableExtra("extra_product"));
                // The clipper is finished only after a successful save, so Back from the decorator
                // skips it; on either exception it stays open and shows a toast.
                activity.finish();
            }
        } catch (cn.garrilix.lib.image.ImageException e) {
            e.printStackTrace();
            Toast.makeText(activity, "图片生成失败", Toast.LENGTH_SHORT).show();
        } catch (cn.garrilix.lib.image.StorageException e) {
            e.printStackTrace();
            Toast.makeText(activity, "存储卡已满，请先清理一下。", Toast.LENGTH_SHORT).show();
        }
    }
}
