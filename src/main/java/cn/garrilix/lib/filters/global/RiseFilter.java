package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.WennuanFilter;

/**
 * No preset carries this name; the preset with a warm look, WennuanFilter, stands for it.
 */
public class RiseFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new WennuanFilter().apply(context, bitmap);
    }
}
