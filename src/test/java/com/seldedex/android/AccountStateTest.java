package com.seldedex.android;

import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.seldedex.android.event.FriendsUpdatedEvent;
import com.seldedex.android.event.SignoutEvent;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.FollowUserRequest;
import com.seldedex.android.request.FriendsResponse;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.webservice.MidasUserData;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The signed-in user's state kept by the app's managers, against the stand-in server: the friend
 * list (the comment box's mention list) and the switch to another account.
 */
@RunWith(StartRunner.class)
public class AccountStateTest {

    private MidasApp app;
    private RequestManager manager;
    private final List<Object> posted = new ArrayList<Object>();

    @Rule
    public final AppSession session = new AppSession();

    @Before
    public void setUp() {
        app = MidasApp.getInstance();
        manager = app.getCommandExecutor();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Object event) {
        posted.add(event);
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Object event : posted) {
            if (type.isInstance(event)) n++;
        }
        return n;
    }

    private Result lastResult() {
        for (int i = posted.size() - 1; i >= 0; i--) {
            if (posted.get(i) instanceof Result) return (Result) posted.get(i);
        }
        return null;
    }

    private MidasUserData signUp(String name) throws Exception {
        return ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2)).getResponse().getUserData();
    }

    private void logIn(String name) throws Exception {
        ok(new LoginRequest(name + "@example.com", "secret1"));
        assertEquals(name, app.getMainUserManager().getCurrentUser().getDisplayName());
    }

    /** A page refused by the server (the session ended mid-load) does not leave the list half loaded for good. */
    @Test
    public void theFriendListIsLoadedAgainAfterAPageFails() throws Exception {
        MidasUserData ann = signUp("ann");
        for (int i = 0; i < 21; i++) { // two pages
            MidasUserData friend = signUp("friend" + i);
            ok(new FollowUserRequest(ann.getAccessTokenSecret(), ann.getShardId(), ann.getId(), friend.getShardId(), friend.getId()));
        }
        logIn("ann");
        MidasUser me = app.getMainUserManager().getCurrentUser();
        String token = me.getProfileUrl();

        app.friendsManager.bindCallback(manager);
        me.setProfileUrl("expired"); // the second page goes out with a token the server refuses
        waitFor(() -> lastResult().getData() instanceof FriendsResponse
                && ((FriendsResponse) lastResult().getData()).getResponseBase().getErrorCode() != 0);
        assertEquals(0, count(FriendsUpdatedEvent.class));

        me.setProfileUrl(token);
        app.friendsManager.getFriends(manager);
        waitFor(() -> count(FriendsUpdatedEvent.class) == 1);
        assertEquals(21, app.friendsManager.getFriends(manager).size());
    }

    /** Logging in to another account from the landing screen signs the old one out once, not at every later login. */
    @Test
    public void switchingAccountsSignsOutOnce() throws Exception {
        signUp("ann");
        signUp("bob");
        logIn("ann");
        app.launchLanding(Robolectric.buildActivity(Activity.class).setup().get());

        logIn("bob");
        assertEquals(1, count(SignoutEvent.class));
        logIn("bob");
        assertEquals(1, count(SignoutEvent.class));
    }
}
