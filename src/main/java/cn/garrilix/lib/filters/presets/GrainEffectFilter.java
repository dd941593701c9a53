/*
 * Gives a photo grain. Its pixels pass through blueEffect with the curves of a no-argument
 * CurveData, then contrastEffect and brightEffect, then addNoise. After the write-back, adjustHue
 * shifts the bitmap itself.
 */
package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.CurveData;
import cn.garrilix.lib.filters.ImageEffects;

import java.util.Random;

public class GrainEffectFilter extends AbstractBitmapFilter {
	/**
	 * Adds one random offset per pixel to all three channels alike, clamping each to 0..255 and
	 * keeping alpha. A fresh unseeded Random makes the grain differ on every call.
	 */
	private void addNoise(int[] pixels, int width, int height) {
		Random random = new Random();
		int noisePixelNum = height * width;
		int[] rgb = new int[3];
		// table of Gaussian noise values picked at random per pixel
		int[] noises = new int[60];
		for (int i = 0; i < noises.length; i++) {			
			// nextGaussian has mean 0 and standard deviation 1; scaled by 10 and truncated toward
			// zero, 1.57 gives 15 and -0.93 gives -9.
			noises[i] = (int) (random.nextGaussian() * 10);
		}
		for (int i = 0; i < noisePixelNum; i++) {
			int noise = noises[random.nextInt(noises.length)];
			rgb[0] = (pixels[i] & 0x00FF0000) >> 16;
			rgb[1] = (pixels[i] & 0x0000FF00) >> 8;
			rgb[2] = (pixels[i] & 0x000000FF);
			// Keeps only alpha before the channels are OR'd back; for example, 0xFF804020 with
			// noise -40 gives 88, 24, 0, so 0xFF581800.
			pixels[i] &= 0xFF000000;
			for (int j = 0; j < 3; j++) {
				rgb[j] += noise;
				if (rgb[j] < 0)
					rgb[j] = 0;
				else if (rgb[j] > 255)
					rgb[j] = 255;
			}
			pixels[i] |= (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
		}

	}

	@Override
	public Bitmap apply(Context context, Bitmap bitmap) {
		prepare();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		CurveData curveData = new CurveData();
		CMTProcessor.blueEffect(pixels, curveData.getRedCurve(),
				curveData.getGreenCurve(), curveData.getBlueCurve(), width,
				height);
		CMTProcessor.contrastEffect(pixels, width, height, 57);
		CMTProcessor.brightEffect(pixels, width, height, 57);
		addNoise(pixels, width, height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		// Runs after setPixels; if placed before it, setPixels would overwrite the hue change.
		ImageEffects.adjustHue(bitmap, 40);
		return bitmap;
	}

}
