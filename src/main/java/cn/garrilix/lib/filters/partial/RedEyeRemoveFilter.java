package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Removes red eye: within a twentieth of the shorter side around each (x, y) pair of points, a
 * pixel whose red is well above green and blue gets their mean as its red.
 */
public class RedEyeRemoveFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(2, Math.min(w, h) / 20);
        for (int i = 0; i + 1 < points.length; i += 2) {
            for (int y = Math.max(0, points[i + 1] - r); y < Math.min(h, points[i + 1] + r); y++) {
                for (int x = Math.max(0, points[i] - r); x < Math.min(w, points[i] + r); x++) {
                    int p = pixels[y * w + x];
                    int red = (p >> 16) & 0xFF, green = (p >> 8) & 0xFF, blue = p & 0xFF;
                    if (Math.hypot(x - points[i], y - points[i + 1]) < r && red * 2 > (green + blue) * 3 / 2 + 40) {
                        pixels[y * w + x] = CMTProcessor.pack(p >>> 24, (green + blue) / 2, green, blue);
                    }
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
