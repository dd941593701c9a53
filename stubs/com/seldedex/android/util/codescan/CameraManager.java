/*
 * STAND-IN for the camera device of the code scanner (CaptureActivity). There is no camera here:
 * the picture in front of the camera is supplied with setPicture (for example a photo of a code),
 * and every preview frame the scanner asks for is that picture's luminance, delivered after
 * FRAME_INTERVAL_MS as a camera's preview would be. The scanner decodes it with ZXing core. With
 * no picture supplied, opening the camera fails as it does on a device without one.
 */
package com.seldedex.android.util.codescan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {

    static final long FRAME_INTERVAL_MS = 100L;

    private static Bitmap picture;

    private byte[] frame;
    private int width;
    private int height;
    private boolean previewing;

    public CameraManager(Context context) {
    }

    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public synchronized void openDriver() throws IOException {
        Bitmap source;
        synchronized (CameraManager.class) {
            source = picture;
        }
        if (source == null) {
            throw new IOException("no camera");
        }
        width = source.getWidth();
        height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The Y plane of a YUV preview frame: one luminance byte per pixel.
        frame = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            frame[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
    }

    public synchronized void closeDriver() {
        frame = null;
        previewing = false;
    }

    public synchronized void startPreview() {
        previewing = true;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /**
     * Sends the next preview frame to the handler as message: obj the bytes, arg1 width, arg2 height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (previewing && frame != null) {
            handler.sendMessageDelayed(handler.obtainMessage(message, width, height, frame), FRAME_INTERVAL_MS);
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
