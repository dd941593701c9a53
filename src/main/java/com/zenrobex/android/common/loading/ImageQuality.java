/*
 * Maps a device's memory class and OS level to one of three quality tiers, each carrying the
 * bitmap formats, scale types and memory cache divisor that ImageConfig applies. As constructed,
 * all three tiers use RGB_565, EXACTLY and a divisor of 20; only cacheInMemory differs, and it is
 * false for HIGH.
 */
package com.zenrobex.android.common.loading;

import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 
 * Defines image quality for the whole app
 * 
 * 
 */
public enum ImageQuality {
	LOW(Bitmap.Config.RGB_565, Bitmap.Config.RGB_565, Bitmap.Config.RGB_565, ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, 20, true), MEDIUM(Bitmap.Config.RGB_565,
			Bitmap.Config.RGB_565, Bitmap.Config.RGB_565, ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, 20, true), HIGH(Bitmap.Config.RGB_565, Bitmap.Config.RGB_565, Bitmap.Config.RGB_565,
			ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, ImageScaleType.EXACTLY, 20, false);

	Bitmap.Config bitmapConfig;
	Bitmap.Config thumbnailConfig;
	Bitmap.Config previewConfig;
	ImageScaleType scaleType;
	ImageScaleType thumbnailScaleType;
	ImageScaleType fullScaleType;
	public int memoryCacheDivisor;
	public boolean cacheInMemory;
	public int threadCount = 4;

	ImageQuality(Bitmap.Config bitmapConfig, Bitmap.Config thumbnailConfig, Bitmap.Config previewConfig, ImageScaleType scaleType, ImageScaleType thumbnailScaleType,
			ImageScaleType fullScaleType, int memoryCacheDivisor, boolean cacheInMemory) {
		this.bitmapConfig = bitmapConfig;
		this.thumbnailConfig = thumbnailConfig;
		this.previewConfig = previewConfig;
		this.scaleType = scaleType;
		this.thumbnailScaleType = thumbnailScaleType;
		this.fullScaleType = fullScaleType;
		this.memoryCacheDivisor = memoryCacheDivisor;
		this.cacheInMemory = cacheInMemory;
	}

	static ImageQuality forMemory(long memoryMB) {
		// Tiers by memory class in MB: below 32, or before Gingerbread, gives LOW; 32 to 48 gives
		// MEDIUM; above 48 on Honeycomb or later gives HIGH. So 48 itself stays MEDIUM, as does 64
		// on Gingerbread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && memoryMB >= 32) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && memoryMB > 48)
				return HIGH;

			return MEDIUM;
		}
		
		return LOW;
	}
}
