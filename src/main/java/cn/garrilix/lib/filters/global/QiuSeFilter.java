package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.CameraFuguFilter;

/**
 * No preset carries this name; the preset with a warm retro look, CameraFuguFilter, stands for it.
 */
public class QiuSeFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new CameraFuguFilter().apply(context, bitmap);
    }
}
