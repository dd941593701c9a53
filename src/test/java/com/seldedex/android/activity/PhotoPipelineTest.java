/*
 * Drives the photo screens one at a time under Robolectric with native graphics. Each test builds
 * a screen from an intent made by photo(), pointing at an image that AppSession.image writes to
 * disk. It waits for the screen's background work with waitFor, then checks either the bitmaps the
 * screen holds or the intent it starts next. Following the started intents traces the chain from
 * the source screen through clip, decorator and tag to the save screen. The AppSession rule runs
 * around every test, and the tests for login and upload rely on it.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.image;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.Tag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.garrilix.lib.filters.FiltersTest;

/**
 * The photo post: pick an image, square and crop it, put a sticker on it, tag it while it
 * uploads, and hand it on to the save screen.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPipelineTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Builds the intent that the clip, decorator and tag screens read. It holds the image Uri
     * under "extra_image_uri" and two fixed doubles, 30.2 and 120.1, under the latitude and
     * longitude keys. It sets no component, because buildActivity fills that in for the class it
     * is given.
     */
    private static Intent photo(Uri uri) {
        return new Intent().putExtra("extra_image_uri", uri).putExtra("extra_latitude", 30.2).putExtra("extra_longitude", 120.1);
    }

    @Test
    public void aGalleryPickGoesToTheClipScreen() throws Exception {
        // setup() takes the activity through create, start and resume, so its buttons are wired
        // before they are clicked.
        PhotoSourceActivity source = Robolectric.buildActivity(PhotoSourceActivity.class).setup().get();
        source.findViewById(R.id.btn_gallery).performClick();
        // getNextStartedActivityForResult removes the recorded start from the shadow's queue, so
        // the later getNextStartedActivity call sees only the clip screen.
        Intent pick = shadowOf(source).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri uri = Uri.fromFile(image("picked.jpg", 80, 60, Color.WHITE));
        // receiveResult finds the request code that was used to start the pick intent and feeds
        // the result back with that code. The data Uri is the picked file.
        shadowOf(source).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent clip = shadowOf(source).getNextStartedActivity();
        assertEquals(PhotoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(uri, clip.getParcelableExtra("extra_image_uri"));
        // The source screen finishes once it hands off, so it is not left below the clip screen.
        assertTrue(source.isFinishing());
    }

    @Test
    public void aCameraPhotoStillGoesToTheClipScreenWhenTheSourceScreenWasRecreated() throws Exception {
        // The controller is kept so that the same activity can be recreated later in the test.
        ActivityController<PhotoSourceActivity> controller = Robolectric.buildActivity(PhotoSourceActivity.class).setup();
        controller.get().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The camera Uri is read from the capture intent before recreation. The recreated screen
        // must still know this Uri, because the result arrives with no data.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate() destroys the instance and builds a new one through saved instance state. A
        // Uri kept only in a field would be lost here.
        PhotoSourceActivity source = controller.recreate().get();
        // The result is delivered straight to the new instance with request code 0 and null data,
        // so the clip intent can only carry a Uri the screen restored.
        source.onActivityResult(0, Activity.RESULT_OK, null);
        Intent clip = shadowOf(source).getNextStartedActivity();
        assertEquals(photo, clip.getParcelableExtra("extra_image_uri"));
    }

    @Test
    public void theClipScreenSquaresThePhotoAndSavesTheCrop() throws Exception {
        // An 80 by 60 landscape image, so squaring it has to change one side.
        Uri uri = Uri.fromFile(image("wide.jpg", 80, 60, Color.BLUE));
        PhotoClipActivity clip = Robolectric.buildActivity(PhotoClipActivity.class, photo(uri)).setup().get();
        // The bitmap loads off the main thread, and waitFor polls until the field is set.
        waitFor(() -> clip.bitmap != null);
        // After btn_scale the in-memory bitmap has equal sides. An 80 by 60 source cannot pass
        // this unchanged.
        clip.findViewById(R.id.btn_scale).performClick();
        assertEquals(clip.bitmap.getWidth(), clip.bitmap.getHeight());
        clip.findViewById(R.id.btn_confirm).performClick();

        Intent next = shadowOf(clip).getNextStartedActivity();
        assertEquals(PhotoDecoratorActivity.class.getName(), next.getComponent().getClassName());
        // With inJustDecodeBounds set, decodeStream reads only the header. It returns null but
        // fills outWidth and outHeight, which is all the squareness check needs.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(((Uri) next.getParcelableExtra("extra_image_uri")).getPath())) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // This checks the crop file written to disk and not just the bitmap in memory.
        assertEquals(bounds.outWidth, bounds.outHeight);
    }

    @Test
    public void aStickerGoesOnThePhotoWhichThenGoesToTheTagScreen() throws Exception {
        Uri uri = Uri.fromFile(image("square.jpg", 200, 200, Color.WHITE));
        PhotoDecoratorActivity decorator = Robolectric.buildActivity(PhotoDecoratorActivity.class, photo(uri)).setup().get();
        // Both conditions are needed: the toolbar fills asynchronously with one child per
        // effectNames entry, and getChildAt(0) must exist before it is clicked.
        waitFor(() -> decorator.bitmap != null && decorator.toolbar.getChildCount() == PhotoDecoratorActivity.effectNames.length);
        decorator.toolbar.getChildAt(0).findViewById(R.id.button).performClick();
        Bitmap decorated = decorator.bubbleFilter.getBitmap();
        // The centre pixel is compared because the first toolbar entry puts its sticker there. A
        // white source pixel that still matches would mean nothing was drawn.
        int x = decorated.getWidth() / 2, y = decorated.getHeight() / 2;
        assertNotEquals(decorator.bitmap.getPixel(x, y), decorated.getPixel(x, y));

        // The handler is called directly with a null view. It must not depend on which view was
        // clicked.
        decorator.onClickDecorateDone(null);
        // The hand-off happens after background work. peekNextStartedActivity leaves the intent
        // queued, so the getNextStartedActivity call that follows still returns it.
        waitFor(() -> shadowOf(decorator).peekNextStartedActivity() != null);
        Intent next = shadowOf(decorator).getNextStartedActivity();
        assertEquals(PhotoTagActivity.class.getName(), next.getComponent().getClassName());
        // The decorated copy is saved as a new file whose name ends in "_dec.jpg", and that file
        // is what the tag screen receives.
        assertTrue(((Uri) next.getParcelableExtra("extra_image_uri")).getPath().endsWith("_dec.jpg"));
    }

    @Test
    public void aPhotoThatCannotBeReadIsReportedAndClosesTheDecorator() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Plain text bytes under a .jpg name, so decoding fails after the file has opened
            // fine.
            out.write("not a photo".getBytes());
        }
        PhotoDecoratorActivity decorator = Robolectric.buildActivity(PhotoDecoratorActivity.class, photo(Uri.fromFile(file))).setup().get();
        // The failure is found asynchronously, so the test waits until the screen finishes on its
        // own.
        waitFor(decorator::isFinishing);
        // The exact toast text is checked, so changing the string resource breaks this test.
        assertEquals("相片读取失败，请重试。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = FiltersTest.FaceAtEyes.class)
    public void theOneKeyFiltersEachChangeAFacePhotoTheirOwnWay() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the decoder sees exactly the
            // pixels of FiltersTest.photo().
            FiltersTest.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoDecoratorActivity decorator = Robolectric.buildActivity(PhotoDecoratorActivity.class, photo(Uri.fromFile(file))).setup().get();
        waitFor(() -> decorator.bitmap != null && decorator.toolbar.getChildCount() == PhotoDecoratorActivity.effectNames.length);
        // seen starts with a snapshot of the unfiltered photo, so every filter must also differ
        // from the original. copy() keeps later in-place drawing from changing the snapshot.
        List<Bitmap> seen = new ArrayList<Bitmap>(Arrays.asList(decorator.bitmap.copy(Bitmap.Config.ARGB_8888, false)));
        for (String name : new String[] {"1_justsmooth", "0_oilpainting", "0_bmopi"}) {
            // before is null until a global filter exists. The wait below compares references, so
            // it ends only when the filter exposes a new Bitmap object.
            Bitmap before = decorator.globalFilter == null ? null : decorator.globalFilter.getBitmap();
            // The index into effectNames is used as a toolbar position. This relies on the toolbar
            // children following effectNames order.
            int button = Arrays.asList(PhotoDecoratorActivity.effectNames).indexOf(name);
            decorator.toolbar.getChildAt(button).findViewById(R.id.button).performClick();
            waitFor(() -> decorator.globalFilter.getBitmap() != before);
            // The result is copied because the next filter may reuse or redraw the shown bitmap.
            Bitmap shown = decorator.globalFilter.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            for (Bitmap other : seen) {
                // sameAs compares size, config and every pixel, and the filter name labels the
                // failure. With three filters this makes 1 + 2 + 3 = 6 comparisons.
                assertFalse(name, shown.sameAs(other));
            }
            seen.add(shown);
        }
    }

    /**
     * Sends one single-pointer event with down time equal to event time and no meta state. It is
     * dispatched straight to the view rather than through the window.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger on the crop's right edge that slides up or down leaves the crop as it was. */
    @Test
    public void aSlideAlongTheCropEdgeKeepsItsSize() throws Exception {
        Uri uri = Uri.fromFile(image("edge.jpg", 80, 60, Color.WHITE));
        PhotoClipActivity clip = Robolectric.buildActivity(PhotoClipActivity.class, photo(uri)).setup().get();
        // highlightView exists only after the image has loaded and the crop frame has been laid
        // out.
        waitFor(() -> clip.highlightView != null);
        View image = clip.findViewById(R.id.image);
        // getCropRect gives the frame in the view's coordinates, which the touches need.
        // getCropBounds is the value compared before and after the gesture.
        Rect shown = clip.highlightView.getCropRect(), before = clip.highlightView.getCropBounds();
        // The finger lands on the midpoint of the right edge and moves 20 px straight up. Its x
        // never changes, so a correct edge drag has zero width change.
        touch(image, MotionEvent.ACTION_DOWN, shown.right, shown.centerY());
        touch(image, MotionEvent.ACTION_MOVE, shown.right, shown.centerY() - 20);
        touch(image, MotionEvent.ACTION_UP, shown.right, shown.centerY() - 20);
        // Rect.equals compares all four coordinates, so any grow, shrink or shift fails.
        assertEquals(before, clip.highlightView.getCropBounds());
    }

    @Test
    public void aStickerIsDraggedOffTheCentreAndGetsACaption() throws Exception {
        Uri uri = Uri.fromFile(image("plain.jpg", 200, 200, Color.WHITE));
        PhotoDecoratorActivity decorator = Robolectric.buildActivity(PhotoDecoratorActivity.class, photo(uri)).setup().get();
        waitFor(() -> decorator.bitmap != null && decorator.toolbar.getChildCount() == PhotoDecoratorActivity.effectNames.length);
        decorator.toolbar.getChildAt(0).findViewById(R.id.button).performClick();
        // The centre of the image view, where the sticker from the first toolbar entry sits.
        float x = decorator.imageView.getWidth() / 2f, y = decorator.imageView.getHeight() / 2f;
        touch(decorator.imageView, MotionEvent.ACTION_DOWN, x, y);
        // Drags the sticker 60 px to the left.
        touch(decorator.imageView, MotionEvent.ACTION_MOVE, x - 60, y);
        touch(decorator.imageView, MotionEvent.ACTION_UP, x - 60, y);
        Bitmap moved = decorator.bubbleFilter.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // For the 200 by 200 source, (100, 100) is the centre. If it reads white, the sticker no
        // longer covers the centre.
        assertEquals(Color.WHITE, moved.getPixel(100, 100));

        // A down and up with no move between them is a tap on the sticker at its new place, which
        // opens the text input screen.
        touch(decorator.imageView, MotionEvent.ACTION_DOWN, x - 60, y);
        touch(decorator.imageView, MotionEvent.ACTION_UP, x - 60, y);
        Intent text = shadowOf(decorator).getNextStartedActivityForResult().intent;
        assertEquals(TextInputActivity.class.getName(), text.getComponent().getClassName());
        // The caption comes back under "text_bubble_pre_str".
        shadowOf(decorator).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("text_bubble_pre_str", "Hi"));
        // The caption must change the drawn pixels relative to the snapshot taken after the drag.
        assertFalse(moved.sameAs(decorator.bubbleFilter.getBitmap()));
    }

    @Test
    public void theTagScreenUploadsThePhotoAndPassesItsTagsOn() throws Exception {
        // The login comes first because the tag screen starts uploading as soon as it is set up.
        logIn("ann");
        Uri uri = Uri.fromFile(image("tagged.jpg", 200, 200, Color.GRAY));
        PhotoTagActivity tagger = Robolectric.buildActivity(PhotoTagActivity.class, photo(uri)).setup().get();
        // uploadedUrl stays null until the upload finishes.
        waitFor(() -> tagger.uploadedUrl != null);
        // Fetching the URL and decoding it checks that the server stored a readable image, not
        // just that a URL was returned.
        try (InputStream picture = new URL(tagger.uploadedUrl).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(picture));
        }

        Tag brand = new Tag();
        brand.setName("Acme");
        brand.type = Tag.ITEM_TAG_TYPE_BRAND;
        // pendingTagPoint is set directly in place of a tap on the photo. The result handler reads
        // it to place the tag.
        tagger.pendingTagPoint = new Point(50, 50);
        // The composer's result is delivered straight to onActivityResult with request code 101
        // and a brand Tag under "extra_tag".
        tagger.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("extra_tag", brand));
        assertEquals(1, tagger.tagViews.size());
        // Adding one tag is enough to enable the next-step button.
        assertTrue(tagger.nextStepButton.isEnabled());

        tagger.nextStepButton.performClick();
        Intent save = shadowOf(tagger).getNextStartedActivity();
        assertNotNull(save);
        assertEquals(SaveProductActivity.class.getName(), save.getComponent().getClassName());
    }
}
