/*
 * Copies a photo's pixels and lowers their saturation by 30 with the array-based helper. The
 * result goes through two curve sets in turn, live-goldfinch-1.dat and then live-goldfinch-2.dat,
 * before being written back into the same bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

public class LiveGoldfinchFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The array returned here replaces the one from getPixels; setPixels later reads width *
		// height entries from it.
		pixels = ImageEffects.adjustSaturationPixels(pixels, width, height, -30);
		CurveData curveData = new CurveData(context,
				"curves/live-goldfinch-1.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		// The second curves act on the output of the first, so swapping the two files changes the
		// result.
		curveData = new CurveData(context, "curves/live-goldfinch-2.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
