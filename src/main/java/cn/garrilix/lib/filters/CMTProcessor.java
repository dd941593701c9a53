package cn.garrilix.lib.filters;

/**
 * Pixel processors. Every method works in place on ARGB pixels (row-major, stride = width) and keeps
 * each pixel's alpha. Levels of 0..100 have 50 as "no change" unless said otherwise.
 */
public class CMTProcessor {

    public static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    public static int pack(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    public static int luminance(int p) {
        return (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
    }

    /** p moved toward q by t (0..1) in each colour channel, keeping p's alpha. */
    public static int mix(int p, int q, double t) {
        int[] v = new int[3];
        for (int c = 0; c < 3; c++) {
            int shift = 16 - 8 * c;
            int a = (p >> shift) & 0xFF;
            v[c] = (int) (a + (((q >> shift) & 0xFF) - a) * t);
        }
        return pack(p >>> 24, v[0], v[1], v[2]);
    }

    /** Box blur of the given radius; returns a new array. */
    public static int[] boxBlur(int[] px, int w, int h, int radius) {
        int[] out = new int[w * h];
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int shift = 0; shift < 24; shift += 8) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = (y + 1) * (w + 1) + x + 1;
                    sum[i] = ((px[y * w + x] >> shift) & 0xFF) + sum[i - 1] + sum[i - w - 1] - sum[i - w - 2];
                }
            }
            for (int y = 0; y < h; y++) {
                int y0 = Math.max(0, y - radius), y1 = Math.min(h, y + radius + 1);
                for (int x = 0; x < w; x++) {
                    int x0 = Math.max(0, x - radius), x1 = Math.min(w, x + radius + 1);
                    long total = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                    out[y * w + x] |= (int) (total / ((long) (x1 - x0) * (y1 - y0))) << shift;
                }
            }
        }
        for (int i = 0; i < w * h; i++) {
            out[i] |= px[i] & 0xFF000000;
        }
        return out;
    }

    public static void brightEffect(int[] px, int w, int h, int level) {
        int delta = (level - 50) * 255 / 100;
        for (int i = 0; i < w * h; i++) {
            int p = px[i];
            px[i] = pack(p >>> 24, ((p >> 16) & 0xFF) + delta, ((p >> 8) & 0xFF) + delta, (p & 0xFF) + delta);
        }
    }

    public static void contrastEffect(int[] px, int w, int h, int level) {
        float f = level / 50.0f;
        for (int i = 0; i < w * h; i++) {
            int p = px[i];
            px[i] = pack(p >>> 24, (int) ((((p >> 16) & 0xFF) - 128) * f + 128),
                    (int) ((((p >> 8) & 0xFF) - 128) * f + 128), (int) (((p & 0xFF) - 128) * f + 128));
        }
    }

    /** Laplacian sharpening; amount 10 adds the full Laplacian. */
    public static void sharpenEffect(int[] px, int w, int h, int amount) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int[] n = {src[y > 0 ? i - w : i], src[y < h - 1 ? i + w : i], src[x > 0 ? i - 1 : i], src[x < w - 1 ? i + 1 : i]};
                int[] v = new int[3];
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    int center = (src[i] >> shift) & 0xFF;
                    int lap = 4 * center;
                    for (int q : n) {
                        lap -= (q >> shift) & 0xFF;
                    }
                    v[c] = center + lap * amount / 10;
                }
                px[i] = pack(src[i] >>> 24, v[0], v[1], v[2]);
            }
        }
    }

    public static void curveEffect(int[] px, int[] red, int[] green, int[] blue, int w, int h) {
        for (int i = 0; i < w * h; i++) {
            int p = px[i];
            px[i] = pack(p >>> 24, red[(p >> 16) & 0xFF], green[(p >> 8) & 0xFF], blue[p & 0xFF]);
        }
    }

    /** The curves, then a cool toning: blue up, red down. */
    public static void blueEffect(int[] px, int[] red, int[] green, int[] blue, int w, int h) {
        curveEffect(px, red, green, blue, w, h);
        for (int i = 0; i < w * h; i++) {
            int p = px[i];
            px[i] = pack(p >>> 24, ((p >> 16) & 0xFF) - 12, (p >> 8) & 0xFF, (p & 0xFF) + 20);
        }
    }

    /**
     * Blends layer onto base with the given per-channel mode (0 multiply, 1 screen, 2 linear burn,
     * 3 overlay), weighted by the layer pixel's alpha and by opacity (0..100).
     */
    private static void blend(int[] base, int[] layer, int w, int h, int mode, int opacity) {
        for (int i = 0; i < w * h; i++) {
            int p = base[i];
            int q = layer[i];
            int weight = (q >>> 24) * opacity / 100;
            int[] v = new int[3];
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                int a = (p >> shift) & 0xFF;
                int b = (q >> shift) & 0xFF;
                int r;
                if (mode == 0) {
                    r = a * b / 255;
                } else if (mode == 1) {
                    r = 255 - (255 - a) * (255 - b) / 255;
                } else if (mode == 2) {
                    r = Math.max(0, a + b - 255);
                } else {
                    r = a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
                }
                v[c] = a + (r - a) * weight / 255;
            }
            base[i] = pack(p >>> 24, v[0], v[1], v[2]);
        }
    }

    public static void multiplyEffect(int[] base, int[] layer, int w, int h) {
        blend(base, layer, w, h, 0, 100);
    }

    public static void screenEffect(int[] base, int[] layer, int w, int h) {
        blend(base, layer, w, h, 1, 100);
    }

    public static void linearBurn(int[] base, int[] layer, int w, int h, int opacity) {
        blend(base, layer, w, h, 2, opacity);
    }

    public static void overlayAlphaEffect(int[] base, int[] layer, int w, int h, int opacity) {
        blend(base, layer, w, h, 3, opacity);
    }

    /** p1 = p1 * (255 - weight) / 255 + p2 * weight / 255. */
    public static void mergeWeight(int[] p1, int[] p2, int w, int h, int weight) {
        for (int i = 0; i < w * h; i++) {
            p1[i] = mix(p1[i], p2[i], weight / 255.0);
        }
    }

    /** Bilinear sample of px at (x, y); outside when a neighbour lies off the image. */
    private static int sample(int[] px, int w, int h, float x, float y, int outside) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y);
        if (x0 < 0 || y0 < 0 || x0 + 1 >= w || y0 + 1 >= h) {
            return outside;
        }
        float fx = x - x0, fy = y - y0;
        int[] q = {px[y0 * w + x0], px[y0 * w + x0 + 1], px[(y0 + 1) * w + x0], px[(y0 + 1) * w + x0 + 1]};
        float[] wt = {(1 - fx) * (1 - fy), fx * (1 - fy), (1 - fx) * fy, fx * fy};
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            float v = 0;
            for (int i = 0; i < 4; i++) {
                v += ((q[i] >>> shift) & 0xFF) * wt[i];
            }
            result |= Math.round(v) << shift;
        }
        return result;
    }

    /**
     * Bulges the circle around (cx, cy): a pixel at distance d takes the colour from distance
     * d * (1 - strength * (1 - d²/r²)), so a positive strength enlarges and a negative one shrinks.
     */
    public static void eyeEnlarge(int[] px, int w, int h, int cx, int cy, int radius, float strength) {
        if (radius <= 0) {
            return;
        }
        int[] src = px.clone();
        float r2 = (float) radius * radius;
        for (int y = Math.max(0, cy - radius); y < Math.min(h, cy + radius); y++) {
            for (int x = Math.max(0, cx - radius); x < Math.min(w, cx + radius); x++) {
                float dx = x - cx, dy = y - cy;
                float d2 = dx * dx + dy * dy;
                if (d2 >= r2) {
                    continue;
                }
                float k = 1 - strength * (1 - d2 / r2);
                px[y * w + x] = sample(src, w, h, cx + dx * k, cy + dy * k, px[y * w + x]);
            }
        }
    }

    /**
     * Forward warp (liquify): moves the content at (sx, sy) toward (tx, ty) inside the radius,
     * fading to nothing at its edge. mode is kept for the callers; only one warp exists.
     */
    public static void thinEffect(int[] px, int w, int h, int sx, int sy, int tx, int ty, int radius, float strength,
            int mode) {
        if (radius <= 0) {
            return;
        }
        int[] src = px.clone();
        float r2 = (float) radius * radius;
        float mx = (tx - sx) * strength, my = (ty - sy) * strength;
        float m2 = mx * mx + my * my;
        for (int y = Math.max(0, sy - radius); y < Math.min(h, sy + radius); y++) {
            for (int x = Math.max(0, sx - radius); x < Math.min(w, sx + radius); x++) {
                float d2 = (x - sx) * (x - sx) + (y - sy) * (y - sy);
                if (d2 >= r2) {
                    continue;
                }
                float k = (r2 - d2) / (r2 - d2 + m2);
                k *= k;
                px[y * w + x] = sample(src, w, h, x - k * mx, y - k * my, px[y * w + x]);
            }
        }
    }

    /** Hue 0..180 (half degrees), saturation and value 0..255, as {h, s, v}. */
    static int[] hsv(int p) {
        int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        int d = max - min;
        int hue = 0;
        if (d > 0) {
            float f = max == r ? (float) (g - b) / d : max == g ? 2 + (float) (b - r) / d : 4 + (float) (r - g) / d;
            hue = (int) (f * 30);
            if (hue < 0) {
                hue += 180;
            }
        }
        return new int[] {hue, max == 0 ? 0 : d * 255 / max, max};
    }

    public static HueStats computeHueExpectationAndVariance(int[] px, int w, int h) {
        HueStats stats = new HueStats();
        int n = w * h;
        if (n == 0) {
            return stats;
        }
        long sum = 0, sum2 = 0;
        for (int i = 0; i < n; i++) {
            int hue = hsv(px[i])[0];
            sum += hue;
            sum2 += hue * hue;
        }
        stats.expectation = (int) (sum / n);
        stats.variance = (int) (sum2 / n - (sum / n) * (sum / n));
        return stats;
    }

    /**
     * Smooths skin: each pixel whose hue lies in [minHue, maxHue], value in [minValue, maxValue] and
     * saturation at least minSat becomes the mean of its neighbours within radius that differ from
     * it by at most threshold per channel, mixed in by weight/256. maskColor other than 255 paints
     * the skin pixels that grey instead, to show the mask.
     */
    public static void fastAverageBlurWithThresholdWeightSkinDetection(int[] px, int w, int h, int radius,
            int threshold, int weight, int minHue, int maxHue, int minValue, int maxValue, int minSat, int maskColor) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int p = src[i];
                int[] hsv = hsv(p);
                if (hsv[0] < minHue || hsv[0] > maxHue || hsv[2] < minValue || hsv[2] > maxValue || hsv[1] < minSat) {
                    continue;
                }
                if (maskColor != 255) {
                    px[i] = pack(p >>> 24, maskColor, maskColor, maskColor);
                    continue;
                }
                int[] v = new int[3];
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    int center = (p >> shift) & 0xFF;
                    int sum = 0, n = 0;
                    for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                        for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                            int q = (src[yy * w + xx] >> shift) & 0xFF;
                            if (Math.abs(q - center) <= threshold) {
                                sum += q;
                                n++;
                            }
                        }
                    }
                    v[c] = center + (sum / n - center) * weight / 256;
                }
                px[i] = pack(p >>> 24, v[0], v[1], v[2]);
            }
        }
    }

    /** Stretches each channel so that lowPermille and highPermille of the pixels clip. */
    public static void autoContrast(int[] px, int w, int h, int lowPermille, int highPermille) {
        int n = w * h;
        int[][] lut = new int[3][256];
        for (int c = 0; c < 3; c++) {
            int[] hist = new int[256];
            for (int i = 0; i < n; i++) {
                hist[(px[i] >> (16 - 8 * c)) & 0xFF]++;
            }
            int lo = 0, hi = 255;
            for (int acc = 0; lo < 255 && (acc += hist[lo]) <= (long) n * lowPermille / 1000; ) {
                lo++;
            }
            for (int acc = 0; hi > 0 && (acc += hist[hi]) <= (long) n * highPermille / 1000; ) {
                hi--;
            }
            for (int v = 0; v < 256; v++) {
                lut[c][v] = hi <= lo ? v : clamp((v - lo) * 255 / (hi - lo));
            }
        }
        curveEffect(px, lut[0], lut[1], lut[2], w, h);
    }

    /** Histogram equalization of each channel. */
    public static void equlizeHist(int[] px, int w, int h) {
        int n = w * h;
        int[][] lut = new int[3][256];
        for (int c = 0; c < 3; c++) {
            int[] hist = new int[256];
            for (int i = 0; i < n; i++) {
                hist[(px[i] >> (16 - 8 * c)) & 0xFF]++;
            }
            long acc = 0;
            for (int v = 0; v < 256; v++) {
                acc += hist[v];
                lut[c][v] = (int) (acc * 255 / n);
            }
        }
        curveEffect(px, lut[0], lut[1], lut[2], w, h);
    }

    /** Soft glow: a blurred copy screened onto the image. */
    public static void emissionEffect(int[] px, int w, int h) {
        int[] glow = boxBlur(px, w, h, Math.max(2, Math.min(w, h) / 40));
        screenEffect(px, glow, w, h);
    }

    /** Four-tone poster on luminance: dark blue, red, light blue, cream. */
    public static void HopeEffect(int[] px, int w, int h) {
        int[] tones = {0x00324D, 0xD71A21, 0x70969F, 0xFCE4A8};
        for (int i = 0; i < w * h; i++) {
            px[i] = (px[i] & 0xFF000000) | tones[Math.min(3, luminance(px[i]) / 64)];
        }
    }

    /**
     * Halftone: the tile, repeated over the image, is a threshold map; a pixel darker than its tile
     * pixel turns black, else white. mode is kept for the callers.
     */
    public static void HalfTone(int[] px, int w, int h, int[] tile, int tileW, int tileH, int mode) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int t = luminance(tile[(y % tileH) * tileW + x % tileW]);
                px[i] = (px[i] & 0xFF000000) | (luminance(px[i]) < t ? 0 : 0xFFFFFF);
            }
        }
    }

    /**
     * Vignette toward color: no change inside radius/200 of the half diagonal, then a ramp over
     * softness percent of the rest up to strength percent of color.
     */
    public static void lomo(int[] px, int w, int h, int color, int radius, int strength, int softness) {
        double half = Math.sqrt(w * w + h * h) / 2;
        double inner = Math.min(1.0, radius / 200.0);
        double ramp = Math.max(0.01, (1 - inner) * softness / 100.0 * 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double d = Math.hypot(x - w / 2.0, y - h / 2.0) / half;
                double t = Math.max(0, Math.min(1, (d - inner) / ramp)) * strength / 100.0;
                if (t > 0) {
                    px[y * w + x] = mix(px[y * w + x], color, t);
                }
            }
        }
    }

    /** Tints the polygon given by the (x, y) pairs in points half-way toward the colour layer. */
    public static void lipstick(int[] px, int[] lipColor, int w, int h, int[] points) {
        int n = points.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inside = false;
                for (int i = 0, j = n - 1; i < n; j = i++) {
                    int xi = points[2 * i], yi = points[2 * i + 1], xj = points[2 * j], yj = points[2 * j + 1];
                    if ((yi > y) != (yj > y) && x < (float) (xj - xi) * (y - yi) / (yj - yi) + xi) {
                        inside = !inside;
                    }
                }
                if (inside) {
                    px[y * w + x] = mix(px[y * w + x], lipColor[y * w + x], 0.5);
                }
            }
        }
    }
}
