package com.zenrobex.android.common.utility;

/**
 * Where CrashReporter writes its stack traces and what it writes above each one. Filled by
 * AppInitializer.
 */
public class CrashInfo {
    public static String filesPath;
    public static String fileNamePrefix;
    public static String reportHeader;
    public static String reportDetail;
}
