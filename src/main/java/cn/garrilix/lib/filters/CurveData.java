/*
 * Holds one 256-entry lookup table per channel; the asset constructor starts from the identity
 * tables of the default constructor and replaces them in channel order with tables built by
 * interpolate. The getters hand out the stored arrays themselves.
 */
package cn.garrilix.lib.filters;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Three per-channel tone curves (red, green, blue), each a 256-entry lookup table. A curve file is
 * text with one line per channel in that order; each line lists "input:output" points, joined by
 * straight lines. Without a file every curve is the identity.
 */
public class CurveData {
    private final int[][] curves = new int[3][];

    public CurveData() {
        for (int c = 0; c < 3; c++) {
            curves[c] = interpolate(new int[] {0, 255}, new int[] {0, 255});
        }
    }

    public CurveData(Context context, String assetPath) {
        // Channels the file never reaches keep the identity, so a two-line file leaves blue
        // unchanged.
        this();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), "UTF-8"));
            int c = 0;
            String line;
            while (c < 3 && (line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                // A blank line splits to one empty part and is skipped without using up a channel,
                // so only the first three non-blank lines count.
                if (parts[0].length() == 0) {
                    continue;
                }
                int[] xs = new int[parts.length];
                int[] ys = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    String[] point = parts[i].split(":");
                    xs[i] = Integer.parseInt(point[0]);
                    ys[i] = Integer.parseInt(point[1]);
                }
                curves[c++] = interpolate(xs, ys);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least two points in ascending input order. Example: points 0:0 128:160 255:255 at
     * v=64 give k=1 and 0 + 160*64/128 = 80.
     */
    private static int[] interpolate(int[] xs, int[] ys) {
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            int k = 1;
            while (k < xs.length - 1 && xs[k] < v) {
                k++;
            }
            int x0 = xs[k - 1], x1 = xs[k];
            int y = v <= x0 ? ys[k - 1] : v >= x1 ? ys[k] : ys[k - 1] + (ys[k] - ys[k - 1]) * (v - x0) / (x1 - x0);
            lut[v] = Math.max(0, Math.min(255, y));
        }
        return lut;
    }

    public int[] getRedCurve() {
        return curves[0];
    }

    public int[] getGreenCurve() {
        return curves[1];
    }

    public int[] getBlueCurve() {
        return curves[2];
    }

    /**
     * Returns the same array as getRedCurve, so writing to it changes that curve too.
     */
    public int[] getCurveA() {
        return curves[0];
    }

    public int[] getCurveB() {
        return curves[1];
    }

    public int[] getCurveC() {
        return curves[2];
    }

    public int[] getCurve1() {
        return curves[0];
    }

    public int[] getCurve2() {
        return curves[1];
    }

    public int[] getCurve3() {
        return curves[2];
    }
}
