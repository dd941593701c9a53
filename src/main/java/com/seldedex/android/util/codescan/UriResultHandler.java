package com.seldedex.android.util.codescan;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

/**
 * Handles a scanned link; the caller opens it from the returned text.
 */
final class UriResultHandler extends ResultHandler {

    UriResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTypeCount() {
        return 0;
    }

    @Override
    public int getDisplayCount() {
        return 0;
    }
}
