package com.seldedex.android.util.codescan;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.seldedex.R;

/**
 * Runs on the main thread: starts the decode thread, asks the camera for a preview frame for it
 * to decode, asks again after a frame without a code, and hands a found code to the activity.
 */
final class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        // No formats, hints or charset given: the decode preferences choose the formats.
        decodeThread = new DecodeThread(activity, null, null, null, null);
        decodeThread.start();
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(decodeThread.waitForHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            requestFrame();
        }
    }

    void quitSynchronously() {
        cameraManager.stopPreview();
        Message.obtain(decodeThread.waitForHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // go on closing
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
