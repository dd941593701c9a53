package cn.garrilix.lib.config;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class LogUploadManager {
	private static LogUploadManager instance = null;
	private LogUploadManager() {}
	private static int retryCount = 0;
	private static int maxRetry = 0;
	
	public static synchronized LogUploadManager getInstance(){
		if (instance == null) {
			instance = new LogUploadManager();
		}
		return instance;
	}
	
	private void uploadLogs(File sourceFolder) throws IOException {
		File[] files = sourceFolder.listFiles(new ZipFileFilter(this));
		if (files != null && files.length > 0) {
			for (File f : files) {
				if (f.exists() && f.isFile() && f.length() > 0) {
					if (retryCount <= maxRetry) {
						System.currentTimeMillis();
						int responseCode = LogUploader.uploadFile(StatisticsUtils.getUploadUrl(), f);
						
						if (responseCode == 200) {
							f.delete();
							retryCount = 0;
						} else {
							retryCount++;
						}
					} else {
						retryCount = 0;
					}
				}
			}
		}
	}
	
	private void archiveDay(File sourceFolder, String date, int index) {
		String zipPath = getZipPath(index);
		File[] files = sourceFolder.listFiles(new NameContainsLogFilter(this, date));
		if (files != null && files.length > 0) {
			if (ZipUtils.zipFiles(zipPath, files)) {
				deleteFiles(files);
			} else {
				File file = new File(zipPath); // if an empty zip was created, delete it.
				if (file.exists() && file.length() == 0){
					file.delete();
				}
			}
		}
	}
	
	private void deleteFiles(File[] files) {
		if (files != null && files.length > 0) {
			for(int i =0; i < files.length; i++) {
				if (files[i] != null && files[i].exists() && files[i].isFile()) {
					files[i].delete();
				}
			}
		}
	}
	
	public static String getDateOffset( int offset){
		 Calendar calendar = Calendar.getInstance();
		 calendar.add(Calendar.DATE, -offset);
		 return LogFile.DATE_FORMAT.format(calendar.getTime());
	}
	
	private void deleteExpired(File sourceFolder) {
		File[] files = sourceFolder.listFiles(new ExpiredLogFilter(this));
		deleteFiles(files);
	}
	
	private void uploadPending() {
		final File sourceFolder = new File(getStoragePath() + "/.acmeCameraSdk/statistics/");
	    try {
			sourceFolder.exists();
			String datePrefix = null;
			int statisticsDays = StatisticsUtils.getStatisticsDays();
			if (statisticsDays > 0) {
				for (int i = 0; i < statisticsDays; i++) {
					datePrefix = getDateOffset(i);
					this.archiveDay(sourceFolder, datePrefix, i);
				}
			}
			uploadLogs(sourceFolder);
		} catch (Exception e){
			e.printStackTrace();
		}
		deleteExpired(sourceFolder);
	}
	
	private String getStoragePath() {
        final boolean hasStorage = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (hasStorage) {
			return android.os.Environment.getExternalStorageDirectory().getPath();
		}

		return "";
	}
	
	public String getZipPath(int offset) {
		StringBuffer sb = new StringBuffer();
		sb.append(getStoragePath()).append("/.acmeCameraSdk/statistics/")
				.append(getDateOffset(offset)).append(".zip");
		return sb.toString();
	}

	public synchronized void checkAndUpload(){
		try{
			int mode = StatisticsUtils.getSupportMode();
			if (mode == 0) {
				 Log.w("STATISTICS_LOG", "acme camera Statistics Function can't support!");
			}else if(mode == 1){
				uploadPending();
			}else if (mode == 2){
				if (StatisticsUtils.isWifiConnected())
				uploadPending();
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
}
