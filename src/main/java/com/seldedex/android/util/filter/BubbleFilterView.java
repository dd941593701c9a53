package com.seldedex.android.util.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.android.activity.TextInputActivity;

import java.util.List;

import cn.garrilix.lib.gesture.StickerInfo;
import cn.garrilix.lib.gesture.DoubleTapController;
import cn.garrilix.lib.gesture.EditManager;
import cn.garrilix.lib.gesture.GestureHandler;
import cn.garrilix.lib.gesture.StickerItem;
import cn.garrilix.lib.gesture.GesturePoint;

/**
 * The stickers ("b_01" ... "b_26", drawn from the asset of that name + ".png") of the decorator
 * screen, handed to the image library's gesture engine: the picture is shown by a GestureHandler,
 * each sticker is an edit item in the container, laid over the centre. A tap selects a sticker (a
 * new one replaces the selected one), dragging moves it (or the picture when none is selected), a
 * second finger scales it, and a tap on the selected sticker asks for its caption (request 9, the
 * text input screen). getBitmap() is the picture with all of them.
 */
public class BubbleFilterView implements View.OnTouchListener {

    private static final int REQUEST_TEXT = 9;

    private final Activity activity;
    private final ImageView imageView;
    private final List<String> names;
    private final ViewGroup container;
    private GestureHandler handler;
    private DoubleTapController editor;
    private Bitmap bitmap;
    private GesturePoint lastPoint;
    private int pointers;
    /** The sticker whose caption is asked for, else -1. */
    private int tappedIndex = -1;

    public BubbleFilterView(Activity activity, ImageView imageView, List<String> names, int containerId) {
        this.activity = activity;
        this.imageView = imageView;
        this.names = names;
        this.container = (ViewGroup) activity.findViewById(containerId);
    }

    /**
     * Adds the named sticker over picture, then runs done.
     */
    public void applyEffect(String name, Bitmap picture, Runnable done) {
        Bitmap sticker = names.contains(name) ? AndroidUtils.loadAssetBitmap(activity, name + ".png") : null;
        if (sticker != null) {
            show(picture);
            editor.addImageItem(sticker, new StickerInfo(name));
            applyToBitmap(picture);
        }
        done.run();
    }

    /**
     * Shows a new picture, e.g. the globally filtered one, under the stickers and renders both.
     */
    public void applyToBitmap(Bitmap picture) {
        show(picture);
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = EditManager.getInstance().renderItems(EditManager.getInstance().items, picture);
    }

    private void show(Bitmap picture) {
        if (handler == null) {
            handler = new GestureHandler(imageView, picture);
            EditManager.getInstance().setup(handler, container);
            handler.initialize();
            editor = new DoubleTapController();
            editor.initialize();
            imageView.setOnTouchListener(this);
        } else if (handler.getBitmap() != picture) {
            handler.setBitmap(picture);
        }
    }

    /**
     * The picture with the stickers, or null before the first one.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        if (editor != null) {
            editor.release();
            EditManager.getInstance().clearItems();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        EditManager manager = EditManager.getInstance();
        if (requestCode == REQUEST_TEXT && resultCode == Activity.RESULT_OK && data != null
                && tappedIndex >= 0 && tappedIndex < manager.items.size()) {
            ((StickerItem) manager.items.get(tappedIndex)).getTextView()
                    .setText(data.getStringExtra("text_bubble_pre_str"));
            manager.refreshView();
            applyToBitmap(handler.getBitmap());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditManager manager = EditManager.getInstance();
        int last = event.getPointerCount() - 1;
        GesturePoint point = new GesturePoint(event.getX(last), event.getY(last));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A tap that starts and ends on the sticker already selected edits its caption.
            int index = manager.findItemAt(point);
            tappedIndex = index >= 0 && index == manager.selectedIndex ? index : -1;
        } else if (action == MotionEvent.ACTION_MOVE && lastPoint != null && pointers == event.getPointerCount()
                && GesturePoint.distance(lastPoint, point) > 0) {
            tappedIndex = -1;
            boolean pinch = event.getPointerCount() > 1;
            if (manager.selectedIndex >= 0 && manager.selectedIndex < manager.items.size()) {
                manager.items.get(manager.selectedIndex).applyGestureTransform(point.x - lastPoint.x,
                        point.y - lastPoint.y, 1f, pinch, lastPoint, point, false, 0);
            } else if (!pinch) {
                handler.applyTransform(point.x - lastPoint.x, point.y - lastPoint.y, 1f, false, lastPoint, point);
            }
        } else if (action == MotionEvent.ACTION_UP && tappedIndex >= 0 && tappedIndex == manager.findItemAt(point)) {
            Intent intent = new Intent(activity, TextInputActivity.class);
            intent.putExtra("text_bubble_pre_str",
                    ((StickerItem) manager.items.get(tappedIndex)).getTextView().getText().toString());
            activity.startActivityForResult(intent, REQUEST_TEXT);
        }
        lastPoint = point;
        pointers = event.getPointerCount();
        manager.getGestureDetector().onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP) {
            applyToBitmap(handler.getBitmap());
        }
        return true;
    }
}
