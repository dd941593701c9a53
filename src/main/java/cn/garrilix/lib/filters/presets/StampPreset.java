package cn.garrilix.lib.filters.presets;

import android.content.Context;
import android.graphics.Bitmap;

import cn.garrilix.lib.filters.AbstractBitmapFilter;
import cn.garrilix.lib.filters.AnchorPosition;
import cn.garrilix.lib.filters.BitmapLoader;
import cn.garrilix.lib.filters.ImageEffects;
import cn.garrilix.lib.filters.ImageMode;

/**
 * Stamps one or two layer images onto the photo. Each layer is scaled to scale times the photo's
 * width, keeps its aspect ratio and is drawn at its anchor with alpha as in
 * ImageEffects.overlayAnchored (0 = opaque).
 */
public abstract class StampPreset extends AbstractBitmapFilter {
    protected String layerPath;
    protected AnchorPosition anchorPosition;
    protected double scale;
    protected double alpha;
    protected String secondLayerPath;
    protected AnchorPosition secondAnchorPosition;
    protected double secondScale;
    protected double secondAlpha;

    @Override
    public Bitmap apply(Context context, Bitmap bitmap) {
        prepare();
        stamp(context, bitmap, layerPath, anchorPosition, scale, alpha);
        stamp(context, bitmap, secondLayerPath, secondAnchorPosition, secondScale, secondAlpha);
        return bitmap;
    }

    private static void stamp(Context context, Bitmap bitmap, String path, AnchorPosition position, double scale,
            double alpha) {
        if (path == null) {
            return;
        }
        Bitmap layer = BitmapLoader.loadBitmap(context, path, (int) (bitmap.getWidth() * scale), ImageMode.NORMAL);
        ImageEffects.overlayAnchored(bitmap, layer, alpha, position);
        layer.recycle();
    }
}
