/*
 * Runs three passes over the photo's pixels: a multiply with the layers/live_hefe_m image, an
 * overlayAlphaEffect with layers/live_hefe_o at 20, and the curves in curves/live_hefe.dat. The
 * result is written back into the same bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class LiveHefeFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CMTProcessor.multiplyEffect(pixels,
				BitmapLoader.loadPixels(context, "layers/live_hefe_m", width,
						height, ImageMode.NORMAL, 204), width, height);
		// The overlay works on the multiplied pixels, so reordering these two blends changes the
		// output.
		CMTProcessor.overlayAlphaEffect(pixels,
				BitmapLoader.loadPixels(context, "layers/live_hefe_o", width,
						height, ImageMode.NORMAL), width, height, 20);
		// Curves run last, reshaping the combined effect of both layers.
		CurveData curveData = new CurveData(context,
				"curves/live_hefe.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
