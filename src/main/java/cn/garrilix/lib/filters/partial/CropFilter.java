package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Cuts out the rectangle points = {left, top, right, bottom}, clamped to the picture.
 */
public class CropFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int left = Math.max(0, points[0]);
        int top = Math.max(0, points[1]);
        int right = Math.min(bitmap.getWidth(), points[2]);
        int bottom = Math.min(bitmap.getHeight(), points[3]);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
