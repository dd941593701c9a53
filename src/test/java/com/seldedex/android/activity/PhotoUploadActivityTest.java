package com.seldedex.android.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserByIdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUploadActivityTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private String avatarOf(MidasUser user) throws Exception {
        return session.ok(new UserByIdRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), user.getId(), user.getTimestamp()))
                .getUserById().getData().getImageUrl();
    }

    @Test
    public void aPickedImageBecomesTheAvatar() throws Exception {
        MidasUser ann = session.logIn("ann");
        assertNull(avatarOf(ann));
        PhotoUploadActivity upload = Robolectric.buildActivity(PhotoUploadActivity.class).setup().get();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        Uri image = Uri.fromFile(AppSession.image("me.jpg", 600, 400, Color.RED));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        AppSession.waitFor(upload::isFinishing);
        assertNotNull(avatarOf(ann));
    }
}
