package cn.garrilix.lib.config;

import java.io.File;
import java.io.FilenameFilter;

class ZipFileFilter implements FilenameFilter {
	final LogUploadManager owner;
	ZipFileFilter(LogUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String fileName) {
		return fileName.endsWith(".zip");
	}
}
