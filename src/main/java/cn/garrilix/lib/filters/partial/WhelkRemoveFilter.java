package cn.garrilix.lib.filters.partial;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.IntensityFilter;

/**
 * Heals a blemish: the disc of radius min(w,h)/20 around each (x, y) pair of points takes the mean
 * colour of its rim, fading back to the picture toward the edge.
 */
public class WhelkRemoveFilter extends IntensityFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(2, Math.min(w, h) / 20);
        for (int i = 0; i + 1 < points.length; i += 2) {
            heal(pixels, w, h, points[i], points[i + 1], r, null, rimColour(pixels, w, h, points[i], points[i + 1], r));
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int rimColour(int[] px, int w, int h, int cx, int cy, int r) {
        int[] sum = new int[3];
        int n = 0;
        for (int a = 0; a < 32; a++) {
            int x = (int) (cx + r * Math.cos(a * Math.PI / 16)), y = (int) (cy + r * Math.sin(a * Math.PI / 16));
            if (x >= 0 && y >= 0 && x < w && y < h) {
                for (int c = 0; c < 3; c++) {
                    sum[c] += (px[y * w + x] >> (16 - 8 * c)) & 0xFF;
                }
                n++;
            }
        }
        n = Math.max(1, n);
        return CMTProcessor.pack(0, sum[0] / n, sum[1] / n, sum[2] / n);
    }

    /**
     * Mixes the disc around (cx, cy) toward the same pixels of source, or toward colour where source
     * is null; fully inside 0.6 r, fading out to the rim.
     */
    static void heal(int[] px, int w, int h, int cx, int cy, int r, int[] source, int colour) {
        for (int y = Math.max(0, cy - r); y < Math.min(h, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x < Math.min(w, cx + r); x++) {
                double d = Math.hypot(x - cx, y - cy) / r;
                if (d >= 1) {
                    continue;
                }
                int i = y * w + x;
                px[i] = CMTProcessor.mix(px[i], source == null ? colour : source[i], d < 0.6 ? 1 : (1 - d) / 0.4);
            }
        }
    }
}
