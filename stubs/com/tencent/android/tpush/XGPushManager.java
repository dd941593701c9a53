package com.tencent.android.tpush;

import android.content.Context;

/**
 * STAND-IN for the Tencent XG push SDK's manager (the push service can't be had here): registering
 * an account does nothing, as no push server exists.
 */
public class XGPushManager {

    public static void registerPush(Context context, String account) {
    }
}
