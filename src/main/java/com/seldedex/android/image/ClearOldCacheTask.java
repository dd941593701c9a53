/*
 * Deletes stale image caches on a background thread, then records the current app version as
 * cleared. It scans the parent of the given cache directory: plain files there are always removed,
 * and subdirectories only when the owner's filter accepts their names.
 */
package com.seldedex.android.image;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FilenameFilter;

class ClearOldCacheTask extends AsyncTask {
	final ImageCacheManager owner;
	final File directory;
	final Context context;

	ClearOldCacheTask(ImageCacheManager imageCacheManager, File currentDir, Context context2) {
		owner = imageCacheManager;
		directory = currentDir;
		context = context2;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// With no current cache directory nothing is deleted, yet onPostExecute still saves the
		// version.
		if (directory != null) {
			try {
				File targetDir = directory.getParentFile();
				if (targetDir.isDirectory()) {
					FilenameFilter filter = owner.getOldCacheFilter(context);
					File[] files = targetDir.listFiles();
					for (File file : files) {
						if (file.isDirectory()) {
							if (filter.accept(file.getParentFile(), file.getName())) {
								org.apache.commons.io.FileUtils.deleteDirectory(file);
							}
						} else {
							file.delete();
						}
					}
				}
			} catch (Throwable t) {
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		owner.saveClearedVersion(context);
	}

}
