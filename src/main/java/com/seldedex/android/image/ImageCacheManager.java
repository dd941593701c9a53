/*
 * Builds the Universal Image Loader singleton with a disk cache whose directory name carries the
 * app version code, and clears caches from other versions. createImageLoader resolves the
 * directory, configures memory and disk caches and initialises the loader. When the version stored
 * in the private "system" preferences differs from the current one, it starts ClearOldCacheTask,
 * which deletes other cache directories and then saves the version.
 */
package com.seldedex.android.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.FIFOLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zenrobex.android.common.loading.ImageConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class ImageCacheManager {

	private void clearOldCaches(Context context, File currentDir) {
		new ClearOldCacheTask(this, currentDir, context).execute(new String[]{""});
	}

	private boolean hasCachedFiles(File cacheDir) {
		boolean result = false;
		// Once the .nomedia file is written the directory lists at least one file, so this returns
		// true when the write succeeds; any exception gives false.
		try {
			// force create
			org.apache.commons.io.FileUtils.writeStringToFile(new File(cacheDir, ".nomedia"), "emptyfile");
			File[] files = cacheDir.listFiles();
			if (files != null && files.length > 0) {
				result = true;
			}
		} catch (Throwable t) {

		}
		return result;
	}

	final String getCacheDirName(Context context) {
		// Falls back to the unversioned name if the version code cannot be read; version code 12
		// gives "midas_image_cache_v12".
		String result = "midas_image_cache";
		try {
			result = String.format("%s%d", "midas_image_cache_v", getAppVersionCode(context));
		} catch (Throwable t) {
			// not need crash.
		}
		return result;
	}

	private File getCacheDir(Context context) {
		File result = null;

		// An existing path is used only if it is a directory; a new one must be created and pass
		// hasCachedFiles, otherwise null is returned.
		File dir = new File(StorageUtils.getCacheDirectory(context), getCacheDirName(context));
		if (dir.exists()) {
			if (dir.isDirectory()) {
				result = dir;
			}
		} else {
			if (dir.mkdirs() && dir.isDirectory()) {
				if (hasCachedFiles(dir)) {
					result = dir;
				}
			}
		}

		return result;
	}

	final FilenameFilter getOldCacheFilter(Context context) {
		return new CacheDirFilter(this, context);
	}

	private int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	private boolean isClearedForCurrentVersion(Context context) {
		// Defaults to cleared, so a failed version lookup never starts a cleanup; a missing
		// preference reads as 0 and triggers the first one.
		boolean result = true;
		try {
			// if the current code is not same as previous, then will clear old cache as it's a possible version upgrade
			// there will be a race condition if previous invalid version cannot be cleared, but it should not cause
			// system crash.
			if (getAppVersionCode(context) != getPrefs(context).getInt("last_cleared_for_version_key", 0)) {
				result = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}

	final void saveClearedVersion(Context context) {
		try {
			// Runs from onPostExecute on the main thread.
			getPrefs(context).edit().putInt("last_cleared_for_version_key", getAppVersionCode(context))
					.commit();
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	protected SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("system", Context.MODE_PRIVATE);
	}

	public ImageLoader createImageLoader(Context context, ImageConfig imageConfig, boolean discFilesChecked) {
		ImageLoader imageLoader = null;
		File imageCacheDir = getCacheDir(context);
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(imageConfig.quality.threadCount)
				.memoryCache(new FIFOLimitedMemoryCache(imageConfig.memoryCacheSize)).defaultDisplayImageOptions(imageConfig.displayOptions);

		if (imageCacheDir != null) {
			try {
				// The disk cache is capped at 200 MiB (200 * 1024 * 1024 bytes); an IOException
				// leaves the loader with memory caching only.
				config.diskCache(new LruDiskCache(imageCacheDir, DefaultConfigurationFactory.createFileNameGenerator(), 200 * 1024 * 1024L));
			} catch (IOException e) {
				// go on without a disk cache
			}
		}
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config.build());
		// Runs even when imageCacheDir is null; the task then deletes nothing but still records
		// the version.
		if (!isClearedForCurrentVersion(context)) {
			clearOldCaches(context, imageCacheDir);
		}
		return imageLoader;
	}
}
