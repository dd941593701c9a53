/*
 * Runs CaptureActivity on a QR code drawn into a bitmap, which CameraManager.setPicture places in
 * front of the scanner's camera. The test pumps the main looper until the activity finishes or 200
 * rounds pass. It then expects RESULT_OK with the encoded link in the SCAN_RESULT extra.
 */
package com.seldedex.android.util.codescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    /**
     * The picture is held statically by CameraManager, so it is cleared after each test to keep it
     * from reaching the next one.
     */
    @After
    public void noPicture() {
        CameraManager.setPicture(null);
    }

    @Test
    public void returnsTheTextOfTheScannedQrCode() throws Exception {
        String link = "http://item.example/item.htm?id=42";
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the 240 by 240 matrix pixel for pixel, black where a bit is set, so the bitmap is
        // the code itself.
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CameraManager.setPicture(picture);

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        // Each round advances looper time by 100 ms and sleeps 20 ms of real time, which bounds
        // the wait at 200 rounds.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(link, shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        controller.pause().destroy();
    }
}
