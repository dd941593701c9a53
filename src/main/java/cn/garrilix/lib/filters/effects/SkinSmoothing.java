/*
 * Smooths and brightens skin. setSourceBitmap runs the native buffing template, then curve-based
 * face buffing with curves from the asset curves/skin_smooth.dat. It then brightens by 55, lowers
 * saturation by 5 and keeps the result. render merges the source and that result by strength/100.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageFilter;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class SkinSmoothing extends ImageFilter {
	private Bitmap result;

	@Override
	public Bitmap render(Context context, int strength) {
		return ImageEffects.mergeBitmaps(sourceBitmap, result, strength/100.0);
	}

	@Override
	public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
		super.setSourceBitmap(context, sourceBitmap);

		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int []pixels = new int[width * height];
		sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		// buffingTemplate, faceBuffing and releaseSource run in this order on the same pixel
		// array, which later becomes the stored result.
		SmoothSkinProcessor.buffingTemplate(pixels, width, height, 10, 1);

		// load curve
		CurveData curveData = new CurveData(context, "curves/skin_smooth.dat");
		SmoothSkinProcessor.faceBuffing(pixels, width, height, curveData.getRedCurve(),
										curveData.getGreenCurve(), curveData.getBlueCurve());
		SmoothSkinProcessor.releaseSource();

		//reload the source pixels
		sourceBitmap.getPixels(new int[width * height], 0, width, 0, 0, width, height);
		CMTProcessor.brightEffect(pixels, width, height, 55);
		ImageEffects.adjustSaturationPixels(pixels, width, height, -5);
		// The result is built from the array, so it is separate from the source; releaseBitmap
		// recycles it.
		result = Bitmap.createBitmap(pixels, width, height, sourceBitmap.getConfig());
	}

	@Override
	public void releaseBitmap() {
		super.releaseBitmap();
		if (null != result) {
			result.recycle();
			result = null;
		}
	}
}
