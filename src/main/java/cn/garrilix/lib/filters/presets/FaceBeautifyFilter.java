/*
 * Beautifies a photo without a persistent template. beautify detects faces only for an UNKNOWN
 * state, then samples a skin patch near the first face's left eye to narrow the hue range used by
 * a threshold blur. It then brightens, reduces saturation and enlarges eyes before writing to dst.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.FaceRetouch;
import cn.garrilix.lib.filters.HueStats;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.face.DetectionState;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceInfo;
import cn.garrilix.lib.filters.face.FaceResult;

public class FaceBeautifyFilter extends AbstractBitmapFilter {
	private static final int[] defaultParams = new int[] {
        /*eyes*/25,25,
        /*smoothing*/40,
        /*whiting*/40
	};
	/**
	 * Returns the detected state when state is UNKNOWN, else state. dst gets w*h pixels from src's
	 * size, so it must be at least that large and mutable.
	 */
	public static DetectionState beautify(Bitmap src, Bitmap dst, int[] param, DetectionState state, FaceResult faceResult) {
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
			// param is swapped for a new array, so the caller's values are untouched. Each eye
			// value falls in 120..169, and unlisted negative codes keep the -3 signs.
			param = new int[4];
			param[0] = sgn1 * (int)(Math.random() * 50 + 120);
			param[1] = sgn2 * (int)(Math.random() * 50 + 120);
			param[2] = 40;
			param[3] = 30;
		} 
		if(state == DetectionState.UNKNOWN) {
			// The detection result lives only in the local faceResult. A caller that later passes
			// POSITIVE must supply its own FaceResult with at least one face.
			faceResult = FaceFinder.detectFaces(src);
			state = faceResult.faces.length > 0 ? DetectionState.POSITIVE : DetectionState.NEGTIVE;
		}
		
		int w = src.getWidth();
		int h = src.getHeight();
		int lowerbound = 0;
		int higherbound = 40;
		if(state == DetectionState.POSITIVE) {
			FaceInfo info = faceResult.faces[0];
			// The patch side is a third of the eye distance. Eyes at x = 100 and 190 give len =
			// 30, x = 100 - 90/4 = 78 and y = leftEye.y + 15.
			int len = Math.abs(info.leftEye.x - info.rightEye.x)/3;
			
			int x = info.leftEye.x - 3*len/4;
			int y = info.leftEye.y + len / 2;
			
			// The patch is sampled only if it lies fully inside the image; otherwise the default
			// hue range 0..40 stays.
			if(x >= 0 && x + len <= w && y >= 0 && y+len <= h) {
				int[] buffer =new int[len * len];
				
				src.getPixels(buffer, 0, len, x, y, len, len);
				HueStats stats = CMTProcessor.computeHueExpectationAndVariance(buffer, len, len);
				// Only a patch with variance of 100 or less narrows the range, to its mean hue ±15
				// clamped to 0..180; for example, a mean of 10 gives 0..25.
				if(stats.variance <= 100) {
					lowerbound = Math.max(stats.expectation - 15, 0) ;
					higherbound = Math.min(stats.expectation + 15, 180);
				}
			}
		}
		
		int[] buffer = new int[w*h];
		src.getPixels(buffer, 0, w, 0, 0, w, h);
		
		if(param[2] != 0) {
			// The sixth argument maps param[2] onto a 256 scale; the default 40 gives 256*40/100 =
			// 102.
			CMTProcessor.fastAverageBlurWithThresholdWeightSkinDetection(
					buffer, w, h, 5, 10, 256 * param[2] / 100,
					lowerbound, higherbound, 0, 255, 20, 255);
		}
		
		if(param[3] != 0) {
			// The default param[3] of 40 gives 50 + 800/100 = 58; the random case's 30 gives 56.
			CMTProcessor.brightEffect(buffer, w, h, 50 + 20 * param[3] / 100);
			ImageEffects.adjustSaturationPixels(buffer, w, h, -10);
		}
		
		if(state == DetectionState.POSITIVE) {
			FaceInfo info = faceResult.faces[0];
			FaceRetouch.enlargeEyes(buffer, w, h, info.leftEye, info.rightEye, info.mouth, param[1], param[0]);
		}
		
		dst.setPixels(buffer, 0, w, 0, 0, w, h);
		
		return state;
	} 
	
	
	@Override
	public Bitmap apply(Context context, Bitmap bmp) {
		prepare();
		beautify(bmp, bmp, defaultParams, DetectionState.UNKNOWN, null);
		return bmp;
	}
}
