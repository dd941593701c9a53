/*
 * Each apply call constructs a LiveFood5Filter preset and returns exactly what its apply returns
 * for the same context and bitmap.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.LiveFood5Filter;

public class Food5Filter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new LiveFood5Filter().apply(context, bitmap);
    }
}
