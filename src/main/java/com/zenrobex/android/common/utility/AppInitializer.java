package com.zenrobex.android.common.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Fills CrashInfo from the application and installs CrashReporter as the default uncaught
 * exception handler (on a CrashHandlerInstaller thread).
 */
public class AppInitializer {

    public static void initialize(Context context) {
        CrashInfo.filesPath = context.getFilesDir().getAbsolutePath();
        CrashInfo.fileNamePrefix = context.getPackageName();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        CrashInfo.reportHeader = context.getPackageName() + " " + version;
        CrashInfo.reportDetail = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        new CrashHandlerInstaller().start();
    }

    /**
     * Runs on the installer thread: makes sure the stack trace folder exists.
     */
    static void initialize() {
        new File(CrashInfo.filesPath).mkdirs();
    }
}
