package cn.garrilix.lib.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public abstract class StatisticsUtils {
	private static Context context = null;
	private static String query ="";

	public static Context getContext() {
		return context;
	}
	
	public static String readFile(String fileName) throws IOException{
        StringBuffer sb = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buff = new char[1024];
        int byteCount;
        while ((byteCount = reader.read(buff)) != -1) {
            sb.append(String.valueOf(buff, 0, byteCount));
        }
        reader.close();
        return sb.toString();
	}

	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static String getConfigUrl() {
		return System.getProperty("seldedex.server", "https://uplog.example") + "/mobileapp/nac" + buildQueryString();
	}
	
	
	public static void init(Context context) {
		try {
			if (context == null){
				throw new NullPointerException("statisticsInit Context is null.");
			}
			setContext(context);
			StatisticsLogger.logEventAsync("SDK statistics init");
			final Thread t = new Thread(new ConfigFetchTask(context));
			t.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static String getUip(){
		return StatisticsPrefs.getInstance(context).getUip();
	}
	
	public static String getMacAddress2(){
		String mac = "";
		try{
			mac =  readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
		}catch (IOException e) {}
		if (TextUtils.isEmpty(mac) || "null".equals(mac))
			mac =  getWifiMacAddress();
		return mac;
	}
	
	public static String getUploadUrl(){
		return System.getProperty("seldedex.server", "https://uplog.example") + "/mobileapp/nupload-log" + buildQueryString();
	}
	
	public static boolean isWifiConnected(){
		boolean wifiConnected = false;
		if (context != null){
			final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null){
				final NetworkInfo[] netinfo = connectivityManager.getAllNetworkInfo();
				if (netinfo != null){
					for (int i = 0; i < netinfo.length; i++) {
						if ( ( netinfo[i].getTypeName().equals("WIFI") 
									|| netinfo[i].getTypeName().toLowerCase().equals("wifi"))
									&& netinfo[i].isConnected()) {
							wifiConnected = true;
							break;
						}
					}
				}
			}
		}
		return wifiConnected;
	}
	
	public static String getImei() {
		if (context == null){
			throw new NullPointerException("getIMEI Context is null.");
		}
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	public static String getLanguage() {
		Locale locale = Locale.getDefault();
		return locale.getLanguage();
	}
	
	public static String getOsVersion() {
		String version = StatisticsPrefs.getInstance(context).getOsVersion();
		if (TextUtils.isEmpty(version)){
			version = Build.VERSION.RELEASE;
			StatisticsPrefs.getInstance(context).setOsVersion(version);
		}
		return version;
	}
	
	public static String getVersionName() {
		String version = "";
		try {
			if (context == null)
				throw new NullPointerException("getVersionName Context is null.");

			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static int getSupportMode() {
		int result = 0;
		String mode = StatisticsPrefs.getInstance(context).getSupportMode();
		if (!mode.isEmpty()){
			if (mode.equals("1")) {
				result = 1;
			} else if (mode.equals("2")) {
				result = 2;
			}
		}
		return result;
	}
	
	public static int getStatisticsDays(){
		String days = StatisticsPrefs.getInstance(context).getStatisticsDays();
		int statisticsDays = 0;
		if (TextUtils.isEmpty(days) || days.equals("0"))
			statisticsDays = 180;
		else
			statisticsDays = Integer.valueOf(days);
		return statisticsDays;
	}
	
	
	private static String getWifiMacAddress(){
		if (context == null)
			throw new NullPointerException("getMacInWifi Context is null.");

		WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiMng.getConnectionInfo();
		return info.getMacAddress();
	}
	
	private static String buildQueryString(){
		if (query == "" )
		{
		   StringBuilder sb = new StringBuilder();
		   sb.append("?version=").append(getVersionName())
		     .append("&language=").append(getLanguage())
		     .append("&mac=").append(getMacAddress2())
			.append("&app_id=").append("YOUR_APP_ID")
			.append("&imei=").append(getImei())
			 .append("&os_ver=").append(getOsVersion())
			.append("&channelId=").append("sampleapp");
		   query = sb.toString();
		}

		return query;
	}
}
