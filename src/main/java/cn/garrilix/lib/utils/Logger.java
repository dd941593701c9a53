/*
 * Passes each message to android.util.Log.d under the given tag.
 */
package cn.garrilix.lib.utils;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
