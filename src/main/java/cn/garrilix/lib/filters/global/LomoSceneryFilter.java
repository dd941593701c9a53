package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.Lomo10Filter;

/**
 * No preset carries this name; the preset with a lomo look, Lomo10Filter, stands for it.
 */
public class LomoSceneryFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new Lomo10Filter().apply(context, bitmap);
    }
}
