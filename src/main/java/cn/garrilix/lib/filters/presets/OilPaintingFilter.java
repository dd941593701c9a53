/*
 * For every pixel, scans a window of up to 7 by 7 pixels (RADIUS each way, clipped at the edges)
 * and sorts its pixels into LEVELS brightness buckets while summing their channels. The fullest
 * bucket's average goes into a second array, which is set back into the bitmap at the end.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;

/**
 * Oil painting preset: each pixel takes the mean colour of the most common brightness level in the
 * square around it, which flattens detail into brush-like patches. Writes back into the input bitmap.
 */
public class OilPaintingFilter extends AbstractBitmapFilter {
    private static final int RADIUS = 3;
    private static final int LEVELS = 16;

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // This is a separate output array, so every window reads only unfiltered pixels.
        int[] result = new int[w * h];
        int[] count = new int[LEVELS], red = new int[LEVELS], green = new int[LEVELS], blue = new int[LEVELS];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                Arrays.fill(count, 0);
                Arrays.fill(red, 0);
                Arrays.fill(green, 0);
                Arrays.fill(blue, 0);
                int best = 0;
                for (int j = Math.max(0, y - RADIUS); j <= Math.min(h - 1, y + RADIUS); j++) {
                    for (int i = Math.max(0, x - RADIUS); i <= Math.min(w - 1, x + RADIUS); i++) {
                        int p = pixels[j * w + i];
                        // For luminance 0..255 this gives 0..15; for example, 200 maps to
                        // 200*15/255 = 11.
                        int level = CMTProcessor.luminance(p) * (LEVELS - 1) / 255;
                        count[level]++;
                        red[level] += (p >> 16) & 0xFF;
                        green[level] += (p >> 8) & 0xFF;
                        blue[level] += p & 0xFF;
                        // The strict greater-than keeps the first level that reached a tied count.
                        if (count[level] > count[best]) {
                            best = level;
                        }
                    }
                }
                // This is at least 1, because the window always holds the pixel itself and best
                // moves to any level whose count passes it.
                int n = count[best];
                // Keeps the source alpha; the unsigned shift >>> gives 0..255 with no sign
                // extension.
                result[y * w + x] = CMTProcessor.pack(pixels[y * w + x] >>> 24, red[best] / n, green[best] / n, blue[best] / n);
            }
        }

        bitmap.setPixels(result, 0, w, 0, 0, w, h);

        return bitmap;
    }

}
