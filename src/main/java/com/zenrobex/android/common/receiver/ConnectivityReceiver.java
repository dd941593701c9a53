/*
 * Turns connectivity broadcasts into event-bus posts. It posts NetworkRestoredEvent when the
 * mobile or Wi-Fi network is connected or connecting, and NetworkLostEvent otherwise. Broadcasts
 * that carry the failover extra are treated as connected without any check.
 */
package com.zenrobex.android.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrobex.android.common.event.NetworkLostEvent;
import com.zenrobex.android.common.event.NetworkRestoredEvent;

import de.greenrobot.event.EventBus;

public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 默认视为已连接
		boolean networkConnected = true;

		// 故障转移广播时不检查网络状态
		if (!intent.hasExtra(ConnectivityManager.EXTRA_IS_FAILOVER)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 检查移动网络状态
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A missing network type counts as disconnected, and Wi-Fi is checked only when mobile
			// is down.
			networkConnected = (mobileInfo == null ? false : mobileInfo.isConnectedOrConnecting());

			// 检查WiFi网络状态
			if (!networkConnected) {
				NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				networkConnected = (wifiInfo == null ? false : wifiInfo.isConnectedOrConnecting());
			}
		}

		// One event is posted on every broadcast, so subscribers may see the same state twice in a
		// row.
		if (networkConnected) {
			EventBus.getDefault().post(new NetworkRestoredEvent());
		} else {
			EventBus.getDefault().post(new NetworkLostEvent());
		}
	}

}
