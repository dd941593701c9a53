/*
 * Reads device facts once, at construction: screen size, memory class, heap limits and processor
 * count. From the memory class it picks an ImageQuality, which sets the memory cache size and the
 * bitmap settings of four Universal Image Loader option sets. Every option set caches on disk;
 * three also cache in memory, while noCacheOptions keeps decoded full-scale images out of the
 * memory cache.
 */
package com.zenrobex.android.common.loading;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.BaseApplication;

/**
 * 
 * Device-dependent image loading settings and display options
 * 
 */
public class ImageConfig {
	public ImageQuality quality;
	public long maxMemory;
	public long totalMemory;
	public int memoryCacheSize;
	public int memoryClass;
	public int cpuCount;
	public boolean lowMemoryDevice;
	public DisplayImageOptions displayOptions, thumbnailOptions, roundedOptions, noCacheOptions;
	public BitmapDisplayer displayer;
	public String screenSize = "";

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public ImageConfig(BaseApplication app, int thumbnailSize, int cornerRadius) {
		ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

		// screenSize stays empty when no resources are available.
		if (app.getResources() != null) {
			DisplayMetrics displaymetrics = app.getResources().getDisplayMetrics();
			screenSize = displaymetrics.widthPixels + "x" + displaymetrics.heightPixels;
		}

		memoryClass = activityManager.getMemoryClass();

		maxMemory = Runtime.getRuntime().maxMemory();
		totalMemory = Runtime.getRuntime().totalMemory();

		cpuCount = Runtime.getRuntime().availableProcessors();

		// lowMemoryDevice follows the legacy-Android check, not the measured memory figures.
		lowMemoryDevice = AndroidUtils.isLegacyAndroid();

		quality = ImageQuality.forMemory(memoryClass);

		// The cache is a fraction of the heap limit: a 67,108,864-byte limit divided by 20 gives
		// 3,355,443 bytes.
		memoryCacheSize = (int) (maxMemory / quality.memoryCacheDivisor);

		displayer = new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer();

		displayOptions = newOptionsBuilder().cacheInMemory(true).bitmapConfig(quality.bitmapConfig).imageScaleType(quality.scaleType).displayer(displayer).build();

		// Thumbnails fade in over 750 milliseconds; the other sets show the image at once with the
		// shared displayer.
		thumbnailOptions = newOptionsBuilder().cacheInMemory(true).bitmapConfig(quality.thumbnailConfig).imageScaleType(quality.thumbnailScaleType).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(750)).build();

		roundedOptions = newOptionsBuilder().cacheInMemory(true).bitmapConfig(quality.thumbnailConfig).imageScaleType(quality.thumbnailScaleType).showImageOnLoading(cornerRadius).displayer(displayer).build();

		noCacheOptions = newOptionsBuilder().cacheInMemory(false).bitmapConfig(quality.previewConfig).imageScaleType(quality.fullScaleType).displayer(displayer).build();
	}

	private static DisplayImageOptions.Builder newOptionsBuilder() {
		return new DisplayImageOptions.Builder().cacheOnDisk(true);
	}
}
