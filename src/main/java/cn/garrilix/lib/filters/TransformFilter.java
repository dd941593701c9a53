/*
 * Base class for transform filters. It holds a type, an optional overlay bitmap and per-axis
 * offset and scale, defaulting to 0 and 1. Its points-taking apply discards the points and calls
 * the two-argument apply.
 */
package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class TransformFilter extends BaseFilter {
    protected int type = 0;
    protected Bitmap overlay = null;
    protected float offsetX = 0;
    protected float scaleX = 1.0f;
    protected float offsetY = 0;
    protected float scaleY = 1.0f;

    public abstract Bitmap apply(Context context, Bitmap bitmap);

    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        return apply(context, bitmap);
    }
}
