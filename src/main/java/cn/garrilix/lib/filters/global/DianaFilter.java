package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.HolgaFilter;

/**
 * No preset carries this name; the preset with a toy-camera look, HolgaFilter, stands for it.
 */
public class DianaFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new HolgaFilter().apply(context, bitmap);
    }
}
