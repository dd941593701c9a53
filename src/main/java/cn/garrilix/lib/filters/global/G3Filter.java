package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.XianhuoFilter;

/**
 * No preset carries this name; the preset with a fresh, saturated look, XianhuoFilter, stands for it.
 */
public class G3Filter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new XianhuoFilter().apply(context, bitmap);
    }
}
