/*
 * Retouches a portrait bitmap: face detection picks the first face, whose eye and mouth points
 * drive local warps on a packed ARGB copy of the pixels, and then SkinDetectSmooth renders a
 * smoothed result at the requested level. Each warp follows the same cycle: cropPatch copies a
 * square patch around a point (zero outside the image), a CMTProcessor call distorts that patch in
 * patch coordinates, and blendPatch writes its non-zero pixels back. enlargeEyes runs the two eye
 * warps first and then warpEyeCorner, which derives control points from the eye line and mouth and
 * applies thinFace to each. All these calls share one pixel array, which retouchFace copies back
 * into the bitmap once at the end.
 */
package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceInfo;
import cn.garrilix.lib.filters.face.FaceResult;
import cn.garrilix.lib.filters.effects.SkinDetectSmooth;

public class FaceRetouch {

    /**
     * The input bitmap is changed in place when a face is found, because the warped pixels are
     * written back with setPixels, so it must be mutable; smoothing runs whether or not a face was
     * detected.
     */
    public static Bitmap retouchFace(Context context, Bitmap bmp, int eyeEnlargeLevel, int faceThinLevel,
            int smoothSkinLevel) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        FaceResult finderResult = FaceFinder.detectFaces(bmp);
        if (finderResult.faces.length > 0) {
            // Only the first entry of faces is used; any other detected faces are left unwarped.
            FaceInfo firstFace = finderResult.faces[0];

            // Pixels go into one packed ARGB array, row-major with stride w, which every warp
            // below reads and writes; it is written back into bmp only after the eye warps and the
            // corner warps have all finished.
            int[] biMap = new int[w * h];
            bmp.getPixels(biMap, 0, w, 0, 0, w, h);

            enlargeEyes(biMap, w, h, firstFace.leftEye, firstFace.rightEye, firstFace.mouth, eyeEnlargeLevel,
                    faceThinLevel);
            bmp.setPixels(biMap, 0, w, 0, 0, w, h);
        }
        Bitmap finalOutput = bmp;
        // A new SkinDetectSmooth is created for each call and released before returning, so no
        // filter state carries over between calls; the bitmap returned is whatever render
        // produced.
        SkinDetectSmooth skinDetectSmoothFilter = new SkinDetectSmooth();
        skinDetectSmoothFilter.setSourceBitmap(context, bmp);
        finalOutput = skinDetectSmoothFilter.render(context, smoothSkinLevel);
        skinDetectSmoothFilter.releaseBitmap();
        return finalOutput;
    }

    /**
     * Works on a square patch of side 2*radius whose top-left corner is radius pixels up and left
     * of the eye, so the eye sits at (radius, radius) inside the patch, where the warp is centred.
     * For an eye at (200,150) with radius 40 the patch is 80x80 starting at (160,110), and nLevel
     * 70 gives a strength of 70/280 = 0.25.
     */
    private static void enlargeEye(int[] pix, int width, int height, int centerX, int centerY, int radius, int nLevel) {
        // process eye
        final int centralEyeRadius = radius;
        int centralPointX = centralEyeRadius * 2;
        int startX = centerX - centralEyeRadius;
        int startY = centerY - centralEyeRadius;

        int[] bufTemp = cropPatch(pix, width, height, startX, startY, centralPointX);
        CMTProcessor.eyeEnlarge(bufTemp, centralPointX, centralPointX, centralEyeRadius, centralEyeRadius,
                centralEyeRadius, nLevel / 280.0f);
        blendPatch(pix, width, height, bufTemp, startX, startY, centralPointX);
    }

    /**
     * Warps a square patch centred on (x, y). The patch's half-side and the warp radius equal the
     * larger of the horizontal and vertical distances to (xb, yb), and the warp centre moves one
     * seventh of the way along that vector. For (100,200) toward (130,190): distance 30, patch
     * 60x60 from (70,170), source centre (30,30), target (34,29) because Java int division gives
     * 30/7 = 4 and -10/7 = -1; nLevel 50 gives strength 0.4. When the two points coincide the
     * patch has size zero.
     */
    private static void thinFace(int[] pix, int width, int height, int x, int y, int xb, int yb, int nLevel) {
        int distanceToFaceEdge = Math.max(Math.abs(xb - x), Math.abs(yb - y));

        int smallRadius = distanceToFaceEdge;
        int sourceCenterX = smallRadius;
        int sourceCenterY = smallRadius;

        int targetCenterX = sourceCenterX + (xb - x) / 7;
        int targetCenterY = sourceCenterY + (yb - y) / 7;

        int cenX = distanceToFaceEdge * 2;

        int startX = x - distanceToFaceEdge;
        int startY = y - distanceToFaceEdge;

        int[] bufTemp = cropPatch(pix, width, height, startX, startY, cenX);

        CMTProcessor.thinEffect(bufTemp, cenX, cenX, sourceCenterX, sourceCenterY, targetCenterX, targetCenterY,
                smallRadius, nLevel / 100.0f * 0.8f, 1);
        blendPatch(pix, width, height, bufTemp, startX, startY, cenX);
    }

    /**
     * Derives control points from the eye line and a target point on the mouth side, then moves
     * them with thinFace; the sign of nLevel chooses the direction.
     */
    private static void warpEyeCorner(int[] pix, int width, int height, int nLevel, Point leftEye, Point rightEye,
            Point mouth) {

        // both points of source vector
        int xa = leftEye.x;
        int ya = leftEye.y;
        int xb = rightEye.x;
        int yb = rightEye.y;

        // target of eye corner vector
        int targetCenterX = (mouth.x * 4 - (xa + xb) / 2) / 3;
        int targetCenterY = (mouth.y * 4 - (ya + yb) / 2) / 3;

        // c and d lie on the eye line, half the eye distance outside the left and right eye, which
        // is (50,100) and (250,100) in that example.
        int xc = (int) (xa - (xb - xa) / 2.0);
        int yc = (int) (ya + (ya - yb) / 2.0);

        int xd = (int) (xb + (xb - xa) / 2.0);
        int yd = (int) (yb - (ya - yb) / 2.0);

        int xe = 0, ye = 0;
        int xf = 0, yf = 0;

        // Vertical and horizontal eye lines get their own branches because the general case takes
        // the slope k from xa - xb and may use -1/k, both of which would be infinite for these
        // lines; in the example ya == yb, giving e = (50,260) and f = (250,260).
        if (xa == xb) {
            xe = xf = targetCenterX;
            ye = (int) (ya + (ya - yb) / 2.0);
            yf = (int) (yb - (ya - yb) / 2.0);
        } else if (ya == yb) {
            xe = (int) (xa - (xb - xa) / 2.0);
            ye = targetCenterY;
            xf = (int) (xb + (xb - xa) / 2.0);
            yf = targetCenterY;
        } else {
            // General case: e is where the line through the target parallel to the eye line (slope
            // k) meets the line through c with slope ke. That slope follows the
            // eye-midpoint-to-target axis, or is perpendicular to the eye line when that axis is
            // vertical. f is found the same way from d.
            double k = (ya - yb) * 1.0 / (xa - xb);

            int sourceCenterX = (xa + xb) / 2;
            int sourceCenterY = (ya + yb) / 2;

            double ke = 0;

            if (sourceCenterX == targetCenterX) {
                ke = -1.0 / k;
            } else {
                ke = (sourceCenterY - targetCenterY) * 1.0f / (sourceCenterX - targetCenterX);
            }

            // process e
            double b = targetCenterY - k * targetCenterX;
            double be = targetCenterY - k * targetCenterX;

            xe = (int) (-(b - (yc - ke * xc)) / (k - ke));
            ye = (int) (k * xe + b);

            xf = (int) (-(be - (yd - ke * xd)) / (k - ke));
            yf = (int) (k * xf + be);

        }

        // g and h sit 1/18 of the way from the target toward e and f, so each thinFace on e or f
        // aims inward along a vector almost as long as e-to-target; in the example g = (144,260)
        // and h = (155,260).
        int xg = (int) (targetCenterX - (targetCenterX - xe) / 18.0);
        int yg = (int) (targetCenterY - (targetCenterY - ye) / 18.0);

        int xh = (int) (targetCenterX - (targetCenterX - xf) / 18.0);
        int yh = (int) (targetCenterY - (targetCenterY - yf) / 18.0);

        // c1 is one fifth of the way from the eye midpoint to the target, (4*mid + target)/5,
        // which is (150,132) in the example.
        int xc1 = ((xa + xb) * 4 / 2 + targetCenterX) / 5;
        int yc1 = ((ya + yb) * 4 / 2 + targetCenterY) / 5;

        // c2 and d2 start a quarter of the way from c toward e (and from d toward f) and are
        // nudged 1/18 of their distance to c1 away from it; in the example c2 = (44,140).
        int xcMid = (xc * 3 + xe) / 4;
        int ycMid = (yc * 3 + ye) / 4;
        int xc2 = (int) (xcMid - (xc1 - xcMid) / 18.0);
        int yc2 = (int) (ycMid - (yc1 - ycMid) / 18.0);

        int xdMid = (xd * 3 + xf) / 4;
        int ydMid = (yd * 3 + yf) / 4;
        int xd2 = (int) (xdMid - (xc1 - xdMid) / 18.0);
        int yd2 = (int) (ydMid - (yc1 - ydMid) / 18.0);

        // A negative level mirrors g and h through e and f (2e - g), so those two warps point away
        // from the target and run at the positive strength -nLevel, and the c2/d2 warps are
        // skipped. A non-negative level adds c2 and d2 warps toward points two thirds of the way
        // to c1, at half strength.
        if (nLevel < 0) {
            thinFace(pix, width, height, xe, ye, xe * 2 - xg, ye * 2 - yg, -nLevel);
            thinFace(pix, width, height, xf, yf, xf * 2 - xh, yf * 2 - yh, -nLevel);
        } else {
            thinFace(pix, width, height, xc2, yc2, (xc1 * 2 + xc2) / 3, (yc1 * 2 + yc2) / 3,
                    nLevel / 2);
            thinFace(pix, width, height, xd2, yd2, (xc1 * 2 + xd2) / 3, (yc1 * 2 + yd2) / 3,
                    nLevel / 2);

            thinFace(pix, width, height, xe, ye, xg, yg, nLevel);
            thinFace(pix, width, height, xf, yf, xh, yh, nLevel);
        }

    }

    /**
     * The eye warp radius is half the horizontal distance between the eyes, so eyes 100 px apart
     * use radius 50 and eyes with equal x get a zero-sized patch. A negative thin ratio replaces
     * the mouth with the centroid of the three points, which moves warpEyeCorner's target closer
     * to the eyes.
     */
    public static void enlargeEyes(int[] pix, int width, int height, Point leftEye, Point rightEye, Point mouth,
            int eyeEnlargeRatio, int faceThinRatio) {
        // enlarge both eyes
        int distanceOfBothEyes = Math.abs(leftEye.x - rightEye.x);
        enlargeEye(pix, width, height, leftEye.x, leftEye.y, distanceOfBothEyes / 2, eyeEnlargeRatio);
        enlargeEye(pix, width, height, rightEye.x, rightEye.y, distanceOfBothEyes / 2, eyeEnlargeRatio);

        // thin cheek corner
        if (faceThinRatio < 0) {
            Point center = new Point();
            center.y = (leftEye.y + rightEye.y + mouth.y) / 3;
            center.x = (leftEye.x + rightEye.x + mouth.x) / 3;
            warpEyeCorner(pix, width, height, faceThinRatio, leftEye, rightEye, center);
        } else
            warpEyeCorner(pix, width, height, faceThinRatio, leftEye, rightEye, mouth);
    }

    /**
     * Writes patch cell (i, j) to image position (startX+i, startY+j) only when that position is
     * inside the image and the cell is non-zero. Zero is what cropPatch stores for cells outside
     * the image, and any patch pixel equal to 0 (transparent black) is likewise left unwritten.
     */
    public static void blendPatch(int[] pix, int width, int height, int[] bufTemp, int startX, int startY, int cenX) {
        for (int j = 0; j < cenX; j++) {
            for (int i = 0; i < cenX; i++) {
                final int xPos = i + startX;
                final int yPos = j + startY;

                if (xPos >= 0 && yPos >= 0 && xPos < width && yPos < height && bufTemp[j * cenX + i] != 0)
                    pix[startX + i + width * (startY + j)] = bufTemp[j * cenX + i];
            }
        }
    }

    /**
     * Returns a cenX-by-cenX row-major copy of the image starting at (startX, startY); cells
     * outside the image are 0, which lets patches around points near the border be processed at
     * full size.
     */
    public static int[] cropPatch(int[] pix, int width, int height, int startX, int startY, int cenX) {
        int[] bufTemp = new int[cenX * cenX];
        // cut
        for (int j = 0; j < cenX; j++) {
            for (int i = 0; i < cenX; i++) {
                final int xPos = i + startX;
                final int yPos = j + startY;

                if (xPos >= 0 && yPos >= 0 && xPos < width && yPos < height)
                    bufTemp[j * cenX + i] = pix[xPos + width * yPos];
                else
                    bufTemp[j * cenX + i] = 0;
            }
        }

        return bufTemp;
    }

}
