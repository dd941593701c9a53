package com.seldedex.android.util;

/**
 * Clock that Endpoint stamps its requests with.
 */
public class NetworkTimeUtil {

    /**
     * Milliseconds since the epoch.
     */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
