package cn.garrilix.lib.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the picture's gesture handler and the sticker items laid over it in a container. While
 * editing, gestures move the selected item (item mode); otherwise they move the picture and the
 * items follow (zoom mode).
 */
public class EditManager {
    private static final EditManager instance = new EditManager();

    /** Selects an item by index. */
    public class Selector {
        public void select(int index) {
            selectItem(index);
        }
    }

    public List<ImageController> items = new ArrayList<ImageController>();
    public int selectedIndex = -1;
    public final Selector selector = new Selector();
    public String currentTag;
    public boolean locked;
    public boolean tapSelectEnabled = true;
    private boolean editing;
    private boolean saveEnabled;
    private boolean undoEnabled;
    private GestureHandler gestureHandler;
    private ViewGroup container;

    public static EditManager getInstance() {
        return instance;
    }

    /** Sets the picture's handler and the container that the item views go into. */
    public void setup(GestureHandler handler, ViewGroup container) {
        this.gestureHandler = handler;
        this.container = container;
    }

    public GestureHandler getGestureHandler() {
        return gestureHandler;
    }

    public GestureDetector getGestureDetector() {
        return gestureHandler.getDetector();
    }

    public List<ImageController> getItems() {
        return items;
    }

    /** Starts a fresh set of items with none selected. */
    public void prepareItems() {
        selectedIndex = -1;
        currentTag = null;
    }

    /** Adds a sticker centred over the view, selects it and returns it. */
    public StickerItem addItem(Bitmap bitmap, StickerInfo info) {
        ImageView view = new ImageView(container.getContext());
        TextView text = new TextView(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.layout(0, 0, container.getWidth(), container.getHeight());
        StickerItem item = new StickerItem(view, text, bitmap, info);
        item.initialize();
        item.setPinchEnabled(true);
        item.setTranslateEnabled(true);
        item.setScaleEnabled(true);
        items.add(item);
        selectItem(items.size() - 1);
        setUndoEnabled(true);
        setSaveEnabled(true);
        return item;
    }

    public void removeItem(int index) {
        StickerItem item = (StickerItem) items.remove(index);
        container.removeView(item.getImageView());
        container.removeView(item.getTextView());
        if (index < selectedIndex) {
            selectedIndex--;
        } else if (index == selectedIndex) {
            selectedIndex = -1;
            currentTag = null;
        }
        if (selectedIndex >= items.size()) {
            selectedIndex = items.size() - 1;
        }
    }

    public void removeLastItem() {
        if (!items.isEmpty()) {
            removeItem(items.size() - 1);
        }
    }

    public void clearItems() {
        while (!items.isEmpty()) {
            removeLastItem();
        }
        selectedIndex = -1;
    }

    /**
     * Draws the items and their captions onto a copy of base (the picture when null), in picture
     * coordinates.
     */
    public Bitmap renderItems(List<ImageController> list, Bitmap base) {
        Bitmap picture = base != null ? base : gestureHandler.getBitmap();
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Matrix toPicture = new Matrix();
        gestureHandler.getCurrentMatrix().invert(toPicture);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (ImageController item : list) {
            Matrix m = item.getCurrentMatrix();
            m.postConcat(toPicture);
            canvas.drawBitmap(item.getBitmap(), m, paint);
            TextView text = item instanceof StickerItem ? ((StickerItem) item).getTextView() : null;
            if (text != null && text.length() > 0) {
                // The caption on the sticker's centre, a quarter of its height tall.
                float[] centre = {item.bitmapWidth / 2f, item.bitmapHeight / 2f};
                m.mapPoints(centre);
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(text.getCurrentTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(m.mapRadius(item.bitmapHeight / 4f));
                canvas.drawText(text.getText().toString(), centre[0], centre[1], textPaint);
            }
        }
        return result;
    }

    /** Index of the topmost item under the view point, or -1. */
    public int findItemAt(GesturePoint point) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (((StickerItem) items.get(i)).contains(point)) {
                return i;
            }
        }
        return -1;
    }

    public void selectItem(int index) {
        selectedIndex = index;
        if (index >= 0 && index < items.size()) {
            currentTag = ((StickerItem) items.get(index)).getInfo().tag;
        }
        refreshView();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void releaseLock() {
        locked = false;
    }

    public void refreshView() {
        for (ImageController item : items) {
            ((StickerItem) item).refresh();
        }
        if (gestureHandler != null) {
            gestureHandler.commitMatrix();
        }
    }

    public void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
    }

    public void setUndoEnabled(boolean enabled) {
        undoEnabled = enabled;
    }

    public boolean isZoomMode() {
        return !editing;
    }

    public boolean isItemMode() {
        return editing;
    }

    /** A tap on the picture, not on an item, drops the selection. */
    public void onImageTapped() {
        selectedIndex = -1;
    }
}
