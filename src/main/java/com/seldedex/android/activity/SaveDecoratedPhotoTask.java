/*
 * Produces the final decorated photo and moves on to tagging. With any filter active it renders
 * the filtered bitmap, shows it, writes it as a JPEG into the disk cache and schedules
 * CleanupTask; with no filter it passes the original Uri through. On success it launches
 * PhotoTagActivity, and two seconds later ShowCachedBitmapTask puts activity.bitmap back into the
 * image view; otherwise it shows an error toast. It touches views directly, so it needs the UI
 * thread.
 */
package com.seldedex.android.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;

class SaveDecoratedPhotoTask implements Runnable {
    final PhotoDecoratorActivity activity;

    SaveDecoratedPhotoTask(final PhotoDecoratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri decoratedUri = null;
        boolean error = false;
        if (activity.globalFilter != null || activity.bubbleFilter != null) {
            // generate effect image
            Bitmap rawBitmap = null;
            // With both filters, the global result is fed into the bubble filter and the bubble
            // output is what gets saved; with a single filter, that filter's bitmap is used.
            if (activity.globalFilter != null) {
                rawBitmap = activity.globalFilter.getBitmap();
            }
            if (activity.bubbleFilter != null) {
                if (rawBitmap != null) {
                    activity.bubbleFilter.applyToBitmap(rawBitmap);
                }
                rawBitmap = activity.bubbleFilter.getBitmap();
            }
            if (rawBitmap != null) {
                activity.imageView.setImageBitmap(rawBitmap);
                // save these stuff to drive
                String path = AndroidUtils.getDiskCacheDir(activity, true) + "/_dec.jpg";
                cn.garrilix.lib.image.ExifMetadata exif = cn.garrilix.lib.image.ExifUtils.readExif(activity.imageUri.getPath());
                exif.orientation = "0";
                try {
                    decoratedUri = cn.garrilix.lib.image.ImageFile.saveBitmap(activity, rawBitmap,
                            path, 0, 95, exif, false);
                } catch (cn.garrilix.lib.image.ImageException e) {
                    e.printStackTrace();
                } catch (cn.garrilix.lib.image.StorageException e) {
                    e.printStackTrace();
                    error = true;
                } finally {
                    // The filters are released two seconds later whether the save succeeded or
                    // threw.
                    activity.imageView.postDelayed(new CleanupTask(this), 2000L);
                }
            }
        } else {
            decoratedUri = activity.imageUri;
        }

        if (decoratedUri != null) {
            PhotoTagActivity.launch(activity, decoratedUri, activity.location,
                    activity.getIntent().getParcelableExtra("extra_product"));

            activity.imageView.postDelayed(new ShowCachedBitmapTask(this), 2000L);
        } else {
            String msg = "图片保存失败。";
            // Only a StorageException sets error and picks the storage-full message; an
            // ImageException or a null bitmap gives the generic one.
            if (error) {
                msg = "存储卡已满，图片保存失败。";
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
