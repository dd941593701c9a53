/*
 * Beautifies a photo. beautify copies src into a buffer and runs face detection only when the
 * state is UNKNOWN. It then applies skin smoothing, brightening with a saturation cut, and eye
 * enlargement on the first face, and writes the result into dst. Callers can pass the returned
 * state and the same FaceResult into later calls to skip detection. A static flag records whether
 * the smoothing template was built, and release() clears it. apply runs beautify on one bitmap
 * with the default parameters and no prepare() call.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.FaceRetouch;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.SmoothSkinProcessor;
import cn.garrilix.lib.filters.face.DetectionState;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceResult;
import cn.garrilix.lib.config.StatisticsLogger;

public class AutoBeautifyFilter extends AbstractBitmapFilter {
	private static final int[] defaultParams = new int[] {
        /*eyes*/35,35,
        /*smoothing*/90,
        /*whiting*/30
	};
	
	public static DetectionState beautify(Context context, Bitmap src, Bitmap dst, int[] param, DetectionState state, FaceResult faceResult) {
		if(param[0] < 0) {
			int sgn1 = 1;
			int sgn2 = -1;
			
			// negative first parameter selects random eye strengths with the given signs
			switch(param[0]) {
				case -2: {
					sgn1 = -1;
					sgn2 = 1;
					break;
				}
				case -4:{
					sgn1 = 1;
					sgn2 = 1;
					break;
				}
				case -1:{
					sgn1 = -1;
					sgn2 = -1;
					break;
				}
				case -3: {
					sgn1 = 1;
					sgn2 = -1;
					break;
				}
				default:{}
			}
			// A fresh array replaces param, so the caller's array is left unchanged. Each eye
			// value is 120 to 169 in size, because a double in [120, 170) is truncated. Negative
			// codes not listed keep the -3 signs.
			param = new int[4];
			param[0] = sgn1 * (int)(Math.random() * 50 + 120);
			param[1] = sgn2 * (int)(Math.random() * 50 + 120);
			param[2] = 40;
			param[3] = 2;
		} 
		if(state == DetectionState.UNKNOWN) {
			// copyFrom fills the caller's FaceResult, so faceResult must not be null when state is
			// UNKNOWN.
			faceResult.copyFrom(FaceFinder.detectFaces(src));
			if(faceResult.faces.length > 0)
				state = DetectionState.POSITIVE;
			else
				state = DetectionState.NEGTIVE;
		}
		
		int w = src.getWidth();
		int h = src.getHeight();
		
		int[] buffer = new int[w*h];
		
		src.getPixels(buffer, 0, w, 0, 0, w, h);
		
		// The template is built from the first image seen after startup or after release(), not
		// from every image.
		if(!initialized) {
			SmoothSkinProcessor.buffingTemplate(buffer, w, h, 10, 1);
			initialized = true;
		}
		
		CurveData curveData=new CurveData(context, "curves/skin_smooth.dat");
		if(param[2] != 0) {
			SmoothSkinProcessor.faceBuffingWeight(buffer, w, h, curveData.getCurveA(), curveData.getCurveB(), curveData.getCurveC(),
					param[2]);
		}
		
		if(param[3] != 0) {
			// Integer math: the default param[3] of 30 gives 40 + 900/100 = 49, while the random
			// case's 2 gives 40 + 60/100 = 40.
			CMTProcessor.brightEffect(buffer, w, h, 40 + 30 * param[3] / 100);
			ImageEffects.adjustSaturationPixels(buffer, w, h, -10);
		}
		
		// enlargeEyes runs only when a face was found, and it uses faces[0] even if more were
		// detected.
		if(state == DetectionState.POSITIVE && (param[1] != 0 || param[0] != 0)) 
			FaceRetouch.enlargeEyes(buffer, w, h, faceResult.faces[0].leftEye, faceResult.faces[0].rightEye, faceResult.faces[0].mouth, param[1], param[0]);
		
		dst.setPixels(buffer, 0, w, 0, 0, w, h);
		
		// Each call is logged, after dst has been written.
		StatisticsLogger.logEventAsync("AutoBeautify");
		
		return state;
	}
	
	public static void release() {
		if(initialized) {
			SmoothSkinProcessor.releaseSource();
			initialized = false;
		}
	}
	
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		beautify(context, bmp, bmp, defaultParams, DetectionState.UNKNOWN, new FaceResult());
		return bmp;
	}
	
	private static boolean initialized = false;
}
