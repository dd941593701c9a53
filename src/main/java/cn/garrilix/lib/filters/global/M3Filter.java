package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.WeimeiFilter;

/**
 * No preset carries this name; the preset with a soft, muted look, WeimeiFilter, stands for it.
 */
public class M3Filter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new WeimeiFilter().apply(context, bitmap);
    }
}
