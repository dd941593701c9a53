package cn.garrilix.lib.gesture;

import android.graphics.Matrix;

/**
 * A point in view coordinates, used by the gesture code.
 */
public class GesturePoint {
    public float x;
    public float y;

    public GesturePoint() {
    }

    public GesturePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Returns this point mapped through the matrix, as a new point. */
    public GesturePoint transform(Matrix matrix) {
        float[] pts = {x, y};
        matrix.mapPoints(pts);
        return new GesturePoint(pts[0], pts[1]);
    }

    public static float distance(GesturePoint p, GesturePoint q) {
        return (float) Math.hypot(p.x - q.x, p.y - q.y);
    }

    /**
     * The turn from start to end about pivot, as x = sine and y = cosine of its angle (0 and 1 when
     * either point is on the pivot).
     */
    public static GesturePoint rotationBetween(GesturePoint start, GesturePoint end, GesturePoint pivot) {
        double a = Math.atan2(end.y - pivot.y, end.x - pivot.x) - Math.atan2(start.y - pivot.y, start.x - pivot.x);
        if (distance(start, pivot) == 0 || distance(end, pivot) == 0) {
            a = 0;
        }
        return new GesturePoint((float) Math.sin(a), (float) Math.cos(a));
    }
}
