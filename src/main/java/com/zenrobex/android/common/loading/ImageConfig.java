package com.zenrobex.android.common.loading;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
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
	public d_2 displayOptions, thumbnailOptions, roundedOptions, noCacheOptions;
	public com.b.a.b.c.a_2 memoryCache;
	public String screenSize = "";

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public ImageConfig(BaseApplication app, int thumbnailSize, int cornerRadius) {
		ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

		// With null Resources, screenSize keeps its initial value.
		if (app.getResources() != null) {
			DisplayMetrics displaymetrics = app.getResources().getDisplayMetrics();
			screenSize = displaymetrics.widthPixels + "x" + displaymetrics.heightPixels;
		}

		memoryClass = activityManager.getMemoryClass();

		maxMemory = Runtime.getRuntime().maxMemory();
		totalMemory = Runtime.getRuntime().totalMemory();

		cpuCount = Runtime.getRuntime().availableProcessors();

		lowMemoryDevice = AndroidUtils.isLegacyAndroid();

		// The memory class is in megabytes, matching the units of forMemory's thresholds.
		quality = ImageQuality.forMemory(memoryClass);

		// Derived from the VM heap limit, not the memory class: a 64 MB max heap divided by 20
		// gives about 3.2 MB.
		memoryCacheSize = (int) (maxMemory / quality.memoryCacheDivisor);

		// This one instance is passed to the display, rounded and no-cache options; thumbnail
		// options get their own.
		memoryCache = new com.b.a.b.c.c();

		displayOptions = newOptionsBuilder().a(true).a(quality.bitmapConfig).a(quality.scaleType).a(memoryCache).a();

		thumbnailOptions = newOptionsBuilder().a(true).a(quality.thumbnailConfig).a(quality.thumbnailScaleType).a(new com.b.a.b.c.b(750)).a();

		roundedOptions = newOptionsBuilder().a(true).a(quality.thumbnailConfig).a(quality.thumbnailScaleType).a(cornerRadius).a(memoryCache).a();

		noCacheOptions = newOptionsBuilder().a(false).a(quality.previewConfig).a(quality.fullScaleType).a(memoryCache).a();
	}

	private static f_2 newOptionsBuilder() {
		return new f_2().b(true);
	}
}
