package com.seldedex.android.util.codescan;

/**
 * Creates the result handler for a decoded barcode.
 */
public final class ResultHandlerFactory {

    private static com.a.b.b.a.q parseResult(com.a.b.m rawResult) {
        return com.a.b.b.a.u.d(rawResult);
    }

    public static ResultHandler makeResultHandler(CaptureActivity activity, com.a.b.m rawResult) {
        com.a.b.b.a.q result = parseResult(rawResult);
        // URI results get UriResultHandler without the raw result. Every other type gets
        // DefaultResultHandler, which keeps it.
        switch (result.b()) {
            case URI:
                return new UriResultHandler(activity, result);
            default:
                return new DefaultResultHandler(activity, result, rawResult);
        }
    }

}
