/*
 * Parses a raw ZXing Result with ResultParser and picks a handler by parsed type: URI results get
 * a UriResultHandler without the raw result, and every other type gets a DefaultResultHandler that
 * also keeps the raw result.
 */
package com.seldedex.android.util.codescan;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Creates the result handler for a decoded barcode.
 */
public final class ResultHandlerFactory {

    private static ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }

    public static ResultHandler makeResultHandler(CaptureActivity activity, Result rawResult) {
        ParsedResult result = parseResult(rawResult);
        switch (result.getType()) {
            case URI:
                return new UriResultHandler(activity, result);
            default:
                return new DefaultResultHandler(activity, result, rawResult);
        }
    }

}
