/*
 * Bitmap and pixel-array helpers for colour adjustment, overlays and skin smoothing. Colour
 * changes build an Android ColorMatrix and draw the bitmap onto itself through a
 * ColorMatrixColorFilter, so they change the given bitmap in place. The int[] variants wrap the
 * array in a temporary ARGB_8888 bitmap, run the same helper, copy the pixels back into the
 * caller's array and recycle the bitmap. Saturation passes from adjustSaturation to scaleChannels,
 * then applyChannelWeights and createChannelMatrix. Both skin smoothing methods call
 * SmoothSkinProcessor in the same sequence: buffingTemplate, then faceBuffingWeight with curves
 * loaded from curves/skin_smooth.dat, then releaseSource.
 */
package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageEffects {

    /**
     * Alpha is the weight kept by the bottom image: the top is drawn with paint alpha (1 - alpha)
     * * 255, so 0 shows the top at full opacity and 0.25 gives 191. The top is drawn unscaled at
     * the origin into a new bitmap with the bottom's size and config, and neither input is
     * changed.
     */
    public static Bitmap blendBitmaps(Bitmap bottomBitmap, Bitmap topBitmap, double alpha) {
        Bitmap dstBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), bottomBitmap.getConfig());
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(bottomBitmap, 0, 0, new Paint());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha((int) ((1 - alpha) * 255));
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        return dstBitmap;
    }
    
    /**
     * Fills the colour rows of the 4x5 row-major matrix (indices 0-2, 5-7, 10-12) so each output
     * channel is ratio times its own channel plus (1 - ratio) times 0.213R + 0.715G + 0.072B. With
     * all ratios 1 the matrix is the identity, with all 0 every channel becomes that weighted
     * grey, and above 1 colours move away from grey. getArray exposes the matrix's own array, and
     * reset has already made it the identity, so alpha and the offsets stay unchanged.
     */
    private static ColorMatrix createChannelMatrix(float redRatio, float greenRatio, float blueRatio) {
        ColorMatrix blendV = new ColorMatrix();
        blendV.reset();
        float[] blend = blendV.getArray();
        final float rwt = .213f;
        final float rwg = .715f;
        final float rwb = .072f;
        final float luR = (1 - redRatio);
        final float luG = (1 - greenRatio);
        final float luB = (1 - blueRatio);
        blend[0] = rwt * luR + redRatio;
        blend[1] = rwg * luG;
        blend[2] = rwb * luB;
        blend[5] = rwt * luR;
        blend[6] = rwg * luG + greenRatio;
        blend[7] = rwb * luB;
        blend[10] = rwt * luR;
        blend[11] = rwg * luG;
        blend[12] = rwb * luB + blueRatio;
        return blendV;
    }

    /**
     * Works on the bitmap in place, so it must be mutable; nLevel goes to faceBuffingWeight
     * unchanged, unlike in applySmoothSkinPixels.
     */
    public static void applySmoothSkin(Context context, Bitmap bmp, int nLevel) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int pix[] = new int[width * height];
        bmp.getPixels(pix, 0, width, 0, 0, width, height);

        SmoothSkinProcessor.buffingTemplate(pix, width, height, 10, 1);
        CurveData curves = new CurveData(context, "curves/skin_smooth.dat");
        SmoothSkinProcessor.faceBuffingWeight(pix, width, height, curves.getCurve1(), curves.getCurve2(), curves.getCurve3(), nLevel);
        SmoothSkinProcessor.releaseSource();

        bmp.setPixels(pix, 0, width, 0, 0, width, height);
    }

    public static void applySmoothSkinPixels(Context context, int[] pixels, int nWidth, int nHeight, int nLevel) {
        try {
            // nLevel indexes this six-row table, so only 0 to 5 are valid; any other value throws
            // inside the try and is only printed. Level 3 passes weight 80 to faceBuffingWeight
            // and brightness 40 + 33*30/100 = 49 (integer division). It then lowers saturation by
            // 10, which scaleChannels turns into a channel ratio of 45/50 = 0.9.
            int[][] level = {{0, 0}, {50, 13}, {60, 25}, {80, 33}, {90, 55}, {100, 70}};

            SmoothSkinProcessor.buffingTemplate(pixels, nWidth, nHeight, 10, 1);
            CurveData curves = new CurveData(context, "curves/skin_smooth.dat");
            SmoothSkinProcessor.faceBuffingWeight(pixels, nWidth, nHeight, curves.getCurve1(), curves.getCurve2(), curves.getCurve3(), level[nLevel][0]);
            SmoothSkinProcessor.releaseSource();

            CMTProcessor.brightEffect(pixels, nWidth, nHeight, (40 + level[nLevel][1] * 30 / 100));
            adjustSaturationPixels(pixels, nWidth, nHeight, -10);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Multiplies red, green and blue by ratio and keeps alpha, in place; colour filter output is
     * clamped to 0-255, so ratio 1.5 on a channel of 200 gives 255.
     */
    public static void scaleColors(Bitmap bmp, float ratio) {
        ColorMatrix blendV = new ColorMatrix();
        blendV.reset();
        blendV.setScale(ratio, ratio, ratio, 1.0f);
        applyColorMatrix(bmp, blendV);
    }

    public static void applyChannelWeights(Bitmap bmp, float redRatio, float greenRatio, float blueRatio) {
        ColorMatrix blendV = createChannelMatrix(redRatio, greenRatio, blueRatio);
        applyColorMatrix(bmp, blendV);
    }

    /**
     * Maps nValue through (nValue + 100) / 2 in integer arithmetic and then /50: 0 gives 1.0 (no
     * change), -100 gives 0 (grey), 100 gives 2.0, and -99 also gives 0.
     */
    public static void adjustSaturation(Bitmap bmp, int nValue) {
        scaleChannels(bmp, (nValue + 100) / 2);
    }

    public static void overlayAnchored(Bitmap bottomBitmap, Bitmap topBitmap, double alpha, AnchorPosition position) {
        overlayAtOffset(bottomBitmap, topBitmap, alpha, position, 0, 0);
    }

    // Draws topBitmap onto bottomBitmap; the offsets are fractions of the bottom bitmap's size.
    public static void overlayAtOffset(Bitmap bottomBitmap, Bitmap topBitmap, double alpha, AnchorPosition position,
            double offsetXRatio, double offsetYRatio) {
        // The bottom bitmap is drawn into directly, so it must be mutable; alpha means the same as
        // in blendBitmaps.
        Canvas canvas = new Canvas(bottomBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setSubpixelText(true);
        paint.setAlpha((int) ((1 - alpha) * 255));
        int bottomWidth = bottomBitmap.getWidth();
        int bottomHeight = bottomBitmap.getHeight();
        int topWidth = topBitmap.getWidth();
        int topHeight = topBitmap.getHeight();
        int offsetX = (int) (bottomWidth * offsetXRatio);
        int offsetY = (int) (bottomHeight * offsetYRatio);
        // The full-size destination is the fallback, so STRENCH, and any position not tested
        // below, stretches the top over the whole bottom; the other cases keep the top's own size.
        // Offsets move the image inward from the anchored edges: bottom 1000x800, top 200x100,
        // RIGHT_BOTTOM with ratios 0.05 and 0.1 gives offsets 50 and 80 and the rect
        // (750,620)-(950,720). BOTTOM centres horizontally and ignores offsetX.
        Rect dstRect = new Rect(0, 0, bottomWidth, bottomHeight);
        if (position == AnchorPosition.LEFT_BOTTOM) {
            dstRect = new Rect(offsetX, bottomHeight - topHeight - offsetY, topWidth + offsetX, bottomHeight - offsetY);
        } else if (position == AnchorPosition.LEFT_TOP) {
            dstRect = new Rect(offsetX, offsetY, topWidth + offsetX, topHeight + offsetY);
        } else if (position == AnchorPosition.RIGHT_BOTTOM) {
            dstRect = new Rect(bottomWidth - topWidth - offsetX, bottomHeight - topHeight - offsetY,
                    bottomWidth - offsetX, bottomHeight - offsetY);
        } else if (position == AnchorPosition.BOTTOM) {
            dstRect = new Rect((bottomWidth - topWidth) / 2, bottomHeight - topHeight - offsetY,
                    (bottomWidth + topWidth) / 2, bottomHeight - offsetY);
        }
        canvas.drawBitmap(topBitmap, null, dstRect, paint);
    }

    /**
     * Draws the bitmap onto itself through the filter, so the result replaces the original pixels
     * and the bitmap must be mutable.
     */
    private static void applyColorMatrix(Bitmap bmp, ColorMatrix matrix) {
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.save();
    }

    /**
     * The angle goes straight to Math.cos and Math.sin, so it is in radians, clamped to [-π, π].
     * At 0 each colour row reduces to the identity and the image is unchanged; other angles rotate
     * hue while the 0.213/0.715/0.072 weights keep brightness roughly constant.
     */
    private static void setHueRotation(ColorMatrix matrix, float degrees) {
        float maxDegree = (float) Math.PI;
        float minDegree = (float) (-Math.PI);
        float fixDegree = degrees;
        fixDegree = Math.max(minDegree, Math.min(fixDegree, maxDegree));
        float cosVal = (float)Math.cos(fixDegree);
        float sinVal = (float)Math.sin(fixDegree);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
        {
                lumR+cosVal*(1-lumR)+sinVal*(-lumR), lumG+cosVal*(-lumG)+sinVal*(-lumG), lumB+cosVal*(-lumB)+sinVal*(1-lumB), 0, 0,
                lumR+cosVal*(-lumR)+sinVal*(0.143f), lumG+cosVal*(1-lumG)+sinVal*(0.140f), lumB+cosVal*(-lumB)+sinVal*(-0.283f), 0, 0,
                lumR+cosVal*(-lumR)+sinVal*(-(1-lumR)), lumG+cosVal*(-lumG)+sinVal*(lumG), lumB+cosVal*(1-lumB)+sinVal*(lumB), 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        matrix.set(mat);
    }

    /**
     * Round-trips the array through a temporary bitmap: it must hold at least width*height pixels,
     * is overwritten with the result, and is the same array returned.
     */
    public static int[] scalePixels(int[] bmpData, int width, int height, float ratio) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(bmpData, 0, width, 0, 0,  width, height);
        scaleColors(bmp, ratio);
        bmp.getPixels(bmpData, 0, width, 0, 0,  width, height);
        bmp.recycle();
        return bmpData;
    }

    public static int[] adjustSaturationPixels(int[] bmpData, int width, int height, int nValue) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(bmpData, 0, width, 0, 0,  width, height);
        adjustSaturation(bmp, nValue);
        bmp.getPixels(bmpData, 0, width, 0, 0,  width, height);
        bmp.recycle();
        return bmpData;
    }

    /**
     * Applies the same ratio nValue/50 to all three channels, so 50 leaves colours unchanged and
     * 25 moves them halfway to grey.
     */
    public static void scaleChannels(Bitmap bmp, int nValue) {
        ImageEffects.applyChannelWeights(bmp, (float) (nValue / 50.0), (float) (nValue / 50.0), (float) (nValue / 50.0));
    }

    /**
     * STRENCH reaches overlayAtOffset's full-size fallback, so the top is scaled to cover the
     * whole bottom bitmap.
     */
    public static void overlayStretched(Bitmap bottomBitmap, Bitmap topBitmap, double alpha) {
        overlayAtOffset(bottomBitmap, topBitmap, alpha, AnchorPosition.STRENCH, 0, 0);
    }

    /**
     * Both bitmaps are read with the bottom's width and height, so the top must be at least that
     * large or getPixels throws. Alpha becomes a 0-255 weight, 0.5 giving 127, and the output
     * bitmap is filled from pixels1, the first array passed to mergeWeight.
     */
    public static Bitmap mergeBitmaps(Bitmap bottomBitmap, Bitmap topBitmap, double alpha) {
        Bitmap result = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), bottomBitmap.getConfig());
        int nWidth = bottomBitmap.getWidth();
        int nHeight = bottomBitmap.getHeight();
        int[] pixels1 = new int[nWidth * nHeight];
        int[] pixels2 = new int[nWidth * nHeight];
        bottomBitmap.getPixels(pixels1, 0, nWidth, 0, 0, nWidth, nHeight);
        topBitmap.getPixels(pixels2, 0, nWidth, 0, 0, nWidth, nHeight);
        CMTProcessor.mergeWeight(pixels1, pixels2, nWidth, nHeight, (int)(255 * alpha));
        result.setPixels(pixels1, 0, nWidth, 0, 0, nWidth, nHeight);
        return result;
    }

    /**
     * value maps linearly from 0..360 onto -π..π, so 180 leaves hue unchanged, 270 rotates by π/2,
     * and values outside 0..360 are clamped by setHueRotation. The bitmap is redrawn onto itself,
     * so it must be mutable.
     */
    public static void adjustHue(Bitmap bmp, int value) {
        Canvas canvasNew = new Canvas();
        Paint paintNew = new Paint();
        paintNew.setAntiAlias(true);
        ColorMatrix cmNew = new ColorMatrix();
        ImageEffects.setHueRotation(cmNew, (float) (((double)(value - 180) / 180.0) * Math.PI));
        paintNew.setColorFilter(new ColorMatrixColorFilter(cmNew));
        canvasNew.setBitmap(bmp);
        canvasNew.drawBitmap(bmp, 0, 0, paintNew);
        canvasNew.save();
        return;
    }
}
