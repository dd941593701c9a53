package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Heals a larger blemish: the disc of radius min(w,h)/25 around each (x, y) pair of points takes a
 * blur of its surroundings, fading back to the picture toward the edge.
 */
public class WhelkRemove2Filter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(2, Math.min(w, h) / 25);
        int[] blurred = CMTProcessor.boxBlur(pixels, w, h, r);
        for (int i = 0; i + 1 < points.length; i += 2) {
            WhelkRemoveFilter.heal(pixels, w, h, points[i], points[i + 1], r, blurred, 0);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
