package com.seldedex.android.util.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.zenrobex.android.common.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers ("b_01" ... "b_26", drawn from the asset of that name + ".png") of the decorator
 * screen. Each sticker chosen is laid over the picture, a quarter of its shorter side wide, from
 * the centre down to the right; getBitmap() is the picture with all of them. Request 9 (the text
 * input screen) returns a caption, written along the bottom.
 */
public class BubbleFilterView {

    private static final int REQUEST_TEXT = 9;

    private final Activity activity;
    private final List<String> names;
    private final List<String> stickers = new ArrayList<String>();
    private String caption;
    private Bitmap picture;
    private Bitmap bitmap;

    public BubbleFilterView(Activity activity, ImageView imageView, List<String> names, int containerId) {
        this.activity = activity;
        this.names = names;
    }

    /**
     * Adds the named sticker over picture, then runs done.
     */
    public void applyEffect(String name, Bitmap picture, Runnable done) {
        if (names.contains(name)) {
            stickers.add(name);
            applyToBitmap(picture);
        }
        done.run();
    }

    /**
     * Lays the stickers over a new picture, e.g. the globally filtered one.
     */
    public void applyToBitmap(Bitmap picture) {
        this.picture = picture;
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        int size = Math.min(w, h) / 4;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < stickers.size(); i++) {
            Bitmap sticker = AndroidUtils.loadAssetBitmap(activity, stickers.get(i) + ".png");
            if (sticker != null) {
                // Later stickers step a third of a sticker down and right, wrapping after five.
                int step = (i % 5) * size / 3;
                int left = (w - size) / 2 + step;
                int top = (h - size) / 2 + step;
                canvas.drawBitmap(sticker, null, new Rect(left, top, left + size, top + size), paint);
                sticker.recycle();
            }
        }
        if (caption != null && caption.length() > 0) {
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            paint.setTextSize(Math.max(12, h / 16));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(caption, w / 2f, h - paint.getTextSize(), paint);
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = result;
    }

    /**
     * The picture with the stickers, or null before the first one.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        stickers.clear();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TEXT && resultCode == Activity.RESULT_OK && data != null) {
            caption = data.getStringExtra("text_bubble_pre_str");
            if (picture != null && !picture.isRecycled()) {
                applyToBitmap(picture);
            }
        }
    }
}
