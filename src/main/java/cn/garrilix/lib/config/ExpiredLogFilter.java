package cn.garrilix.lib.config;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExpiredLogFilter implements FilenameFilter {
	
	final LogUploadManager owner;
	ExpiredLogFilter(LogUploadManager owner) {
		this.owner = owner;
	}

	public boolean isLogOrZip(final String fileName) {
		return fileName.endsWith(".log") || fileName.endsWith(".zip");
	}
	@Override
	public boolean accept(File dir, String fileName) {
		return isLogOrZip(fileName) && isExpired(fileName);
	}
	
	public boolean isExpired(String fileName) {
		String date;
		boolean expired = false;
		try {
			date = fileName.split("\\.")[0];
			SimpleDateFormat dateFormat = LogFile.DATE_FORMAT;
			Date fileDate = dateFormat.parse(date);
			long days = (new Date()).getTime()- fileDate.getTime();
			if (days > 24L * 60 * 60 * 1000  * StatisticsUtils.getStatisticsDays()) {
				expired = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return expired;
	}
}
