/*
 * Works on the bitmap FaceRetouch.retouchFace returns. That bitmap gets saturation +10, and its
 * pixels then go through the chdr.dat curves, brightEffect and contrastEffect. The result is
 * written into that bitmap and also copied into a second bitmap. overlayStretched blends the copy
 * back over it at 0.15, and the copy is recycled.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.FaceRetouch;
import cn.garrilix.lib.filters.ImageEffects;

public class ChdrFilter extends AbstractBitmapFilter {

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		// Every later step uses this returned bitmap, not the input, and it is the one apply
		// returns.
		Bitmap temp = FaceRetouch.retouchFace(context, bitmap, 40, 40, 40);
		ImageEffects.adjustSaturation(temp, 10);
		int width = temp.getWidth();
		int height = temp.getHeight();
		int[] pixels = new int[width * height];
		temp.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData(context, "curves/chdr.dat");
		CMTProcessor.curveEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		CMTProcessor.brightEffect(pixels, width, height, 53);
		CMTProcessor.contrastEffect(pixels, width, height, 60);
		temp.setPixels(pixels, 0, width, 0, 0, width, height);
		// createBitmap copies the processed array into a separate bitmap, giving the overlay a
		// source distinct from the target it draws into.
		Bitmap base = Bitmap.createBitmap(pixels, width, height,
				temp.getConfig());
		ImageEffects.overlayStretched(temp, base, 0.15);
		// Recycled only after overlayStretched is done with it; it is never returned, so its
		// memory is released here.
		base.recycle();
		return temp;
	}

}
