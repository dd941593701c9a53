package cn.garrilix.lib.gesture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An edit item: a sticker bitmap in its own ImageView over the picture, with a caption TextView
 * that follows the sticker's centre.
 */
public class StickerItem extends ZoomController {
    private final TextView textView;
    private final StickerInfo info;

    public StickerItem(ImageView view, TextView textView, Bitmap bitmap, StickerInfo info) {
        this.imageView = view;
        this.bitmap = bitmap;
        this.textView = textView;
        this.info = info;
    }

    public Matrix getMatrix() {
        return new Matrix(imageMatrix);
    }

    public void setMatrix(Matrix matrix) {
        imageMatrix = new Matrix(matrix);
        refresh();
    }

    public TextView getTextView() {
        return textView;
    }

    public StickerInfo getInfo() {
        return info;
    }

    /** Shows the matrix and puts the caption on the sticker's centre. */
    public void refresh() {
        commitMatrix();
        GesturePoint center = new GesturePoint(bitmapWidth / 2f, bitmapHeight / 2f).transform(imageMatrix);
        textView.setX(center.x - textView.getWidth() / 2f);
        textView.setY(center.y - textView.getHeight() / 2f);
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        imageMatrix.postConcat(matrix);
        refresh();
    }

    /** True when the view point lies on the sticker. */
    boolean contains(GesturePoint point) {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        GesturePoint p = point.transform(inverse);
        return p.x >= 0 && p.y >= 0 && p.x < bitmapWidth && p.y < bitmapHeight;
    }
}
