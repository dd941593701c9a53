package cn.garrilix.lib.config;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LogFile {
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd") {
		@Override
		public synchronized StringBuffer format(Date d, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(d, toAppendTo, pos);
		}

		@Override
		public synchronized Date parse(String text, ParsePosition pos) {
			return super.parse(text, pos);
		}
	};
	public File file = null;
	public String date = null;
	public LogFile(){
		date = DATE_FORMAT.format(new Date());
		createLogFile(date);
	}
	
	public LogFile(String date){
		this.date = date;
		createLogFile(this.date);
	}
	
	public static String getSdCardPath() {
		boolean exist = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		String dir = "";
		if (exist) {
			dir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			dir = "";
		}
		return dir;
	}
	
	private void createLogFile(String date){
		try{
			file = new File(getSdCardPath()+"/.acmeCameraSdk/statistics/"+date+".log");
			if (file != null){
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				final boolean hasExtStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if (!file.exists() && hasExtStorage)
					file.createNewFile();
			}
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public boolean isExpired(){
		if (file != null && file.exists()) {
			if(date != null) {
			    if (!date.equals(DATE_FORMAT.format(new Date()))) {
			    	return true;
			    }
			}
		}
		return false;
	}
}
