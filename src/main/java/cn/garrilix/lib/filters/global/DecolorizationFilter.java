/*
 * Calls ImageEffects.adjustSaturation with -100 on the incoming bitmap.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.TransformFilter;

/**
 * Removes all colour.
 */
public class DecolorizationFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        ImageEffects.adjustSaturation(bitmap, -100);
        // Hands back the very Bitmap object that was passed in rather than a new one.
        return bitmap;
    }
}
