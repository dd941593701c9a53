/*
 * Delegates to the presets OilPaintingFilter, named in full because this class shares its simple
 * name; one instance per call.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;

public class OilPaintingFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new cn.garrilix.lib.filters.presets.OilPaintingFilter().apply(context, bitmap);
    }
}
