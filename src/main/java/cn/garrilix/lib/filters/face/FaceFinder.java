/*
 * Finds faces with Android's FaceDetector and estimates the eyes and mouth from each face's
 * midpoint and eye distance. The input is first copied into an RGB_565 bitmap of even width, the
 * format and width FaceDetector needs. The results go into a FaceResult whose array length equals
 * the number of faces found, so the array is empty, not null, when no face is found.
 */
package cn.garrilix.lib.filters.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.FaceDetector;

public class FaceFinder {
    /**
     * 探测人脸，最多检测一张脸
     * 
     * @param bitmap
     *            要检测的图片
     * @return 探测得到的人脸，和面部关键点左眼、右眼、嘴唇的坐标
     */
    public static FaceResult detectFaces(Bitmap bitmap) {
        return detectFaces(bitmap, 1);
    }

    /**
     * @param bitmap
     *            要检测的图片
     * @param maxFaces
     *            最多检测的人脸数
     * @return 探测得到的人脸，和面部关键点左眼、右眼、嘴唇的坐标
     */
    public static FaceResult detectFaces(Bitmap bitmap, int maxFaces) {
        PointF midPoint = new PointF();
        FaceResult result = new FaceResult();

        //假如图片的宽度为单数，将它＋1
        Bitmap detectBitmap = Bitmap.createBitmap(bitmap.getWidth() % 2 == 0 ? bitmap.getWidth() : bitmap.getWidth() + 1, bitmap.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(detectBitmap);
        // The bitmap is drawn at the origin, so an added column on an odd-width image stays blank
        // at the right edge and detected coordinates still match the source.
        c.drawBitmap(bitmap, 0, 0, new Paint());

        FaceDetector fd = new FaceDetector(detectBitmap.getWidth(), detectBitmap.getHeight(), maxFaces);

        FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
        // findFaces fills only the first nfaces slots, never more than maxFaces, so the loop below
        // reads only those slots.
        int nfaces = fd.findFaces(detectBitmap, faces);
        result.faces = new FaceInfo[nfaces];

        if (nfaces > 0) {
            for (int i = 0; i < nfaces; i++) {
                // 取得每一个脸的数据
                faces[i].getMidPoint(midPoint);
                float eyeDistacne = faces[i].eyesDistance();

                FaceInfo faceInfo = new FaceInfo();
                faceInfo.leftEye = new Point();
                // The eyes sit half the eye distance left and right of the midpoint, on its row.
                // Example: midpoint (100,80) with distance 40 gives (80,80) and (120,80).
                faceInfo.leftEye.x = (int) (midPoint.x - eyeDistacne / 2);
                faceInfo.leftEye.y = (int) midPoint.y;
                faceInfo.rightEye = new Point();
                faceInfo.rightEye.x = (int) (midPoint.x + eyeDistacne / 2);
                faceInfo.rightEye.y = (int) midPoint.y;

                faceInfo.mouth = new Point();
                faceInfo.mouth.x = (faceInfo.leftEye.x + faceInfo.rightEye.x) / 2;
                // The mouth is placed below the eyes by 6/5 of their pixel gap. Continuing the
                // example: x=(80+120)/2=100 and y=80+40*6/5=128.
                faceInfo.mouth.y = faceInfo.leftEye.y + Math.abs(faceInfo.leftEye.x - faceInfo.rightEye.x) * 6 / 5;
                faceInfo.eyeDistance = (int) eyeDistacne;
                result.faces[i] = faceInfo;
            }
            return result;
        }
        return result;
    }
}
