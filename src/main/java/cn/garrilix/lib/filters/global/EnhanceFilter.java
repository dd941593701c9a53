package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.LocalEnhanceFilter;

/**
 * No preset carries this name; the preset with local contrast enhancement, LocalEnhanceFilter, stands for it.
 */
public class EnhanceFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new LocalEnhanceFilter().apply(context, bitmap);
    }
}
