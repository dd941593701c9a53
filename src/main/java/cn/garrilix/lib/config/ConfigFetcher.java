package cn.garrilix.lib.config;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
	private static ConfigFetcher instance = null;
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public static synchronized ConfigFetcher getInstance(){
		if (instance == null){
			instance = new ConfigFetcher();
		}
		return instance;
	}
	
	public void syncConfig(Context context){
		fetchConfig(context);
		LogUploadManager.getInstance().checkAndUpload();
	}
	
	private void fetchConfig(Context context){
		String config = "";
		HttpClient httpClient = new DefaultHttpClient();
		try{
			HttpGet httpRequest = new HttpGet(StatisticsUtils.getConfigUrl());
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			int responseStatusCode = httpResponse.getStatusLine().getStatusCode();
			if(responseStatusCode == 200){
				config = EntityUtils.toString(httpResponse.getEntity());
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		
		
		if (!TextUtils.isEmpty(config)){
			try {
				JSONObject configObject = new JSONObject(config);
				String errorCode = configObject.getString("err_code");
				configObject.getString("err_msg");
				String  data = configObject.getString("data");
				if (errorCode.equals("0")) {
					JSONObject object = new JSONObject(data);
				    if(object.has("s")){
				    	String configValue = object.getString("s");
				    	if (!TextUtils.isEmpty(configValue)){
				    		StatisticsPrefs.getInstance(context).setSupportMode(configValue);
				    	}
				    }
				    if (object.has("d")){
				    	String configValue = object.getString("d");
				    	if (!TextUtils.isEmpty(configValue)){
				    		StatisticsPrefs.getInstance(context).setStatisticsDays(configValue);
				    	}
				    }
				    if (object.has("uip")){
				    	String configValue = object.getString("uip");
				    	if (!TextUtils.isEmpty(configValue)){
				    		StatisticsPrefs.getInstance(context).setUip(configValue);
				    	}
				    }
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
