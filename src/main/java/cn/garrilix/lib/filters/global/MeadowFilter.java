package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.LakePathFilter;

/**
 * No preset carries this name; the preset with a cool landscape look, LakePathFilter, stands for it.
 */
public class MeadowFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new LakePathFilter().apply(context, bitmap);
    }
}
