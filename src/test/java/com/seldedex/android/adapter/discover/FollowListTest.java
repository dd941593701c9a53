/*
 * Searches people for bob while ann is logged in, then clicks the follow button on bob's row and
 * checks both the button and the server. The test waits for the button, checks its first label,
 * clicks it, and waits for the followed label with the button enabled. It then asks the server for
 * ann's friends.
 */
package com.seldedex.android.adapter.discover;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.SearchActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FriendsRequest;
import com.seldedex.android.request.FriendsResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A user row of a follow list: its button follows the user on the server and shows it. */
@RunWith(StartRunner.class)
public class FollowListTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Scans only laid-out rows and takes the first R.id.button whose tag is an Integer; rows
     * without such a button, or with another tag, are skipped, and null means none is shown yet.
     */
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
        // bob exists before the search so it can find him; ann logs in last, and her ids sign the
        // friends request below.
        logIn("bob");
        MidasUser ann = logIn("ann");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launchPeopleSearch(caller, "bob");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView people = (ListView) activity.findViewById(R.id.people_list);
        waitFor(() -> followButton(people) != null);
        Button follow = followButton(people);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // followButton is called again rather than reusing follow, so the check reads whichever
        // view holds the button now, and it needs the new label and an enabled button together.
        waitFor(() -> "已关注".equals(followButton(people).getText().toString()) && followButton(people).isEnabled());

        FriendsResponse friends = ok(new FriendsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(),
                ann.getId(), ann.getTimestamp(), null));
        // bob must be first in ann's friends, which shows the click reached the server and did not
        // only change the label.
        assertEquals("bob", friends.getFriends().getData().getFriends()[0].getDisplayName());
    }
}
