package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * For screen tests run by StartRunner (the app binds its own request service): a fresh stand-in
 * server, requests run through the app's own request manager, and waiting on the main looper.
 */
class ScreenSession {

    ScreenSession() throws Exception {
        StubServer.start(0);
    }

    void close() {
        StubServer.stop();
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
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
        MidasApp.getInstance().getCommandExecutor().execute(task);
        waitFor(() -> got[0] != null);
        R data = (R) got[0].getData();
        assertEquals(0, data.getResponseBase().getErrorCode());
        return data;
    }

    /** Joins, which also makes the user the app's main user. */
    MidasUser logIn(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        waitFor(() -> MidasApp.getInstance().getMainUserManager().hasUser()
                && name.equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));
        MidasUser user = MidasApp.getInstance().getMainUserManager().getCurrentUser();
        assertEquals(name, user.getDisplayName());
        return user;
    }
}
