package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;

/**
 * The picture as it is, as a new copy.
 */
public class OriginalFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
