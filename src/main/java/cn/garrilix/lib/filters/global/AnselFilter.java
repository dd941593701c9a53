package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.BlackWhiteFilter;

/**
 * No preset carries this name; the preset with black and white, BlackWhiteFilter, stands for it.
 */
public class AnselFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new BlackWhiteFilter().apply(context, bitmap);
    }
}
