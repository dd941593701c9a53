/*
 * Checks for a newer app version, offers it to the user or a listener, and downloads and installs
 * the package. checkForUpdate works out the download state and, when a check is due, queues a
 * request whose UpdateCheckHandler parses the reply into handleAppInfo; processAppInfo takes info
 * already in hand. handleAppInfo shows a dialog whose buttons call startDownload, which opens the
 * store or queues a DownloadManager job. The methods share state through default
 * SharedPreferences: the download id, the downloading or downloaded version code, the expected
 * length and MD5, and check timestamps.
 */
package com.zenrobex.android.common.utility;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.event.AppExpiredEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 应用程序升级工具类，含下载安装功能
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppUpgrader {
	private static final String TAG = AppUpgrader.class.getName();

	/**
	 * 计算当前升级状态。
	 * @return 0：无下载；1：下载中；2：下载失败或超时；3：已下载。
	 */
	private static int getUpgradeState(Context context, float checkInterval) {
		// The state stays 0 when no download id or version code is recorded, when storage is
		// unusable, or when the download record was cleared.
		int upgradeState = 0;

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The downloading code is used if present, otherwise the downloaded code; either one above
		// 0 means a download was recorded.
		if (getDownloadId(context) != 0L	// 之前已有下载项
				&& preferences.getInt("apk_downloading_app_code", preferences.getInt("apk_downloaded_app_code", 0)) > 0) {	// 有下载中或已下载的版本记录
			// 检查当前下载结果
			File apkFile = getApkFile(context);
			if (apkFile != null) {
				DownloadManager downloadManager = getDownloadManager(context);
				int status = AndroidUtils.getDownloadStatus(downloadManager, getDownloadId(context));
				// A status of 0 clears the whole download record and leaves the state at 0.
				if (status == 0) {
					clearDownloadState(context);
				} else if (status == DownloadManager.STATUS_SUCCESSFUL) {	// 已成功下载
					if (apkFile.exists()) {
						// Moves the downloading version code into the downloaded key so that
						// handleAppInfo can match it.
						upgradeState = 3;
						// 标记为已下载版本
						markDownloadComplete(context);
					} else {
						// 上次已下载的新版本安装包没有了，清除下载配置
						clearDownloadState(context);
					}
				} else if (status == DownloadManager.STATUS_FAILED) {	// 下载失败
					upgradeState = 2;
				} else {	// 下载中
					// 先检查下载是否超时
					if (AndroidUtils.isCacheExpired(context, "enqueue_download_time", checkInterval)) {
						upgradeState = 2;
					} else {
						upgradeState = 1;
					}
				}
			} else {	// 文件存取出错
				showStorageError(context);
			}
		}

		return upgradeState;
	}

	/**
	 * Removes the current download everywhere: the DownloadManager job, the three download keys
	 * and the local APK. The expected length and MD5 keys are kept.
	 */
	public static void clearDownloadState(Context context){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		// 清除下载管理器中此任务下载记录
		if (getDownloadId(context) != 0) {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			if (downloadManager != null) {
				// The id is read before the preferences are cleared; the other order would leave
				// the job in DownloadManager.
				downloadManager.remove(getDownloadId(context));
			}
		}

		// 清除配置中的记录
		preferences.edit()
				.remove("apk_download_id")
				.remove("apk_downloading_app_code")
				.remove("apk_downloaded_app_code")
				.commit();

		// 清除临时文件
		File apkFile = getApkFile(context);
		if (apkFile != null && apkFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			apkFile.delete();
		}
	}

	/**
	 * Does nothing for null appInfo. It offers the update when the target is newer and, unless
	 * immediately is set, is not the skipped version. Otherwise it clears the expired flag and the
	 * download, refreshes the check time, and shows a toast unless silent.
	 */
	public static void handleAppInfo(Context context, AppInfo appInfo, String storeTag, boolean immediately, boolean silent, boolean forceDialog, UpgradeListener upgradeListener, int upgradeState, String HttpMimeType) {
		// 检查是否获得版本信息
		if (appInfo != null) {
			int targetVerCode = appInfo.getVerCode();
			int currentVerCode = AndroidUtils.getVersionCode(context);
			// 是否有新版本且不是要跳过的版本
			if (currentVerCode < targetVerCode && (immediately || getSkippedVersionCode(context) != targetVerCode)) {
				// 此处规定packages数组第一个安装包为此应用要下载的主包
				//Here we let the first package be the primary store package
				AppStorePackage storePackage = appInfo.getPackages()[0];

				// When the downloaded version is this target, the package length and MD5 are saved
				// and installApk is tried. On success the check time is refreshed; otherwise a
				// toast says the package is incomplete.
				if (upgradeState == 3
						&& targetVerCode == PreferenceManager.getDefaultSharedPreferences(context).getInt("apk_downloaded_app_code", 0)){ // 是当前下载版本
					// 记录新版本APK文件信息
					PreferenceManager.getDefaultSharedPreferences(context)
							.edit()
							.putLong("apk_self_length", storePackage.packageSize)
							.putString("apk_self_md5", storePackage.packageMD5)
							.commit();
					// 校验并安装已下载的安装包
					if (isApkValid(context)) {
						// 更新检查时间到最新
						AndroidUtils.saveTimestamp(context, "check_version_time");
					} else {
						Toast.makeText(context, "亲，下载的程序安装包不完整，请尝试重新下载。", Toast.LENGTH_LONG).show();
					}
				}

				// Below leastVerCode the app is expired, e.g. current 5 with least 6, and
				// AppExpiredEvent is posted. In that case an in-progress download does not stop
				// the prompt.
				boolean appExpired = currentVerCode < appInfo.getLeastVerCode();
				if (appExpired) {
					EventBus.getDefault().post(new AppExpiredEvent());
				} else if (upgradeState == 1) {
					// 新安装包下载中途不弹对话框，且不覆盖标记
					return;
				}
				// The expired flag is rewritten each time an update is offered, and is false when
				// the update is optional.
				PreferenceManager.getDefaultSharedPreferences(context)
						.edit()
						.putBoolean("app_expired", appExpired)
						.commit();

				boolean installFromStore = isInstalledFromStore(context, context.getPackageName());
				String downloadTitle = storeTag + " (" + appInfo.getVerName() + ")";
				// With a listener and no forced dialog, the listener gets the data and an
				// UpgradeHandler to start the download itself; otherwise the dialog is built here.
				if (upgradeListener != null && ! forceDialog) {
					// 通知监听器在此次升级中应用程序版本信息
					upgradeListener.onVersionChecked(appInfo.getLeastVerCode(),
							appInfo.getChangesLog(),
							storePackage.getPackageUrl(),
							upgradeState == 1,
							new UpgradeHandler(context, installFromStore, targetVerCode, downloadTitle, HttpMimeType, storePackage, upgradeListener));
				} else {
					// 展示升级对话框
					AlertDialog.Builder builder = AndroidUtils.createDefaultAlertDialogBuilder(context);
					builder.setTitle("发现程序更新，请升级");
					TextView content = new TextView(context);
					content.setPadding(20, 20, 20, 20); // 四个左、上、右、下边距
					// 描述版本变更
					String upgradeMessage = appInfo.getChangesLog();
					String upgradeHint = "新版本【" + appInfo.getVerName() + "】(" + targetVerCode + ")。";
					// 添加安装包大小
					long packageSize = storePackage.getPackageSize();
					if (packageSize > 0) {
						// Converts bytes to megabytes, e.g. 3,145,728 bytes shows as 3.0; a size
						// of 1 MB or less shows the less-than-1 text.
						float packageSizeM = packageSize / 1024f / 1024f;
						upgradeHint += "安装包" + (packageSizeM > 1 ? String.format("%.1f", packageSizeM) : "小于1") + "MB。";
					}
					// 添加变更信息
					if (!org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) upgradeMessage)) {
						upgradeHint += "\n" + upgradeMessage + "\n\n";
					}
					// 添加安装说明
					upgradeHint += installFromStore ? "将前往商店进行升级。" : "将在文件下载完成后安装，或下次启动时安装。";
					content.setText(upgradeHint);
					builder.setView(content);
					// The direct button, which allows mobile data, is added only when
					// AndroidUtils.isOnUnmeteredNetwork returns false, while the Wi-Fi-only button
					// is always added.
					if (!AndroidUtils.isOnUnmeteredNetwork(context)) {
						// 添加立即更新按钮
						builder.setNegativeButton("立即更新", new DirectUpdateListener(context, installFromStore, targetVerCode, downloadTitle, HttpMimeType, storePackage, upgradeListener));
					}
					builder.setNeutralButton("零流量更新", new WifiUpdateListener(context, installFromStore, targetVerCode, downloadTitle, HttpMimeType, storePackage, upgradeListener));
					// 添加推迟更新按钮
					builder.setPositiveButton("暂不更新", new DismissListener(context));
					builder.show();
				}
			} else {
				// 清除过期标记及已下载文件
				PreferenceManager.getDefaultSharedPreferences(context)
						.edit()
						.remove("app_expired")
						.commit();
				// Reached when the app is current or the target is skipped, so the download record
				// and local APK are dropped.
				clearDownloadState(context);
				// 更新检查时间到最新
				AndroidUtils.saveTimestamp(context, "check_version_time");
				// 提示已是最新版本
				if (! silent) {
					Toast.makeText(context, "您的程序已经是最新版本。", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Opens the market details page for packageId; if no activity handles that URI, the same
	 * intent goes to alternativeUrl instead.
	 */
	public static void openAppStore(Context context, String packageId, String alternativeUrl) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageId)
		);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setData(Uri.parse(alternativeUrl));
		}
		context.startActivity(intent);
	}

	/**
	 * With installFromStore it only opens the store, using the package URL as the fallback.
	 * Otherwise it clears any earlier download, queues the package to the cache APK path, and
	 * records the id, version, length and MD5 that getUpgradeState and installApk check later.
	 */
	public static void startDownload(Context context, boolean installFromStore, int appVerCode, String downloadTitle, String HttpMimeType, AppStorePackage storePackage, UpgradeListener upgradeListener, boolean wifiOnly) {
		if (installFromStore) {
			// 通知应用商店打开本应用
			AppUpgrader.openAppStore(context, context.getPackageName(), storePackage.getPackageUrl());
		} else {
			Uri outputUri = null;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			// 清除之前的下载
			File file = AppUpgrader.getApkFile(context);
			// A null file means storage is unusable; outputUri then stays null and only the
			// storage toast is shown.
			if (file != null) {
				// 本地文件名相同，先删除目标路径文件
				outputUri = Uri.fromFile(file);
				// Clearing must come before queuing, since it deletes app.apk and removes any old
				// job that writes to the same path.
				AppUpgrader.clearDownloadState(context);
			}
			Uri downloadUri = Uri.parse(storePackage.getPackageUrl());
			if (outputUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				DownloadManager.Request request = new DownloadManager.Request(downloadUri);
				// 指定下载的目标文件
				request.setDestinationUri(outputUri);
				request.setMimeType(HttpMimeType);
				// 通知栏上显示下载状态
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					//noinspection all
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				} else {
					//noinspection deprecation
					request.setShowRunningNotification(true);
				}
				// 也记录下载信息到下载管理器
				request.setTitle(downloadTitle);
				request.setVisibleInDownloadsUi(true);
				// 指定下载网络类型
				request.setAllowedNetworkTypes(wifiOnly ? DownloadManager.Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
				long downloadId = getDownloadManager(context).enqueue(request);
				// 记录入队时间
				AndroidUtils.putLongPreference(context, "enqueue_download_time", System.currentTimeMillis());
				// 缓存已加入下载队列状态
				preferences
						.edit()
						.putLong("apk_download_id", downloadId)
						.putInt("apk_downloading_app_code", appVerCode)
						.putLong("apk_self_length", storePackage.packageSize)
						.putString("apk_self_md5", storePackage.packageMD5)
						.remove("apk_downloaded_app_code")
						.commit();
				// 通知监听者下载ID
				if (upgradeListener != null) {
					upgradeListener.onCheckInterval(downloadId);
				}
			} else {
				// Reached with no usable storage, or below Gingerbread, where the browser is asked
				// to fetch the URL.
				if (outputUri == null) {
					// 外部存储不可用
					AppUpgrader.showStorageError(context);
				} else {
					// API9以下外部存储可用时，调用浏览器下载
					context.startActivity(new Intent(Intent.ACTION_VIEW, downloadUri));
				}
			}
		}
	}

	/**
	 * Follows the same path as a finished check, but with info already fetched and no timing gate;
	 * the upgrade state is computed at call time.
	 */
	public static void processAppInfo(Context context, boolean immediately, boolean silent, UpgradeListener upgradeListener, AppInfo appInfo, String storeTag, String httpMimeType, float checkInterval, boolean forceDialog) {
		int upgradeState = AppUpgrader.getUpgradeState(context, checkInterval);
		AppUpgrader.handleAppInfo(context, appInfo, storeTag, immediately, silent, forceDialog, upgradeListener, upgradeState, httpMimeType);
	}

	/**
	 * 校验安装包并通知系统安装。
	 * @param context 应用上下文。
	 * @param outputUri 安装包URI。
	 * @return 是否已发起安装。
	 */
	public static boolean installApk(Context context, Uri outputUri) {
		// With no stored MD5 only a non-empty file is required; with one, the file must also match
		// it.
		String selfMD5 = PreferenceManager.getDefaultSharedPreferences(context).getString("apk_self_md5", null);
		File packageFile = new File(outputUri.getPath());
		boolean fileValid = AndroidUtils.isFileNonEmpty(packageFile)
				&& (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) selfMD5) || AndroidUtils.fileMd5Matches(packageFile, selfMD5));
		if (fileValid) {
			String mimeType = AndroidUtils.getMimeType(outputUri.getPath());
			// Returns false when the file fails validation or AndroidUtils.getMimeType gives no
			// type.
			if (context != null && outputUri != null && mimeType != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setDataAndType(outputUri, mimeType);
				context.startActivity(intent);
				return true;
			}
		}

		return false;
	}

	/**
	 * 检查应用是否从应用商店安装（安装者包名以com.android.或com.google.开头）
	 */
	public static boolean isInstalledFromStore(Context context, String packageName) {
		// A null installer name counts as not from a store.
		String installer = context.getPackageManager().getInstallerPackageName(packageName);
		return installer != null && (installer.startsWith("com.android.") || installer.startsWith("com.google."));
	}

	/**
	 * Returns true whenever a check was due: an immediate request, a failed or timed-out download,
	 * or check_version_time older than authInterval. This holds even if url is null and nothing is
	 * queued.
	 */
	public static boolean checkForUpdate(Context context, boolean immediately, boolean silent, UpgradeListener upgradeListener, Uri url, String storeTag, String HttpMimeType, float authInterval, float checkInterval, boolean forceDialog) {
		boolean checked = false;

		// 计算当前升级状态
		int upgradeState = AppUpgrader.getUpgradeState(context, checkInterval);
		// 判断在新的检查周期的条件：用户请求立即检查，或前次安装包下载失败或超时，或缓存时长已超出阈值
		if (immediately || upgradeState == 2 || AndroidUtils.isCacheExpired(context, "check_version_time", authInterval)) {
			checked = true;
			if (url != null) {
				RequestExecutor.getInstance().enqueue(url, new UpdateCheckHandler(upgradeListener, context, storeTag, immediately, silent, forceDialog, upgradeState, HttpMimeType));
			}
		}
		return checked;
	}

	/**
	 * 获取当前下载请求ID。
	 * @return 下载项ID。
	 */
	public static long getDownloadId(Context context) {
		// 0 is the no-download value that getUpgradeState and clearDownloadState test for.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("apk_download_id", 0L);
	}

	/**
	 * 获取下载对象。
	 * @param context 应用上下文。
	 * @return 下载对象管理器。
	 */
	public static DownloadManager getDownloadManager(Context context) {
		return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * 获取安装包文件路径，外部存储不可用时返回null。
	 * @return 安装文件路径
	 */
	public static File getApkFile(Context context) {
		File apkFile = null;
		boolean grantedWriteExternalStorage
				= "mounted".equals(Environment.getExternalStorageState()) // 存储卡可用
				&& AndroidUtils.hasExternalStoragePermission(context); // 有存储卡写入权限
		if (grantedWriteExternalStorage) {
			File apkDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
			if (apkDir != null) {
				// 确保APK目录存在
				AndroidUtils.ensureDirectory(apkDir);
				// The name is fixed, so each download writes the same app.apk in the StorageUtils
				// cache directory.
				apkFile = new File(apkDir, "app.apk");
			}
		}
		return apkFile;
	}

	/**
	 * 获取应用的跳过版本标记。
	 * @param context 应用上下文。
	 * @return 应用版本号。
	 */
	public static int getSkippedVersionCode(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("app_ver_to_skip", 0);
	}

	/**
	 * Moves the downloading code to the downloaded key; nothing changes if nothing is downloading
	 * or it is already marked.
	 */
	public static void markDownloadComplete(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int downloadingVerCode = preferences.getInt("apk_downloading_app_code", 0);
		if (downloadingVerCode != 0 && preferences.getInt("apk_downloaded_app_code", 0) != downloadingVerCode) {
			preferences.edit()
					.putInt("apk_downloaded_app_code", downloadingVerCode)
					.remove("apk_downloading_app_code")
					.commit();
		}
	}

	/**
	 * Validates the file through installApk, which also launches the system installer when the
	 * file passes; returns false when storage is unusable.
	 */
	static boolean isApkValid(Context context) {
		File apkFile = AppUpgrader.getApkFile(context);
		return apkFile != null && AppUpgrader.installApk(context, Uri.fromFile(apkFile));
	}

	private static void showStorageError(Context context) {
		Toast.makeText(context, "存储卡无法使用，请检查后重试。", Toast.LENGTH_LONG).show();
	}

	/**
	 * Version record parsed by Gson in UpdateCheckHandler. verCode is compared with the installed
	 * version, leastVerCode is the oldest version still allowed, and packages[0] is the package to
	 * download.
	 */
	public class AppInfo {
		private int verCode;
		private String verName;
		private AppStorePackage[] packages;
		private int appInfoVer;
		private String changesLog;
		private long datePublished;
		private String description;
		private int splashCode;
		private int leastVerCode;

		public int getAppInfoVer() {
			return appInfoVer;
		}

		public String getChangesLog() {
			return changesLog;
		}

		public long getDatePublished() {
			return datePublished;
		}

		public String getDescription() {
			return description;
		}

		public int getLeastVerCode() {
			return leastVerCode;
		}

		public AppStorePackage[] getPackages() {
			return packages;
		}

		public int getSplashCode() {
			return splashCode;
		}

		public int getVerCode() {
			return verCode;
		}

		public String getVerName() {
			return verName;
		}

		public void setAppInfoVer(int appInfoVer) {
			this.appInfoVer = appInfoVer;
		}

		public void setChangesLog(String changesLog) {
			this.changesLog = changesLog;
		}

		public void setDatePublished(long datePublished) {
			this.datePublished = datePublished;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setLeastVerCode(int leastVerCode) {
			this.leastVerCode = leastVerCode;
		}

		public void setPackages(AppStorePackage[] packages) {
			this.packages = packages;
		}

		public void setSplashCode(int splashCode) {
			this.splashCode = splashCode;
		}

		public void setVerCode(int verCode) {
			this.verCode = verCode;
		}

		public void setVerName(String verName) {
			this.verName = verName;
		}
	}

	/**
	 * One downloadable package. packageMD5 is saved for installApk to check, packageSize is saved
	 * and shown in the dialog, and packageUrl is both the download source and the store fallback
	 * link.
	 */
	public class AppStorePackage {
		private String packageUrl;
		private String storeId;
		String packageMD5;
		private String appPage;
		long packageSize;

		public String getAppPage() {
			return appPage;
		}

		public String getPackageMD5() {
			return packageMD5;
		}

		public long getPackageSize() {
			return packageSize;
		}

		public String getPackageUrl() {
			return packageUrl;
		}

		public String getStoreId() {
			return storeId;
		}

		public void setAppPage(String appPage) {
			this.appPage = appPage;
		}

		public void setPackageMD5(String packageMD5) {
			this.packageMD5 = packageMD5;
		}

		public void setPackageSize(long packageSize) {
			this.packageSize = packageSize;
		}

		public void setPackageUrl(String packageUrl) {
			this.packageUrl = packageUrl;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}
	}
}
