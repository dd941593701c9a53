package com.seldedex.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.AlertsActivity;
import com.seldedex.android.adapter.base.PagedEndlessAdapter;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.FollowUserRequest;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The alerts list pages the user's alerts from the server into rows with their sentences. */
@RunWith(StartRunner.class)
public class AlertListTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    @SuppressWarnings({ "rawtypes" })
    private static void run(Task task) throws Exception {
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
    }

    private static MidasUser join(final String name) throws Exception {
        run(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        waitFor(() -> MidasApp.getInstance().getMainUserManager().hasUser()
                && name.equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));
        return MidasApp.getInstance().getMainUserManager().getCurrentUser();
    }

    private static boolean showsRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text);
            if (title != null && text.equals(title.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFollowShowsAsAnAlertRow() throws Exception {
        StubServer.start(0);
        MidasUser ann = join("ann");
        MidasUser bob = join("bob");
        run(new FollowUserRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ann.getTimestamp(), ann.getId()));
        run(new LoginRequest("ann@example.com", "secret1"));
        waitFor(() -> "ann".equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));

        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> showsRow(list, "@bob 关注了我！"));

        // A refresh while a refresh is loading drops the first answer, so the alert is not listed twice.
        final PagedEndlessAdapter alerts = (PagedEndlessAdapter) list.getAdapter();
        alerts.refresh();
        alerts.refresh();
        waitFor(() -> !alerts.isLoading());
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(1, alerts.getAdapter().getCount());
    }
}
