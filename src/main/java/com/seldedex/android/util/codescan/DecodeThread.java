/*
 * Decodes barcodes on a dedicated looper thread. The constructor builds ZXing decode hints from
 * the caller's base hints, the given formats or, if none are given, those enabled in preferences,
 * an optional character set and a result point callback. run prepares a looper, builds a
 * DecodeHandler with the activity and hints, releases a latch and then loops. waitForHandler
 * blocks callers until that handler exists.
 */
package com.seldedex.android.util.codescan;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    /**
     * Released once in run after handler is assigned; awaiting it also makes that non-volatile
     * assignment visible to the waiting thread.
     */
    private final CountDownLatch handlerReady;

    DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                 String characterSet, ResultPointCallback resultPointCallback) {

        this.activity = activity;
        handlerReady = new CountDownLatch(1);

        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }

        // Without explicit formats, use the ones enabled in the preferences.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Starts empty, so with every preference off or missing, POSSIBLE_FORMATS is set to an
            // empty set; with only preferences_decode_QR true, it holds just QR_CODE_FORMATS.
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);

            if (prefs.getBoolean("preferences_decode_1D_product", false)) {
                decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_1D_industrial", false)) {
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_QR", false)) {
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_Data_Matrix", false)) {
                decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_Aztec", false)) {
                decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_PDF417", false)) {
                decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        Log.i("DecodeThread", "Hints: " + hints);
    }

    Handler waitForHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException ie) {
            // return whatever handler has been set so far
        }
        // If interrupted before run assigns handler, this returns null.
        return handler;
    }

    @Override
    public void run() {
        // prepare comes before building the handler so this thread has a looper, and countDown
        // follows the assignment so waitForHandler never returns early; loop then blocks until the
        // looper quits.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerReady.countDown();
        Looper.loop();
    }

}
