/*
 * Abstract face detector whose subclasses supply init and detectPoints. drawPoints marks each
 * point as a green circle of radius 2 directly on the given bitmap. That bitmap must be mutable,
 * because a Canvas is built on it.
 */
package cn.garrilix.lib.filters.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public abstract class FaceDetectorBase {

    public abstract void init(Context context);

    public void drawPoints(Bitmap bitmap, Point[] points) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        for (Point p : points) {
            canvas.drawCircle(p.x, p.y, 2, paint);
        }
    }

    /**
     * @param bmp
     *            要检测的图片
     * @return 检测到的关键点坐标
     */
    public abstract Point[] detectPoints(Bitmap bmp);
}
