package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class ImageFilter extends BaseFilter {
    private static int defaultStrength = 50;
    private int strength = 1;
    protected Bitmap sourceBitmap = null;

    public Bitmap render(Context context, int nStrength) {
        return null;
    }

    protected void setStrength(int strength) { this.strength = strength; }

    /**
     * Renders the bitmap once at the default strength, for callers that apply filters by name. The
     * result is copied, because a render may return a buffer that releaseBitmap frees.
     */
    @Override
    public Bitmap apply(Context context, Bitmap bitmap, int[] points) {
        setSourceBitmap(context, bitmap);
        Bitmap rendered = render(context, defaultStrength);
        Bitmap result = rendered.copy(rendered.getConfig(), true);
        releaseBitmap();
        return result;
    }

    public void setSourceBitmap(Context context, Bitmap bmp) {

        // prepare runs before the copy is made. The copy is created mutable (second argument
        // true).
        this.prepare();
        sourceBitmap = bmp.copy(bmp.getConfig(), true);
    }

    /**
     * Needs a prior setSourceBitmap, because sourceBitmap is null before that and after this call.
     */
    public void releaseBitmap() {
        sourceBitmap.recycle();
        sourceBitmap = null;
    }
}
