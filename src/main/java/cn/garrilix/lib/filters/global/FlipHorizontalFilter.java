/*
 * Mirrors by handing Orientation.FLIP_HORIZONTAL and the bitmap to ImageFile.transformBitmap, with
 * the third argument false, and returns whichever bitmap that helper produces.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.image.ImageFile;
import cn.garrilix.orientation.Orientation;

/**
 * Mirrors the picture left to right.
 */
public class FlipHorizontalFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return ImageFile.transformBitmap(Orientation.FLIP_HORIZONTAL, bitmap, false);
    }
}
