/*
 * Tests that a picked image becomes the logged-in user's avatar. The upload screen starts a pick
 * as soon as it is set up. The test answers with a non-square image and waits for the screen to
 * finish. It then reads the avatar URL back from the server and checks that the stored image is a
 * 256 by 256 square. It also checks that no media-scanner broadcast was sent.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.image;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserByIdRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUploadActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Looks up the user by id, passing the user as both the requester and the target, and returns
     * the image URL from the response. ok() unwraps the request's result.
     */
    private String avatarOf(MidasUser user) throws Exception {
        return ok(new UserByIdRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), user.getId(), user.getTimestamp()))
                .getUserById().getData().getImageUrl();
    }

    @Test
    public void aPickedImageBecomesTheAvatar() throws Exception {
        MidasUser ann = logIn("ann");
        // A fresh account has no avatar, so a URL found later must come from this upload.
        assertNull(avatarOf(ann));
        PhotoUploadActivity upload = Robolectric.buildActivity(PhotoUploadActivity.class).setup().get();
        // No click is needed, because the screen starts the pick on its own during setup.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The 900 by 400 image is far from square, so the check below shows that it was both
        // cropped and scaled.
        Uri image = Uri.fromFile(image("me.jpg", 900, 400, Color.RED));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The screen finishes only after the upload, so waiting for it also waits for the avatar
        // to be stored.
        waitFor(upload::isFinishing);
        try (InputStream avatar = new URL(avatarOf(ann)).openStream()) {
            Bitmap square = BitmapFactory.decodeStream(avatar);
            // Whatever the source size, the stored avatar is 256 px on each side.
            assertEquals(256, square.getWidth());
            assertEquals(256, square.getHeight());
        }
        // The temporary file is not offered to the gallery.
        for (Intent sent : shadowOf(upload.getApplication()).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        }
    }
}
