package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.ArchiveFilter;

/**
 * No preset carries this name; the preset with its screened (light-leak) layer, ArchiveFilter, stands for it.
 */
public class LouGuangFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new ArchiveFilter().apply(context, bitmap);
    }
}
