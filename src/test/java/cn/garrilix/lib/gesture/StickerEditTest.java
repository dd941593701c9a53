/*
 * Checks the sticker edit flow on a 200x160 view that shows a 96x80 white picture.
 * DoubleTapController adds a red 40x40 sticker through the EditManager singleton, which records it
 * and its tag. Hit tests succeed at the view centre and miss at a corner. Undo must return true,
 * empty the item list and leave the sticker drawn into the picture.
 */
package cn.garrilix.lib.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class StickerEditTest {

    @Test
    public void stickerIsPlacedFoundByTapAndFlattenedIntoThePicture() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        ImageView view = new ImageView(container.getContext());
        container.addView(view);
        // Both are laid out by hand, since nothing attaches them to a window and the view needs a
        // size for sticker placement.
        container.layout(0, 0, 200, 160);
        view.layout(0, 0, 200, 160);
        Bitmap picture = Bitmap.createBitmap(96, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        GestureHandler handler = new GestureHandler(view, picture);
        EditManager manager = EditManager.getInstance();
        manager.setup(handler, container);
        DoubleTapController editor = new DoubleTapController();
        editor.initialize();

        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        editor.addImageItem(sticker, new StickerInfo("b_01"));
        assertEquals(1, manager.items.size());
        assertEquals("b_01", manager.currentTag);
        // The sticker sits at the view's centre, the picture's corner is free.
        assertEquals(0, manager.findItemAt(new GesturePoint(100, 80)));
        assertEquals(-1, manager.findItemAt(new GesturePoint(5, 5)));

        assertTrue(editor.undo());
        assertEquals(0, manager.items.size());
        Bitmap flat = handler.getBitmap();
        // The view centre maps to the picture centre (48,40), which must now be red; the corner
        // (2,2) must not be.
        assertEquals(Color.RED, flat.getPixel(48, 40));
        assertNotEquals(Color.RED, flat.getPixel(2, 2));
    }
}
