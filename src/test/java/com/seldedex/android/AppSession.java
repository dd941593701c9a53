package com.seldedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the tests run by StartRunner share (the runner binds the app's services as the host does).
 * As a rule: a fresh stand-in server for each test, on a device with room on its storage. Beside
 * it: requests run through the app's own request manager, users signed up and logged in through
 * the app's own requests, and waiting on the main looper.
 */
public class AppSession extends ExternalResource {

    @Override
    protected void before() throws Exception {
        StubServer.start(0);
        // Where the photo screens save their pictures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @Override
    protected void after() {
        StubServer.stop();
        // The next test's app starts as a new process does, on an empty default event bus: the
        // screens and managers of this test, still registered, must not answer its events.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper through the next 10 ms of its clock, and gives the server 10 ms. */
    public static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** Ticks until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            tick();
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the task as the app does and returns the result its listener gets. */
    @SuppressWarnings("rawtypes")
    public static Result run(Task<?> task) throws Exception {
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
        MidasApp.getInstance().getCommandExecutor().execute(task);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** The reply of a successful result (error code 0). */
    @SuppressWarnings("unchecked")
    public static <R extends ServiceResponse> R success(Result<?, ?> result) {
        assertEquals(Status.SUCCESS, result.getStatus());
        R data = (R) result.getData();
        assertNotNull(data);
        assertEquals(data.getResponseBase().getErrorMessage(), 0, data.getResponseBase().getErrorCode());
        return data;
    }

    /** Runs the task as the app does and returns its successful reply. */
    public static <R extends ServiceResponse> R ok(Task<R> task) throws Exception {
        return success(run(task));
    }

    /** Signs a user up and logs in, which makes them the app's main user. */
    public static MidasUser logIn(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        ok(new LoginRequest(name + "@example.com", "secret1"));
        UserManager users = MidasApp.getInstance().getMainUserManager();
        waitFor(() -> users.hasUser() && name.equals(users.getCurrentUser().getDisplayName()));
        return users.getCurrentUser();
    }

    /** A new collection of the user. */
    public static MCollection collection(MidasUser user, String name) throws Exception {
        return new MCollection(ok(CreateCollectionTask.fromUser(user, name)).getResponse().getData());
    }

    /** The user posts the stand-in shop's product 10001 ("Canvas tote bag") into the collection. */
    public static Product postShopProduct(MidasUser user, MCollection into) throws Exception {
        Product product = new Product();
        product.updateFromFavorite(ok(new PostFavoriteRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), into.getIdText(), 1,
                "10001", "bags", "Canvas tote bag", 4f, "Hangzhou", "Canvas tote bag", null, into.getTimestamp(), "a bag", null))
                .getParameters().getData());
        return product;
    }

    /** A JPEG of one colour in the app's cache. */
    public static File image(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
