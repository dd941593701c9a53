package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Tilt-shift with a round focus: sharp within points[2] of (points[0], points[1]), blurred (radius
 * min(w,h)/50) beyond twice that, ramping between.
 */
public class BackgroundBlurRoundFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = CMTProcessor.boxBlur(pixels, w, h, Math.max(2, Math.min(w, h) / 50));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double t = Math.max(0, Math.min(1, distance(points, x, y) / focus(points) - 1));
                pixels[y * w + x] = CMTProcessor.mix(pixels[y * w + x], blurred[y * w + x], t);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Size of the sharp region. */
    protected int focus(int[] points) {
        return Math.max(1, points[2]);
    }

    /** Distance of (x, y) from the focus. */
    protected double distance(int[] points, int x, int y) {
        return Math.hypot(x - points[0], y - points[1]);
    }
}
