/*
 * Exposes the FaceBuffingFilter preset as a global filter: each apply call builds a new preset
 * instance and returns its result.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.FaceBuffingFilter;

public class BMoPiFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new FaceBuffingFilter().apply(context, bitmap);
    }
}
