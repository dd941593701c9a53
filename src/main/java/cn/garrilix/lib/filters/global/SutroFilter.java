package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.CgubaoFilter;

/**
 * No preset carries this name; the preset with a muted, burnt-edge look, CgubaoFilter, stands for it.
 */
public class SutroFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new CgubaoFilter().apply(context, bitmap);
    }
}
