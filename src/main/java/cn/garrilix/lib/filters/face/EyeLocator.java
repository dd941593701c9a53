package cn.garrilix.lib.filters.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * Refines a detected eye position and gives the square that an eye edit works on.
 */
public class EyeLocator {

    /**
     * Returns the darkest point (the pupil) within min(w,h)/32 of (x, y), judged on 3x3 means.
     */
    public Point findCenter(Bitmap bmp, int x, int y) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int r = Math.max(1, Math.min(w, h) / 32);
        Point best = new Point(x, y);
        int bestSum = Integer.MAX_VALUE;
        for (int yy = Math.max(1, y - r); yy <= Math.min(h - 2, y + r); yy++) {
            for (int xx = Math.max(1, x - r); xx <= Math.min(w - 2, x + r); xx++) {
                int sum = 0;
                for (int k = 0; k < 9; k++) {
                    int c = bmp.getPixel(xx + k % 3 - 1, yy + k / 3 - 1);
                    sum += Color.red(c) + Color.green(c) + Color.blue(c);
                }
                if (sum < bestSum) {
                    bestSum = sum;
                    best.set(xx, yy);
                }
            }
        }
        return best;
    }

    /**
     * Fills out with the square of side 2*radius centred on (x, y), clamped to the image.
     */
    public static void findEyeBounds(Bitmap bmp, int x, int y, int radius, FaceBounds out) {
        out.left = Math.max(0, x - radius);
        out.top = Math.max(0, y - radius);
        out.right = Math.min(bmp.getWidth(), x + radius);
        out.bottom = Math.min(bmp.getHeight(), y + radius);
        out.width = out.right - out.left;
        out.height = out.bottom - out.top;
    }
}
