package cn.garrilix.lib.config;

import android.annotation.SuppressLint;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class StatisticsLogger {
	private static boolean enabled = true; 
	private static LogFile currentLog = null;
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	private static void appendLine(LogFile logFile, String line){
		writeLine(logFile, line);
	}
	
	public static void logEvent(String action){
		if (enabled){
			final Thread t = new Thread(new LogRecordTask(action));
			t.start();
		}
	}
	
	static String getElapsedTime(){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String elapsedTime = "";
		try {
			elapsedTime = String.valueOf(System.currentTimeMillis() - localSimpleDateFormat.parse("2010-01-01").getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return elapsedTime;
	}
	
	private static  void writeLine(LogFile logFile, String line){
		if (logFile == null || logFile.file == null) return;
		
		if (!logFile.file.exists()) {
			try {
				logFile.file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedWriter localBufferedWriter = null;
		try {
			localBufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile.file, true), "UTF-8"));
			localBufferedWriter.write(line);
		} catch (Exception localException) {
			localException.printStackTrace();
		} finally {
			if (localBufferedWriter != null)
				try {
					localBufferedWriter.close();
				} catch (IOException localIOException) {
					localIOException.printStackTrace();
				}
		}
	}
	
	public static void logEventAsync(String action){
		if (enabled){
			final Thread t = new Thread(new LogWriteTask(action));
			t.start();
		}
	}
	
	static synchronized void writeRecord(String record){
		if (currentLog == null) {
			currentLog = new LogFile();
		} else {
			if (currentLog.isExpired()){
				currentLog = new LogFile( dateFormat.format(new Date()));
			}
		}
		appendLine(currentLog, record);
	}
}
