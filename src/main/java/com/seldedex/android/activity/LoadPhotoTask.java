/*
 * Loads the decorator's source photo: reads the image bounds, picks a downscale ratio so neither
 * side exceeds 2048, decodes at that size and doubles small results. The bitmap goes to
 * ShowLoadedPhotoTask, while missing bounds or a load error go to LoadFailedToastTask; both are
 * posted through AndroidUtils.runOnUiThread.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenrobex.android.common.AndroidUtils;

import java.io.FileNotFoundException;

class LoadPhotoTask implements Runnable {
    final PhotoDecoratorActivity activity;

    LoadPhotoTask(final PhotoDecoratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapFactory.Options opts = AndroidUtils.getBitmapBounds(activity, activity.imageUri);
        // Zero width or height means the bounds could not be read.
        if (opts == null || opts.outHeight == 0 || opts.outWidth == 0) {
            AndroidUtils.runOnUiThread(new LoadFailedToastTask(this));
        } else {
            int w = opts.outWidth;
            int h = opts.outHeight;
            double ratio;
            try {
                // The ratio scales the longer side down to 2048: 4000x3000 gives 4000/2048 =
                // 1.953125 and a target of 2048x1536; images within 2048 on both sides keep ratio
                // 1.
                if (w > 2048 || h > 2048) {
                    if (h >= w) {
                        ratio = h / 2048.0;
                    } else {
                        ratio = w / 2048.0;
                    }
                } else {
                    ratio = 1.0;
                }
                Bitmap bitmap = cn.garrilix.lib.image.ImageFile.loadBitmap(activity, activity.imageUri,
                        (int) (w / ratio), (int) (h / ratio));

                // too small
                if (bitmap.getWidth() < 1000 && bitmap.getHeight() < 1000) {
                    // scale up by 2x
                    Bitmap tmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2,
                            bitmap.getHeight() * 2, true);
                    bitmap.recycle();
                    bitmap = tmp;
                }

                AndroidUtils.runOnUiThread(new ShowLoadedPhotoTask(this, bitmap));
            } catch (cn.garrilix.lib.image.ImageException e) {
                // These failures are logged; the user is told and the screen closes.
                e.printStackTrace();
                AndroidUtils.runOnUiThread(new LoadFailedToastTask(this));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                AndroidUtils.runOnUiThread(new LoadFailedToastTask(this));
            }
        }
    }
}
