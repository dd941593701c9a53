package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.HdrFilter;

/**
 * No preset carries this name; the preset with a detail-boosting look, HdrFilter, stands for it.
 */
public class ProgressiveFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new HdrFilter().apply(context, bitmap);
    }
}
