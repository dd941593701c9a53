/*
 * A new CameraManager is opened on each resume and closed on each pause. A CaptureActivityHandler
 * is created only when opening succeeds; it runs the decode cycle with DecodeHandler, which
 * reaches the activity through getCameraManager and getHandler. The first decoded code ends the
 * activity with its display text as the result. The InactivityTimer is made once in onCreate,
 * registered only while a handler runs, and stopped in onDestroy.
 */
package com.seldedex.android.util.codescan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;
import com.seldedex.R;

import java.io.IOException;

/**
 * Scans a bar or QR code with the camera and returns its text as the "SCAN_RESULT" extra. It
 * closes itself after a long time without a scan.
 */
public final class CaptureActivity extends Activity {

    public static final String SCAN_RESULT = "SCAN_RESULT";
    static final String EXTRA_FORCED = "extra_scan_forced";

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;

    public static void start(Activity activity, int requestCode, boolean forced) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class)
                .putExtra(EXTRA_FORCED, forced), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this);
        try {
            cameraManager.openDriver();
        } catch (IOException e) {
            FinishOnDismissListener finisher = new FinishOnDismissListener(this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_camera_unavailable)
                    .setPositiveButton(android.R.string.ok, finisher)
                    .setOnCancelListener(finisher)
                    .show();
            // Returning here leaves handler null, so onPause skips the handler shutdown and the
            // timer unregister that were never set up.
            return;
        }
        handler = new CaptureActivityHandler(this, cameraManager);
        inactivityTimer.register();
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // Shut down before closeDriver, because quitSynchronously stops the preview on the
            // still-open camera.
            handler.quitSynchronously();
            handler = null;
            inactivityTimer.unregister();
        }
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.stop();
        super.onDestroy();
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Null while paused or after a failed open; DecodeHandler drops its result in that case.
     */
    Handler getHandler() {
        return handler;
    }

    /**
     * A code was found: return its text to the caller.
     */
    void handleDecode(Result rawResult) {
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        // The display contents are a CharSequence, turned into a String for the extra.
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, resultHandler.getDisplayContents().toString()));
        finish();
    }
}
