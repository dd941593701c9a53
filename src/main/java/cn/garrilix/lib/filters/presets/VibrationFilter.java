/*
 * Changes the bitmap in place with two stages on one pixel buffer: a SmoothSkinProcessor sequence,
 * then the curves from curves/live_yanli.dat, the same curve file YanliFilter uses.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.SmoothSkinProcessor;

public class VibrationFilter extends AbstractBitmapFilter {
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		int[] buffer = new int[width * height];
		
		bmp.getPixels(buffer, 0, width, 0, 0, width, height);
		
		// Initial and Control take the same buffer and size, so Control runs after Initial has
		// seen these pixels. Release closes the sequence before the curves are applied.
		SmoothSkinProcessor.ViberationInitial(buffer,width,height);
		SmoothSkinProcessor.ViberationControl(buffer,width,height,0.75f);
		SmoothSkinProcessor.ViberationRelease();
		
		CurveData curveData=new CurveData(context, "curves/live_yanli.dat");
		CMTProcessor.curveEffect(buffer, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(), width,height);
		
		bmp.setPixels(buffer,0,width,0,0,width,height);
		
		return bmp;
	}
}
