/*
 * Finds facial keypoints with a native CdnnFkd detector shared by every instance. The static
 * initializer loads the model files from the face folder on external storage and throws unless
 * loading returns 1, so the class cannot load without those files. detectPoints writes the bitmap
 * as a JPEG to a fixed file in that folder, runs the detector on that path and turns the returned
 * ints into points. init does nothing.
 */
package cn.garrilix.lib.filters.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;

import com.baidu.CdnnFkd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CdnnFaceDetector extends FaceDetectorBase {
    private static CdnnFkd detector;
    
    static {
        detector = new CdnnFkd();
        int result = detector.cdnnFkdModelInit(Environment.getExternalStorageDirectory() + "/face/cdnnfkd_model",
                Environment.getExternalStorageDirectory() + "/face/facemodel/haarcascade_frontalface_alt_tree.xml");
        if (result != 1) {
            throw new RuntimeException("error initial CdnnFkd: " + result);
        }
    }
    
    @Override
    public void init(Context context) {
        // nop
    }

    @Override
    public Point[] detectPoints(Bitmap bmp) {
        int[] data;
        try {
            FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/face/test.jpg"));
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e1) {  
            e1.printStackTrace();
            throw new RuntimeException("File write error!");
        }
        data = detector.cdnnFkd(Environment.getExternalStorageDirectory() + "/face/test.jpg");
        // The first element is a status: a negative value throws, and zero means nothing was found
        // and returns null.
        if (data[0] < 0) {
            throw new RuntimeException("Detection failed: " + data[0]);
        }
        if (data[0] == 0) {
            return null;
        }
        Point[] points;
        // The values after the status are read as x,y pairs. Example: a 7-element result gives
        // (7-1)/2 = 3 points, taken from indices 1-2, 3-4 and 5-6.
        points = new Point[(data.length - 1)/2];
        for (int i = 0; i < (data.length - 1)/2; i++) {
            points[i] = new Point(data[i*2 + 1], data[i*2 + 2]);
        }
        return points;
    }
}
