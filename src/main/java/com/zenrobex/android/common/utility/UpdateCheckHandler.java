/*
 * Receives the update-check result on a Handler. When what is 1, the message carries JSON under
 * result_content, which Gson turns into AppInfo for the listener and then for
 * AppUpgrader.handleAppInfo. Any other what counts as failure. The handler keeps the flags and
 * upgrade state computed before the request.
 */
package com.zenrobex.android.common.utility;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

final class UpdateCheckHandler extends Handler {
	final UpgradeListener listener;
	final Context context;
	final String appName;
	final boolean showErrors;
	final boolean silent;
	final boolean dialogMode;
	final int mode;
	final String mimeType;

	UpdateCheckHandler(UpgradeListener listener, Context context, String appName, boolean immediately, boolean silent, boolean forceDialog, int upgradeState, String mimeType) {
		this.listener = listener;
		this.context = context;
		this.appName = appName;
		// immediately is kept as showErrors and also goes back to handleAppInfo as its immediately
		// flag.
		showErrors = immediately;
		this.silent = silent;
		dialogMode = forceDialog;
		mode = upgradeState;
		this.mimeType = mimeType;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
			Bundle bundle = message.getData();
			AppUpgrader.AppInfo appInfo = null;
			try {
				appInfo = new GsonBuilder().create().fromJson(bundle.getString("result_content"), AppUpgrader.AppInfo.class);
			} catch (Exception e) {
				// 解析失败时，手动检查且无监听器则提示获取失败
				if (showErrors && listener == null) {
					Toast.makeText(context, "抱歉，无法获取升级程序信息。", Toast.LENGTH_LONG).show();
				}
			}
			// The listener hears about every reply and gets null when parsing failed.
			if (listener != null) {
				listener.onAppInfoReceived(appInfo);
			}
			if (appInfo != null) {
				AppUpgrader.handleAppInfo(context, appInfo, appName, showErrors, silent, dialogMode, listener, mode, mimeType);
			}
		} else {
			// On failure with a package already downloaded, installApk is still tried, and a toast
			// follows if the file fails validation.
			if (mode == 3 && ! AppUpgrader.isApkValid(context)) {
				Toast.makeText(context, "亲，下载的程序安装包不完整，请尝试重新下载。", Toast.LENGTH_LONG).show();
			}
			// 手动检查且无监听器时提示获取失败，否则通知监听器
			if (showErrors && listener == null) {
				Toast.makeText(context, "抱歉，无法获取升级程序信息。", Toast.LENGTH_LONG).show();
			} else if (listener != null) {
				listener.onAppInfoReceived(null);
			}
		}
	}
}
