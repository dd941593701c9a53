/*
 * Each decode message carries a preview frame's bytes in obj and its width and height in arg1 and
 * arg2. The frame becomes a luminance source through the activity's camera manager, then passes
 * through HybridBinarizer to the MultiFormatReader. The outcome goes to the activity's handler as
 * decode_succeeded with the Result, or decode_failed. A quit message ends the thread.
 */
package com.seldedex.android.util.codescan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.seldedex.R;

import java.util.Map;

/**
 * Runs on the DecodeThread: decodes each preview frame it is sent, and tells the activity's
 * handler whether a code was found.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    /**
     * Once false, any message still queued is ignored.
     */
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader = new MultiFormatReader();
        // Hints are set once here; decodeWithState reuses them for every frame without setting
        // them again.
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            // This handler runs on the decode thread, so this stops that thread's looper and lets
            // the thread finish.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        LuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        try {
            // ZXing signals a frame without a readable code by a ReaderException, leaving
            // rawResult null.
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Placed in finally so the reader's state is cleared after every frame, found or not.
            multiFormatReader.reset();
        }
        Handler handler = activity.getHandler();
        // Null after the activity has paused, and then the outcome is dropped.
        if (handler != null) {
            if (rawResult != null) {
                Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
