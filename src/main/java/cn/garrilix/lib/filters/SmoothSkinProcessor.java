package cn.garrilix.lib.filters;

/**
 * Skin and tone processors, in place on ARGB pixels like CMTProcessor. The buffing template and the
 * vibrance statistics are kept between calls until released.
 */
public class SmoothSkinProcessor {
    private static int[] template;
    private static int templateWidth, templateHeight;
    private static float[] saturation;

    /**
     * Builds the smoothed template of px: a box blur of the given radius, or a double blur with
     * mode 1.
     */
    public static void buffingTemplate(int[] px, int w, int h, int radius, int mode) {
        template = CMTProcessor.boxBlur(px, w, h, radius);
        if (mode == 1) {
            template = CMTProcessor.boxBlur(template, w, h, radius / 2);
        }
        templateWidth = w;
        templateHeight = h;
    }

    public static void faceBuffing(int[] px, int w, int h, int[] red, int[] green, int[] blue) {
        faceBuffingWeight(px, w, h, red, green, blue, 100);
    }

    /**
     * Moves each pixel toward the curved template by level percent, less where it differs much from
     * the template, so edges stay sharp.
     */
    public static void faceBuffingWeight(int[] px, int w, int h, int[] red, int[] green, int[] blue, int level) {
        if (template == null || templateWidth != w || templateHeight != h) {
            buffingTemplate(px, w, h, 10, 1);
        }
        int[][] curves = {red, green, blue};
        for (int i = 0; i < w * h; i++) {
            int p = px[i], t = template[i];
            int[] v = new int[3];
            int diff = 0;
            for (int c = 0; c < 3; c++) {
                diff = Math.max(diff, Math.abs(((p >> (16 - 8 * c)) & 0xFF) - ((t >> (16 - 8 * c)) & 0xFF)));
            }
            int weight = level * Math.max(0, 64 - diff) / 64;
            for (int c = 0; c < 3; c++) {
                int a = (p >> (16 - 8 * c)) & 0xFF;
                v[c] = a + (curves[c][(t >> (16 - 8 * c)) & 0xFF] - a) * weight / 100;
            }
            px[i] = CMTProcessor.pack(p >>> 24, v[0], v[1], v[2]);
        }
    }

    public static void releaseSource() {
        template = null;
    }

    /**
     * Temperature on a scale of hundreds of kelvin (23..217, 48 neutral). With temp -1 returns the
     * estimate for in; otherwise writes in shifted to temp into out and returns temp.
     */
    public static int ColorTemperature(int[] in, int[] out, int size, int temp) {
        long r = 1, b = 1;
        for (int i = 0; i < size; i++) {
            r += (in[i] >> 16) & 0xFF;
            b += in[i] & 0xFF;
        }
        double warmth = Math.log((double) r / b);
        if (temp == -1) {
            return (int) Math.max(23, Math.min(217, Math.round(48 * Math.exp(warmth * 2))));
        }
        double gain = Math.exp((Math.log(temp / 48.0) / 2 - warmth) / 2);
        for (int i = 0; i < size; i++) {
            int p = in[i];
            out[i] = CMTProcessor.pack(p >>> 24, (int) (((p >> 16) & 0xFF) * gain), (p >> 8) & 0xFF, (int) ((p & 0xFF) / gain));
        }
        return temp;
    }

    /** Keeps each pixel's saturation (0..1) for ViberationControl. */
    public static void ViberationInitial(int[] px, int w, int h) {
        saturation = new float[w * h];
        for (int i = 0; i < w * h; i++) {
            saturation[i] = CMTProcessor.hsv(px[i])[1] / 255f;
        }
    }

    /** Vibrance: raises saturation by amount, most where it is low. */
    public static void ViberationControl(int[] px, int w, int h, float amount) {
        for (int i = 0; i < w * h; i++) {
            int p = px[i];
            float sat = saturation != null && saturation.length == w * h ? saturation[i] : CMTProcessor.hsv(p)[1] / 255f;
            float k = 1 + 2 * amount * (1 - sat);
            int l = CMTProcessor.luminance(p);
            px[i] = CMTProcessor.pack(p >>> 24, (int) (l + (((p >> 16) & 0xFF) - l) * k),
                    (int) (l + (((p >> 8) & 0xFF) - l) * k), (int) (l + ((p & 0xFF) - l) * k));
        }
    }

    public static void ViberationRelease() {
        saturation = null;
    }

    /** Brightens and sharpens a disc around each eye; the eye distance sets its size. */
    public static void BrightEyes(int[] px, int w, int h, int level, int leftY, int leftX, int rightY, int rightX) {
        int radius = Math.max(2, (int) Math.hypot(rightX - leftX, rightY - leftY) / 4);
        int[] sharp = px.clone();
        CMTProcessor.sharpenEffect(sharp, w, h, 5);
        int[][] eyes = {{leftX, leftY}, {rightX, rightY}};
        for (int[] eye : eyes) {
            for (int y = Math.max(0, eye[1] - radius); y < Math.min(h, eye[1] + radius); y++) {
                for (int x = Math.max(0, eye[0] - radius); x < Math.min(w, eye[0] + radius); x++) {
                    double d = Math.hypot(x - eye[0], y - eye[1]) / radius;
                    if (d >= 1) {
                        continue;
                    }
                    int i = y * w + x;
                    int p = sharp[i];
                    int add = (int) (30 * level / 100 * (1 - d));
                    px[i] = CMTProcessor.pack(p >>> 24, ((p >> 16) & 0xFF) + add, ((p >> 8) & 0xFF) + add, (p & 0xFF) + add);
                }
            }
        }
    }

    /**
     * Contrast-limited adaptive histogram equalization of luminance over tiles x tiles regions, the
     * histograms clipped at clip times the mean bin, mapped bilinearly between tile centres; the
     * colour channels are scaled with the luminance.
     */
    public static void CLAHERGB3(int[] px, int w, int h, int tiles, int clip) {
        int tw = Math.max(1, (w + tiles - 1) / tiles), th = Math.max(1, (h + tiles - 1) / tiles);
        int[][][] maps = new int[tiles][tiles][];
        for (int ty = 0; ty < tiles; ty++) {
            for (int tx = 0; tx < tiles; tx++) {
                int[] hist = new int[256];
                int n = 0;
                for (int y = ty * th; y < Math.min(h, (ty + 1) * th); y++) {
                    for (int x = tx * tw; x < Math.min(w, (tx + 1) * tw); x++) {
                        hist[CMTProcessor.luminance(px[y * w + x])]++;
                        n++;
                    }
                }
                int limit = Math.max(1, clip * n / 256), excess = 0;
                for (int v = 0; v < 256; v++) {
                    if (hist[v] > limit) {
                        excess += hist[v] - limit;
                        hist[v] = limit;
                    }
                }
                int[] map = new int[256];
                long acc = 0;
                for (int v = 0; v < 256; v++) {
                    acc += hist[v] + excess / 256;
                    map[v] = n == 0 ? v : (int) Math.min(255, acc * 255 / n);
                }
                maps[ty][tx] = map;
            }
        }
        for (int y = 0; y < h; y++) {
            float fy = Math.max(0, Math.min(tiles - 1, (y - th / 2f) / th));
            int y0 = (int) fy, y1 = Math.min(tiles - 1, y0 + 1);
            for (int x = 0; x < w; x++) {
                float fx = Math.max(0, Math.min(tiles - 1, (x - tw / 2f) / tw));
                int x0 = (int) fx, x1 = Math.min(tiles - 1, x0 + 1);
                int i = y * w + x;
                int l = CMTProcessor.luminance(px[i]);
                float ax = fx - x0, ay = fy - y0;
                float nl = (maps[y0][x0][l] * (1 - ax) + maps[y0][x1][l] * ax) * (1 - ay)
                        + (maps[y1][x0][l] * (1 - ax) + maps[y1][x1][l] * ax) * ay;
                float k = (nl + 1) / (l + 1);
                int p = px[i];
                px[i] = CMTProcessor.pack(p >>> 24, (int) (((p >> 16) & 0xFF) * k), (int) (((p >> 8) & 0xFF) * k),
                        (int) ((p & 0xFF) * k));
            }
        }
    }

    /** Kirsch compass edges as dark lines on white; mode 2 draws them twice as strong. */
    public static void Kirsch(int[] px, int w, int h, int mode) {
        int[] lum = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            lum[i] = CMTProcessor.luminance(px[i]);
        }
        int[] ring = {0, 1, 2, 5, 8, 7, 6, 3};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] n = new int[9];
                for (int k = 0; k < 9; k++) {
                    int xx = Math.max(0, Math.min(w - 1, x + k % 3 - 1)), yy = Math.max(0, Math.min(h - 1, y + k / 3 - 1));
                    n[k] = lum[yy * w + xx];
                }
                int best = 0;
                for (int d = 0; d < 8; d++) {
                    int s = 0;
                    for (int k = 0; k < 8; k++) {
                        s += n[ring[(d + k) % 8]] * (k < 3 ? 5 : -3);
                    }
                    best = Math.max(best, s);
                }
                int v = 255 - best * mode / 8;
                px[y * w + x] = CMTProcessor.pack(px[y * w + x] >>> 24, v, v, v);
            }
        }
    }

    /** Local contrast: adds amount/10 of the difference to a blur of radius times min(w,h)/100. */
    public static void LocaEnhanceRGB(int[] px, int w, int h, int radius, int amount) {
        int[] blur = CMTProcessor.boxBlur(px, w, h, Math.max(1, radius * Math.min(w, h) / 100));
        for (int i = 0; i < w * h; i++) {
            int p = px[i], b = blur[i];
            int[] v = new int[3];
            for (int c = 0; c < 3; c++) {
                int a = (p >> (16 - 8 * c)) & 0xFF;
                v[c] = a + (a - ((b >> (16 - 8 * c)) & 0xFF)) * amount / 10;
            }
            px[i] = CMTProcessor.pack(p >>> 24, v[0], v[1], v[2]);
        }
    }

    /** Lifts shadows and pulls down highlights, judged on a blurred luminance. */
    public static void ShadowHighLight(int[] px, int w, int h) {
        int[] blur = CMTProcessor.boxBlur(px, w, h, Math.max(2, Math.min(w, h) / 30));
        for (int i = 0; i < w * h; i++) {
            float l = CMTProcessor.luminance(blur[i]) / 255f;
            float gain = 1 + 0.6f * (1 - l) * (1 - l) - 0.3f * l * l;
            int p = px[i];
            px[i] = CMTProcessor.pack(p >>> 24, (int) (((p >> 16) & 0xFF) * gain), (int) (((p >> 8) & 0xFF) * gain),
                    (int) ((p & 0xFF) * gain));
        }
    }

    /**
     * Returns 1 when the face region (faceW x faceH below top, centred on centerX) is dark (mean
     * luminance under 100), else 0.
     */
    public static int LightenDemo(int[] px, int w, int h, int faceW, int faceH, int top, int centerX) {
        long sum = 0;
        int n = 0;
        for (int y = Math.max(0, top); y < Math.min(h, top + faceH); y++) {
            for (int x = Math.max(0, centerX - faceW / 2); x < Math.min(w, centerX + faceW / 2); x++) {
                sum += CMTProcessor.luminance(px[y * w + x]);
                n++;
            }
        }
        return n > 0 && sum / n < 100 ? 1 : 0;
    }
}
