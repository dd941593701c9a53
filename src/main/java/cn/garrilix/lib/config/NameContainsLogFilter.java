package cn.garrilix.lib.config;

import java.io.File;
import java.io.FilenameFilter;

class NameContainsLogFilter implements FilenameFilter {
	private final String keyword;
	final LogUploadManager owner;

	NameContainsLogFilter(LogUploadManager owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}

	public boolean isLogFile(final String fileName) {
		return fileName.endsWith(".log");
	}

	@Override
	public boolean accept(File dir, String fileName) {
		return isLogFile(fileName) && containsKeyword(fileName);
	}

	public boolean containsKeyword(String fileName) {
		return fileName.contains(keyword);
	}
}
