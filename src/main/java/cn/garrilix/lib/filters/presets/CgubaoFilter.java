/*
 * Lowers the bitmap's saturation by 68, then copies its pixels into an array. The array is
 * remapped through the curves in curves/cgubao.dat and blended with the layers/cgubao image by
 * linearBurn. It is then written back into the same bitmap, which is returned.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageMode;

public class CgubaoFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		// Must come before getPixels: the array is read from the bitmap afterwards, and setPixels
		// would otherwise overwrite this change.
		ImageEffects.adjustSaturation(bitmap, -68);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/cgubao.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		CMTProcessor.linearBurn(pixels,
				BitmapLoader.loadPixels(context, "layers/cgubao", width, height, ImageMode.NORMAL, 100), 
				width, height, 100);
		// The input bitmap must be mutable, since setPixels throws on an immutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
