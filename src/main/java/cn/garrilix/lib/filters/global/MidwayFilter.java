package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.TianmeiFilter;

/**
 * No preset carries this name; the preset with a soft, sweet look, TianmeiFilter, stands for it.
 */
public class MidwayFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new TianmeiFilter().apply(context, bitmap);
    }
}
