package com.seldedex.android.util.filter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.garrilix.lib.filters.FilterFactory;

import com.zenrobex.android.common.AndroidUtils;

/**
 * The whole-picture filters of the decorator screen ("clvivid", "betterskin", ...). Each effect
 * starts from the picture it is given, so a new effect replaces the last one. The filter runs off
 * the UI thread; its result and the done task then come on it, and the screen shows getBitmap() in
 * its view.
 */
public class GlobalFilterView {

    private final Activity activity;
    private Bitmap bitmap;

    public GlobalFilterView(Activity activity, ImageView imageView) {
        this.activity = activity;
    }

    public void applyEffect(String name, Bitmap picture, Runnable done) {
        AndroidUtils.runInBackground(new FilterTask(this, name, picture, done));
    }

    /**
     * The filtered picture, or null before the first effect.
     */
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    synchronized void setBitmap(Bitmap result) {
        if (bitmap != null && bitmap != result) {
            bitmap.recycle();
        }
        bitmap = result;
    }

    public synchronized void release() {
        setBitmap(null);
    }

    static class FilterTask implements Runnable {
        final GlobalFilterView view;
        final String name;
        final Bitmap picture;
        final Runnable done;

        FilterTask(GlobalFilterView view, String name, Bitmap picture, Runnable done) {
            this.view = view;
            this.name = name;
            this.picture = picture;
            this.done = done;
        }

        @Override
        public void run() {
            Bitmap shown = null;
            try {
                Bitmap copy = picture.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap result = FilterFactory.apply(view.activity, name, copy);
                // An effect no filter class stands for leaves the picture as it is.
                shown = result == null ? copy : result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap filtered = shown;
            // Swapped on the UI thread, so the picture on screen is recycled only as the done
            // task replaces it.
            view.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (filtered != null) {
                        view.setBitmap(filtered);
                    }
                    done.run();
                }
            });
        }
    }
}
