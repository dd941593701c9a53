package com.seldedex.android.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.seldedex.android.MidasApp;
import com.seldedex.android.MidasSpiceService;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.stub.StubServer;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.request.CreateCollectionResult;
import com.seldedex.android.request.CreateCollectionTask;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The host's part for screen tests: the stand-in server, the bound request service, and waiting on the main looper. */
final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    static void startServer() throws Exception {
        StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MidasSpiceService.class),
                Robolectric.setupService(MidasSpiceService.class).onBind(null));
        MidasApp.getInstance().getObjectGraph().get(RequestManager.class).start(app);
    }

    static void stopServer() {
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Joins on the server as the app does; the app's user manager then holds this user. */
    static MidasUser signUp(final String name) throws InterruptedException {
        RequestManager manager = MidasApp.getInstance().getObjectGraph().get(RequestManager.class);
        manager.execute(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        await(() -> MidasApp.getInstance().getMainUserManager().hasUser()
                && name.equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));
        return MidasApp.getInstance().getMainUserManager().getCurrentUser();
    }

    /** Makes a collection of this user on the server. */
    static MCollection createCollection(MidasUser user, String name) throws Exception {
        CreateCollectionTask task = CreateCollectionTask.fromUser(user, name);
        final MCollection[] made = new MCollection[1];
        task.addListener(new TaskListener<CreateCollectionTask, CreateCollectionResult>() {
            @Override
            public <E extends TaskEvent<CreateCollectionTask, CreateCollectionResult>> void onEvent(E event) {
            }

            @Override
            public <E extends Result<CreateCollectionTask, CreateCollectionResult>> void onResult(E result) {
                made[0] = new MCollection(result.getData().getResponse().getData());
            }
        });
        MidasApp.getInstance().getObjectGraph().get(RequestManager.class).execute(task);
        await(() -> made[0] != null);
        return made[0];
    }
}
