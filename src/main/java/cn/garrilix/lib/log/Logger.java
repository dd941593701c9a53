/*
 * Static wrappers that pass tag and message to android.util.Log at debug and info level.
 */
package cn.garrilix.lib.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
