package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Moves the content at (points[0], points[1]) toward (points[2], points[3]) within an eighth of the
 * picture's shorter side; intensity 10 moves it the whole way.
 */
public class ThinFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        CMTProcessor.thinEffect(pixels, w, h, points[0], points[1], points[2], points[3], Math.min(w, h) / 8,
                intensity / 10f, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
