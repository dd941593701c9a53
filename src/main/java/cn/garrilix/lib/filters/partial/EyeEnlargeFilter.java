package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Enlarges the eye at each (x, y) pair of points, within a sixteenth of the shorter side;
 * intensity 10 gives strength 0.25.
 */
public class EyeEnlargeFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i + 1 < points.length; i += 2) {
            CMTProcessor.eyeEnlarge(pixels, w, h, points[i], points[i + 1], Math.min(w, h) / 16, intensity / 40f);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
