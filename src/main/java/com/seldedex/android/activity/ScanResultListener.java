/*
 * Routes a scan result: a successful scan yielding a valid URL goes to handleQrCodeUrl, falling
 * back to openProductPage when that returns false; anything else shows an error message.
 */
package com.seldedex.android.activity;

import android.webkit.URLUtil;

import com.seldedex.android.util.ScanCallback;

class ScanResultListener extends ScanCallback {

    final MainActivity activity;

    ScanResultListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(boolean success, String result) {
        if (success && URLUtil.isValidUrl(result)) {
            if (!activity.handleQrCodeUrl(result)) {
                activity.openProductPage(result);
            }
        } else {
            activity.showMessage("抱歉，无法处理扫描到的内容。");
        }
    }
}
