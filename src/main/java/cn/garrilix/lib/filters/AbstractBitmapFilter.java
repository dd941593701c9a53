/*
 * Base class for bitmap filters. Subclasses implement the two-argument apply. The three-argument
 * apply drops the points and calls it, and logUsage records the concrete subclass's simple name
 * through StatisticsLogger.
 */
package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.config.StatisticsLogger;

public abstract class AbstractBitmapFilter extends BaseFilter {

    public AbstractBitmapFilter() {
    }

    abstract public Bitmap apply(Context context, Bitmap bitmap);

    // 默认忽略 points，直接调用两参数版本
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        return apply(context, bitmap);
    }

    @Override
    protected void logUsage() {
        StatisticsLogger.logEvent(this.getClass().getSimpleName());
    }

}
