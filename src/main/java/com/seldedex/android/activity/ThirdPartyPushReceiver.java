/*
 * Subclasses the XG push library's base receiver; every callback for tag changes, notification
 * clicks and displays, registration, text messages and unregistration has an empty body, so these
 * push events arrive and are dropped.
 */
package com.seldedex.android.activity;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class ThirdPartyPushReceiver extends XGPushBaseReceiver {
	private static final String TAG = ThirdPartyPushReceiver.class.getSimpleName();

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {

	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

}
