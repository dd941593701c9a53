/*
 * Tones a photo and returns the same bitmap. The bitmap's pixels are copied into an int array and
 * remapped through the red, green and blue curves read from curves/camera_fugu.dat. The array is
 * then blended with the layers/camera_fugu image by linearBurn and written back into the bitmap.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageMode;

public class CameraFuguFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One packed ARGB int per pixel in row-major order; width * height is an int product, so
		// it overflows for images above about 2.1 billion pixels.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context,
				"curves/camera_fugu.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		CMTProcessor.linearBurn(pixels,
				BitmapLoader.loadPixels(context, "layers/camera_fugu", width,
						height, ImageMode.NORMAL, 100), width, height, 100);
		// setPixels throws on an immutable bitmap, so callers must pass a mutable one.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
