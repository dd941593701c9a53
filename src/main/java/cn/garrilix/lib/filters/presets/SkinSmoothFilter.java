/*
 * Works on a mutable copy of the input and returns that copy, not the input itself. With at least
 * one face, AutoBeautifyFilter.beautify gets both bitmaps, regionBounds and the detection result,
 * and release follows. Otherwise the copy only gets CLAHERGB3.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;
import cn.garrilix.lib.filters.face.DetectionState;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceResult;

public class SkinSmoothFilter extends AbstractBitmapFilter {

    /**
     * Runs CLAHERGB3 with 4 and 20 on the given bitmap's pixels in place and returns the same
     * bitmap object.
     */
    private Bitmap applyClahe(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        SmoothSkinProcessor.CLAHERGB3(pixels, w, h, 4, 20);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static final int[] regionBounds = {35, 35, 90, 30};

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        // Passing true to copy yields a mutable bitmap, which setPixels in applyClahe requires.
        Bitmap targetBitmap = bitmap.copy(bitmap.getConfig(), true);
        FaceResult faceResult = FaceFinder.detectFaces(targetBitmap);

        if (faceResult.faces.length > 0) {
            AutoBeautifyFilter.beautify(context, bitmap, targetBitmap, regionBounds, DetectionState.POSITIVE, faceResult);
            AutoBeautifyFilter.release();
        } else {
            // No face found: only enhance local contrast
            targetBitmap = applyClahe(targetBitmap);
        }

        return targetBitmap;
    }

}
