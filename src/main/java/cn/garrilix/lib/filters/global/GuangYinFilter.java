/*
 * Forwards apply to a new FleetingFilter preset instance on each call and returns that preset's
 * output without further change.
 */
package cn.garrilix.lib.filters.global;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.TransformFilter;
import cn.garrilix.lib.filters.presets.FleetingFilter;

public class GuangYinFilter extends TransformFilter {
    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        return new FleetingFilter().apply(context, bitmap);
    }
}
