package com.seldedex.android.activity.base;

import android.webkit.URLUtil;

import com.seldedex.android.util.ScanCallback;

/**
 * Handles the text of a scanned code: a URL is handed to the callback, anything else is left to
 * the screen.
 */
public class ScanTextHelper {

    /**
     * True when the text was a URL and went to the callback.
     */
    public boolean handleScannedText(String text, ScanCallback callback) {
        if (text != null && URLUtil.isValidUrl(text)) {
            callback.onScanResult(true, text);
            return true;
        }
        return false;
    }
}
