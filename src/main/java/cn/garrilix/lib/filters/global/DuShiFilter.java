package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.ShenchenCurveFilter;

/**
 * No preset carries this name; the preset with a deep, sober look, ShenchenCurveFilter, stands for it.
 */
public class DuShiFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new ShenchenCurveFilter().apply(context, bitmap);
    }
}
