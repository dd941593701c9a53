/*
 * Holds one face from FaceFinder: the estimated left eye, right eye and mouth points, and the eye
 * distance truncated to an int.
 */
package cn.garrilix.lib.filters.face;

import android.graphics.Point;

public class FaceInfo {
    public Point leftEye;
    public Point rightEye;
    public Point mouth;
    public int eyeDistance;
}
