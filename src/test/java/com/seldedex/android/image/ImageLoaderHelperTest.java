package com.seldedex.android.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Remote images through the app's loader: a shop picture from the stand-in server lands in the view. */
@RunWith(StartRunner.class)
public class ImageLoaderHelperTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void loadsAServedImageAndRefusesAnAddressWithoutPath() throws Exception {
        String origin = StubServer.start(0);
        ImageLoaderHelper loader = MidasApp.getInstance().getEngine();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        assertFalse(loader.displayImage(origin + "/", view, ImageSizeType.PRODUCT_SMALL, null, null));

        String url = origin + "/shop/img/10001.png";
        assertTrue(loader.displayImage(url, view, ImageSizeType.PRODUCT_SMALL, null, null));
        assertEquals(url, view.getTag(R.id.image_url_tag));
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 0);
    }
}
