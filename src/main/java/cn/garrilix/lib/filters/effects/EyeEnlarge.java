/*
 * Enlarges eyes found by face detection. setSourceBitmap runs FaceFinder.detectFaces once and
 * keeps the result. Each render copies the source and, for every detected face, warps a square
 * patch around the left eye and then the right eye with CMTProcessor.eyeEnlarge. setSourceBitmap
 * must run before render so that the eye positions belong to the current image.
 */
package cn.garrilix.lib.filters.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import cn.garrilix.lib.filters.CMTProcessor;
import cn.garrilix.lib.filters.ImageFilter;
import cn.garrilix.lib.filters.face.EyeLocator;
import cn.garrilix.lib.filters.face.FaceBounds;
import cn.garrilix.lib.filters.face.FaceFinder;
import cn.garrilix.lib.filters.face.FaceResult;

public class EyeEnlarge extends ImageFilter {
    private Bitmap workBitmap;
    /**
     * When true, each detected eye point is first refined with EyeLocator.findCenter before the
     * patch is cut.
     */
    private boolean detectCenter = true;
    private FaceResult eyeRegions = new FaceResult();

    private void enlargeEyeAt(Bitmap image, int eyeX, int eyeY, int level) {
        FaceBounds bounds = new FaceBounds();
        float fLevel;
        if (detectCenter) {
            Point center = new EyeLocator().findCenter(image, eyeX, eyeY);
            eyeX = center.x;
            eyeY = center.y;
        }
        // The radius is an eighth of the shorter side, so 800x600 gives 75; findEyeBounds then
        // fills bounds with the patch rectangle around the eye.
        int radius = Math.min(image.getWidth(), image.getHeight()) / 8;
        EyeLocator.findEyeBounds(image, eyeX, eyeY, radius, bounds);
        int []pixels = new int[bounds.width * bounds.height];
        image.getPixels(pixels, 0, bounds.width, bounds.left, bounds.top,
                bounds.width, bounds.height);
        // Percent becomes a fraction: level 50 gives 0.5.
        fLevel = level / 100.0f;
        // The eye centre is passed in patch coordinates, so eye (300, 200) with bounds starting at
        // (250, 160) becomes (50, 40).
        CMTProcessor.eyeEnlarge(pixels, bounds.width, bounds.height,
                eyeX - bounds.left, eyeY - bounds.top, radius, fLevel);
        // The patch is written back into the shared copy, so a later eye whose patch overlaps this
        // one reads pixels that are already warped.
        image.setPixels(pixels, 0, bounds.width, bounds.left, bounds.top,
                bounds.width, bounds.height);
    }

    @Override
    public Bitmap render(Context context, int strength) {
        workBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        int faceCount = eyeRegions.faces.length;

        // Left eye then right eye of each face, on a mutable copy. With no faces, the copy is
        // returned unchanged.
        for (int i = 0; i < faceCount; i++) {
            enlargeEyeAt(workBitmap, eyeRegions.faces[i].leftEye.x,
                    eyeRegions.faces[i].leftEye.y, strength);
            enlargeEyeAt(workBitmap, eyeRegions.faces[i].rightEye.x,
                    eyeRegions.faces[i].rightEye.y, strength);
        }
        return workBitmap;
    }

    @Override
    public void setSourceBitmap(Context context, Bitmap sourceBitmap) {
        super.setSourceBitmap(context, sourceBitmap);
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int []pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        FaceFinder finder = new FaceFinder();
        eyeRegions = finder.detectFaces(sourceBitmap);
    }

    @Override
    public void releaseBitmap() {
        super.releaseBitmap();
    }

}
