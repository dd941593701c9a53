package com.seldedex.android.adapter.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.SearchActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.request.FriendsResponse;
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

/** A user row of a follow list: its button follows the user on the server and shows it. */
@RunWith(StartRunner.class)
public class FollowListTest {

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

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static <R> R run(Task<R> task) throws Exception {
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
        return (R) got[0].getData();
    }

    private static Button followButton(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Button button = (Button) list.getChildAt(i).findViewById(R.id.button);
            if (button != null && button.getTag() instanceof Integer) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void theFollowButtonFollowsTheUserOfTheRow() throws Exception {
        StubServer.start(0);
        run(new AppInternalSignUpTask("bob", "bob@example.com", "secret1", 2));
        run(new AppInternalSignUpTask("ann", "ann@example.com", "secret1", 2));
        waitFor(() -> MidasApp.getInstance().getMainUserManager().hasUser()
                && "ann".equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));
        MidasUser ann = MidasApp.getInstance().getMainUserManager().getCurrentUser();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launchPeopleSearch(caller, "bob");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView people = (ListView) activity.findViewById(R.id.people_list);
        waitFor(() -> followButton(people) != null);
        Button follow = followButton(people);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        waitFor(() -> "已关注".equals(followButton(people).getText().toString()) && followButton(people).isEnabled());

        FriendsResponse friends = run(new FriendsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(),
                ann.getId(), ann.getTimestamp(), null));
        assertEquals("bob", friends.getFriends().getData().getFriends()[0].getDisplayName());
    }
}
