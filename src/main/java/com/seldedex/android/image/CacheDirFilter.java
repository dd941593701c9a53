/*
 * Accepts each file name that is not a suffix of the current versioned cache directory name, so
 * older cache directories qualify for deletion.
 */
package com.seldedex.android.image;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

class CacheDirFilter implements FilenameFilter {
	final ImageCacheManager owner;
	final Context context;

	CacheDirFilter(ImageCacheManager imageCacheManager, Context context2) {
		owner = imageCacheManager;
		context = context2;
	}

	@Override
	public boolean accept(File dir, String fileName) {
		return !owner.getCacheDirName(context).endsWith(fileName);
	}

}
