package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Lightens the dark circle below each eye at the (x, y) pairs of points: an oval a twelfth of the
 * shorter side wide, just under the eye, brightened by intensity * 3 at its centre.
 */
public class BlackEyeRemoveFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int rx = Math.max(2, Math.min(w, h) / 12), ry = Math.max(1, rx / 2);
        for (int i = 0; i + 1 < points.length; i += 2) {
            int cx = points[i], cy = points[i + 1] + ry;
            for (int y = Math.max(0, cy - ry); y < Math.min(h, cy + ry); y++) {
                for (int x = Math.max(0, cx - rx); x < Math.min(w, cx + rx); x++) {
                    double d = Math.hypot((x - cx) / (double) rx, (y - cy) / (double) ry);
                    if (d < 1) {
                        int p = pixels[y * w + x];
                        int add = (int) (intensity * 3 * (1 - d));
                        pixels[y * w + x] = CMTProcessor.pack(p >>> 24, ((p >> 16) & 0xFF) + add,
                                ((p >> 8) & 0xFF) + add, (p & 0xFF) + add);
                    }
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
