/*
 * Wraps the LiveFood6Filter preset: every call makes a new instance, passes context and bitmap
 * through, and returns its result.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.LiveFood6Filter;

public class Food6Filter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new LiveFood6Filter().apply(context, bitmap);
    }
}
