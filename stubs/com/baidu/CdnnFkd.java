package com.baidu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.FaceDetector;

/**
 * STAND-IN for Baidu's native face key-point detector (libcdnnfkd), which no registry serves.
 * It needs no model files and finds faces with android.media.FaceDetector, giving three key points
 * a face: left eye, right eye and mouth (the mouth 1.2 eye distances below the eyes).
 */
public class CdnnFkd {
    private static final int MAX_FACES = 4;

    /** Accepts any model and cascade path; 1 means ready. */
    public int cdnnFkdModelInit(String modelPath, String cascadePath) {
        return 1;
    }

    /**
     * Detects faces in a JPEG file. Returns {-1} when the file can't be decoded, {0} with no face,
     * else {faces, x1, y1, x2, y2, ...} with three points a face.
     */
    public int[] cdnnFkd(String jpegPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeFile(jpegPath, opts);
        if (bmp == null) {
            return new int[] {-1};
        }
        if (bmp.getWidth() % 2 != 0) {
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() - 1, bmp.getHeight());
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int n = new FaceDetector(bmp.getWidth(), bmp.getHeight(), MAX_FACES).findFaces(bmp, faces);
        int[] data = new int[1 + n * 6];
        data[0] = n;
        PointF mid = new PointF();
        for (int i = 0; i < n; i++) {
            faces[i].getMidPoint(mid);
            float d = faces[i].eyesDistance();
            int[] pts = {(int) (mid.x - d / 2), (int) mid.y, (int) (mid.x + d / 2), (int) mid.y,
                    (int) mid.x, (int) (mid.y + d * 1.2f)};
            System.arraycopy(pts, 0, data, 1 + i * 6, 6);
        }
        return data;
    }
}
