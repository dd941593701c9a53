package cn.garrilix.lib.gesture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Routes taps. A tap on an item selects it; a double tap elsewhere goes to the gesture handler's
 * zoom.
 */
public class DoubleTapController extends BaseEditor implements GestureDetector.OnDoubleTapListener {
    GestureDetector detector;

    private void resetState() {
    }

    @Override
    public void initialize() {
        super.initialize();
        resetState();
        manager.setEditing(true);
        manager.getGestureHandler().setTranslateEnabled(true);
        manager.getGestureHandler().setScaleEnabled(true);

        // A fresh list replaces any previous items before prepareItems runs.
        manager.items = new ArrayList<>();
        manager.prepareItems();
        detector = manager.getGestureDetector();
        // Registers on the manager's shared detector; release() unhooks it.
        detector.setOnDoubleTapListener(this);
    }

    /**
     * Adds the given graphics item, replacing the selected one if there is any.
     *
     * @param info
     *            Information about the graphic item.
     * @param pic
     *            The graphics item.
     */
    public void addImageItem(Bitmap pic, Object info) {
        Matrix m = new Matrix();
        int index;
        boolean hadOld = false;
        StickerInfo stickerInfo = (StickerInfo) info;
        String text = "";
        // The new item takes over the matrix and text of the selected item, which is removed
        try {
            // A negative or out-of-range selectedIndex means there is nothing to replace.
            if (manager.selectedIndex >= 0 && manager.selectedIndex <= manager.items.size() - 1) {
                hadOld = true;
                StickerItem old_icon = (StickerItem) manager.items.get(manager.selectedIndex);
                // The old matrix is read before removal so the replacement keeps the same
                // placement.
                m = old_icon.getMatrix();

                if (old_icon != null && old_icon.getTextView() != null && old_icon.getTextView().getText() != null)
                    text = old_icon.getTextView().getText().toString();
                else text = "";

                manager.removeItem(manager.selectedIndex);

            } else {
                text = "";
                hadOld = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StickerItem iconItem = manager.addItem(pic, stickerInfo);
        if (hadOld) {
            iconItem.setMatrix(m);
            // Assumes addItem appended the new item, so it sits at size - 1.
            index = manager.items.size();
            manager.selector.select(index - 1);
            iconItem.refresh();
        }
        manager.currentTag = iconItem.getInfo().tag;

        //if text was not null set it
        if (text != null && !text.equals(""))
            iconItem.getTextView().setText(text);

    }

    public void release() {
        // After this the field is null until initialize() runs again.
        detector.setOnDoubleTapListener(null);
        detector = null;
    }

    /**
     * Renders the items onto the bitmap and clears them.
     *
     * @return Whether there were items to render.
     */
    @Override
    public boolean undo() {
        try {
            // While locked, undo only releases the lock and returns false.
            if (!manager.locked) {
                int size = manager.items.size();
                // Check to see if there are any pictures to undo
                if (size != 0) {
                    Bitmap oldBitmap = gestureHandler.getBitmap();

                    // The items are flattened into the bitmap handed to the gesture handler.
                    Bitmap bm = manager.renderItems(manager.items, null);
                    gestureHandler.setBitmap(bm);

                    // Recycle the replaced bitmap
                    if (oldBitmap != bm) {
                        oldBitmap.recycle();
                    }
                    manager.clearItems();
                    manager.setEditing(false);

                    return true;
                }
            } else {
                manager.releaseLock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        GesturePoint point;

        // With no items, a double tap always falls through to the handler's zoom.
        if (manager.items == null || manager.items.size() == 0) {
            gestureHandler.onDoubleTap(event);
            return true;
        }

        if (!manager.locked) {
            point = new GesturePoint(event.getX(), event.getY());
            int index = manager.findItemAt(point);
            // Check if we tapped nothing
            if (index == -1) {
                gestureHandler.onDoubleTap(event);

            } else if (index >= 0 && index < manager.items.size()) {
                manager.selectItem(index);
            }
        }
        // Always reports the tap as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        GesturePoint point;
        if(!manager.locked){
            point = new GesturePoint(e.getX(), e.getY());
            int index = manager.findItemAt(point);
            // Selects only when tapSelectEnabled is set. A miss does nothing, unlike a double tap.
            if(manager.tapSelectEnabled){
                // Check whether we touched a graphical item
                if (index >= 0 && index < manager.items.size()) {
                    manager.selectItem(index);
                }
            }
        }

        return true;
    }
}
