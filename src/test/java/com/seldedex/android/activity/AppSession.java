package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.seldedex.android.MidasApp;
import com.seldedex.android.MidasSpiceService;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.stub.StubServer;
import com.octo.android.robospice.SpiceManager;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.SpiceRequestManager;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * What the screen tests share (run by StartRunner, which binds the app's services as the host
 * does): the stand-in server, users signed up and logged in through the app's own requests, and
 * waiting on the main looper.
 */
class AppSession {
    final RequestManager manager;

    AppSession() throws Exception {
        StubServer.start(0);
        // A device with room on its storage, where the photo screens save their pictures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        manager = new SpiceRequestManager(new SpiceManager(MidasSpiceService.class), EventBus.getDefault());
        manager.start(RuntimeEnvironment.getApplication());
    }

    void close() {
        manager.stop();
        StubServer.stop();
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the request as the app does and returns its successful reply. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    <R extends ServiceResponse> R ok(Task<R> task) throws Exception {
        final Result[] got = new Result[1];
        task.addListener(new TaskListener() {
            @Override
            public void onResult(Result result) {
                got[0] = result;
            }

            @Override
            public void onEvent(TaskEvent event) {
            }
        });
        manager.execute(task);
        waitFor(() -> got[0] != null);
        R data = (R) got[0].getData();
        assertEquals(0, data.getResponseBase().getErrorCode());
        return data;
    }

    /** Signs a user up and logs in, which makes them the app's main user. */
    MidasUser logIn(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        ok(new LoginRequest(name + "@example.com", "secret1"));
        MidasUser user = MidasApp.getInstance().getMainUserManager().getCurrentUser();
        assertEquals(name, user.getDisplayName());
        return user;
    }

    /** The user posts the stand-in shop's product 10001 ("Canvas tote bag") into a new collection. */
    Product postShopProduct(MidasUser user) throws Exception {
        MCollection bags = new MCollection(ok(CreateCollectionTask.fromUser(user, "bags")).getResponse().getData());
        Product product = new Product();
        product.updateFromFavorite(ok(new PostFavoriteRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), bags.getIdText(), 1,
                "10001", "bags", "Canvas tote bag", 4f, "Hangzhou", "Canvas tote bag", null, bags.getTimestamp(), "a bag", null))
                .getParameters().getData());
        return product;
    }

    /** A JPEG of one colour in the app's cache. */
    static File image(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
