/*
 * Smooths skin with a fixed sequence of SmoothSkinProcessor calls: buffingTemplate, then
 * faceBuffing with red, green and blue curves from an asset, then releaseSource. Face detection
 * only decides which curve file is used. Both branches run the same sequence and write the result
 * back into the caller's bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.SmoothSkinProcessor;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceInfo;
import cn.garrilix.lib.filters.face.FaceResult;

public class FaceBuffingFilter extends AbstractBitmapFilter {

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        checkStatus();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        FaceResult result = FaceFinder.detectFaces(bitmap);
        if(result.faces.length > 0) {
            int[] pixels = new int[w * h];

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            FaceInfo face = result.faces[0];
            // The region tested below comes from the first face's eyes. For eyes at x 100 and 160,
            // with the right eye at y 200, width is 60, height is 120, left is 130 and top is 200.
            int width = face.rightEye.x - face.leftEye.x;
            int height = width * 2;
            int left = (face.rightEye.x + face.leftEye.x) / 2;
            int top = face.rightEye.y;
            CurveData curveData;
            // A result of 1 picks the dark curve set, and any other result picks the default one.
            if(SmoothSkinProcessor.LightenDemo(pixels, w, h, width, height, top, left) == 1)
                curveData = new CurveData(context, "curves/test4_dark.amp");
            else
                curveData = new CurveData(context, "curves/test4.amp");

            SmoothSkinProcessor.buffingTemplate(pixels, w, h, 10, 0);
            SmoothSkinProcessor.faceBuffing(pixels, w, h, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve());
            // In both branches, releaseSource comes after faceBuffing has used the curves and
            // before the pixels are written back.
            SmoothSkinProcessor.releaseSource();

            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } else {
            int[] pixels = new int[w * h];

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            CurveData curveData = new CurveData(context, "curves/test4.amp");

            SmoothSkinProcessor.buffingTemplate(pixels, w, h, 10, 0);
            SmoothSkinProcessor.faceBuffing(pixels, w, h, curveData.getRedCurve(), curveData.getGreenCurve(), curveData.getBlueCurve());
            SmoothSkinProcessor.releaseSource();

            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }


        return bitmap;
    }

}
