/*
 * Gates the library on the host app's package name: a name in the fixed list returns true, and any
 * other name throws a RuntimeException, so callers never see false.
 */
package cn.garrilix.lib;

import android.content.Context;

import cn.garrilix.lib.config.StatisticsUtils;

import java.util.List;

public class PackageWhitelist {
    private static final List<String> PACKAGE_WHITELIST = new WhiteList();

    public static boolean isWhitelisted(Context context) {
        // StatisticsUtils is initialized here only while it reports a null context, before the
        // name check runs.
        if (StatisticsUtils.getContext() == null) {
            StatisticsUtils.init(context);
        }
        for (int i = 0; i < PACKAGE_WHITELIST.size(); ++i) {
            if (context.getApplicationInfo().packageName.equals(PACKAGE_WHITELIST.get(i))) {
                return true;
            }
        }
        throw new RuntimeException("Package check failed. This project is not in the white list.");
    }

}
