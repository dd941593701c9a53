/*
 * Rotates by handing Orientation.ROTATE_90 and the bitmap to ImageFile.transformBitmap, with the
 * third argument false, and returns whichever bitmap that helper gives back.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.image.ImageFile;
import cn.garrilix.orientation.Orientation;

/**
 * Turns the picture 90 degrees clockwise.
 */
public class RotateFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return ImageFile.transformBitmap(Orientation.ROTATE_90, bitmap, false);
    }
}
