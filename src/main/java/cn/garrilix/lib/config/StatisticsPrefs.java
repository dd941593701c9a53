package cn.garrilix.lib.config;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsPrefs {
	public SharedPreferences prefs;
	public Context context;
	private static StatisticsPrefs instance = null;
	
	private StatisticsPrefs(Context c){
		this.context = c;
		prefs = c.getSharedPreferences("META",0);
	}
	
	public static StatisticsPrefs getInstance(Context c) {
		if (instance == null && c != null) {
			instance = new StatisticsPrefs(c);
		}
		return instance;
	}
	
	public String getSupportMode(){
		return prefs.getString("statisticsSupport", "2");
	}
	
	public void setSupportMode(String val){
		prefs.edit().putString("statisticsSupport", val).commit();
	}
	
	public String getStatisticsDays(){
		return prefs.getString("statisticsDay", "0");
	}
	
	public void setStatisticsDays(String val){
		prefs.edit().putString("statisticsDay", val).commit();
	}
	
	public String getUip() {
		return prefs.getString("uip", "");
	}
	
	public void setUip(String val){
		prefs.edit().putString("uip", val).commit();
	}
	
	public String  getOsVersion(){
		return prefs.getString("osver", "");
	}
	
	public void  setOsVersion(String val){
		prefs.edit().putString("osver", val).commit();
	}
}
