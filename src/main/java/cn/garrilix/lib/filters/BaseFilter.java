package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of every filter kind. prepare and checkStatus are the one usage hook that a filter runs
 * before it works; both hand on to logUsage.
 */
public abstract class BaseFilter {

    /**
     * Applies the filter to a mutable bitmap and returns the result. points locate a partial edit
     * (x,y pairs) and are ignored by whole-image filters.
     */
    public abstract Bitmap apply(Context context, Bitmap bitmap, int[] points);

    protected void prepare() {
        logUsage();
    }

    protected void checkStatus() {
        logUsage();
    }

    protected void logUsage() {
    }
}
