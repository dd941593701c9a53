package com.seldedex.android.util.codescan;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Handles any scanned content that is not a link, keeping the raw result.
 */
final class DefaultResultHandler extends ResultHandler {

    DefaultResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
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
