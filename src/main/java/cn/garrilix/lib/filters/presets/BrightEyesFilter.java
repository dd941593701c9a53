/*
 * Brightens the eyes of the first detected face only. With no face, the bitmap is returned
 * untouched.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceInfo;
import cn.garrilix.lib.filters.face.FaceResult;

public class BrightEyesFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        FaceResult result = FaceFinder.detectFaces(bitmap);

        // Pixels are copied only when a face exists, so an image with no face costs only the
        // detection.
        if (result.faces.length > 0) {
            int[] pixels = new int[w * h];

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            FaceInfo info = result.faces[0];
            // Each eye's coordinates go in as y and then x, with the left eye first.
            SmoothSkinProcessor.BrightEyes(pixels, w, h, 100, info.leftEye.y, info.leftEye.x, info.rightEye.y, info.rightEye.x);

            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        return bitmap;
    }

}
