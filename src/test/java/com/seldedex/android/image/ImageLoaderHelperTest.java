/*
 * Runs the app's image loader against the server whose origin is in the StubServer.PROPERTY system
 * property. An address with nothing after the origin's slash gets false. A served shop picture
 * gets true, tags the view with its URL at once, and later sets a BitmapDrawable with a non-zero
 * width.
 */
package com.seldedex.android.image;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Remote images through the app's loader: a shop picture from the stand-in server lands in the view. */
@RunWith(StartRunner.class)
public class ImageLoaderHelperTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void loadsAServedImageAndRefusesAnAddressWithoutPath() throws Exception {
        String origin = System.getProperty(StubServer.PROPERTY);
        ImageLoaderHelper loader = MidasApp.getInstance().getEngine();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        // The boolean tells whether displayImage took the request; origin + "/" has an empty path
        // and gets false.
        assertFalse(loader.displayImage(origin + "/", view, ImageSizeType.PRODUCT_SMALL, null, null));

        String url = origin + "/shop/img/10001.png";
        assertTrue(loader.displayImage(url, view, ImageSizeType.PRODUCT_SMALL, null, null));
        // The URL tag is set during the call, so it is checked before waiting for the image.
        assertEquals(url, view.getTag(R.id.image_url_tag));
        // The bitmap arrives after displayImage returns, so the test waits for the drawable to
        // become a BitmapDrawable.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 0);
    }
}
