/*
 * Smooths skin-coloured areas. applySkinDetection picks a hue range, taken from a cheek sample of
 * the first detected face when that sample's hue variance is low. It then runs a thresholded
 * average blur limited to that range and writes the result to a destination bitmap.
 * setSourceBitmap builds this smoothed image once, and render blends it with the source by
 * strength.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.HueStats;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageFilter;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceInfo;
import cn.garrilix.lib.filters.face.FaceResult;
import cn.garrilix.lib.utils.Logger;

public class SkinDetectSmooth extends ImageFilter {
	private Bitmap skinMask;

    public static void applySkinDetection(Bitmap sourceBitmap, Bitmap dstBitmap, boolean hasMaskColor) {
		int hueVeriance = 100;
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int minHue = 0;
		// The default hue window is 0..40; it stays in use when no face is found, when the cheek
		// square falls outside the image, or when the sample's variance is above 100.
		int maxHue = 40;

		int maskColor = hasMaskColor ? 254 : 255;

		FaceResult faceRect = FaceFinder.detectFaces(sourceBitmap);

		if(faceRect.faces.length > 0) {
			FaceInfo faceinfo = faceRect.faces[0];

			// sample a square of cheek skin below the left eye
			int eyeDis = Math.abs(faceinfo.leftEye.x - faceinfo.rightEye.x) / 3;
			int x = faceinfo.leftEye.x - eyeDis * 3 / 4;
			int y = faceinfo.leftEye.y + eyeDis / 2;
			// This bounds check keeps getPixels inside the bitmap, which would otherwise throw.
			if(x >= 0 && x + eyeDis <= width && 
				y >= 0 && y + eyeDis <= height) {
				int []pixels = new int[eyeDis * eyeDis];
				sourceBitmap.getPixels(pixels, 0, eyeDis, x, y, eyeDis, eyeDis);
				HueStats estimation =
						CMTProcessor.computeHueExpectationAndVariance(pixels, eyeDis, eyeDis);
				if (hasMaskColor) {
					sourceBitmap.setPixels(pixels, 0, eyeDis, x, y, eyeDis, eyeDis);
				}

				Logger.log("SmoothSkin", "expectation and veriance: " + String.valueOf(estimation.expectation) + "   " + String.valueOf(estimation.variance));
				
				// Low variance gives a 30-wide window around the mean hue, clamped to 0..180, so
				// mean 10 gives 0..25.
				if (estimation.variance <= hueVeriance) {
					minHue = Math.max(estimation.expectation - 15, 0);
					maxHue = Math.min(estimation.expectation + 15, 180);
				}				
			}
		}

		int []result = new int[width * height];
		sourceBitmap.getPixels(result, 0, width, 0, 0, width, height);

		CMTProcessor.fastAverageBlurWithThresholdWeightSkinDetection(
				result, width, height, 5, 10, 256, minHue, maxHue, 0, 255, 20, maskColor);

		// dstBitmap must be mutable and the same size as the source for setPixels to succeed.
		dstBitmap.setPixels(result, 0, width, 0, 0, width, height);
    }

    @Override
	public Bitmap render(Context context, int strength) {
		return ImageEffects.blendBitmaps(skinMask, sourceBitmap, strength/100.0);
	}
	
	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);
		skinMask = Bitmap.createBitmap(
			sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig()
		);
		applySkinDetection(sourceBitmap, skinMask, false);
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		if (null != skinMask) {
			skinMask.recycle();
			skinMask = null;
		}
	}
}
