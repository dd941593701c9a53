package com.seldedex.android.util;

/**
 * Receives the outcome of a code scan: whether it succeeded, and the scanned text.
 */
public abstract class ScanCallback {

    public abstract void onScanResult(boolean success, String contents);
}
