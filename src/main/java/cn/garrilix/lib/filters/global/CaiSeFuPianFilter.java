package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.InstantPathFilter;

/**
 * No preset carries this name; the preset with a film look, InstantPathFilter, stands for it.
 */
public class CaiSeFuPianFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new InstantPathFilter().apply(context, bitmap);
    }
}
