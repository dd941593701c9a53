/*
 * Checks that another user's follow shows in the alerts list as a row with its sentence, and that
 * two back-to-back refreshes still list it once. ann and bob log in, bob follows ann through a
 * real FollowUserRequest, ann signs in again, and AlertsActivity is opened. showsRow scans the
 * shown rows for the expected text.
 */
package com.seldedex.android.adapter;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.tick;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.AlertsActivity;
import com.seldedex.android.adapter.base.PagedEndlessAdapter;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.FollowUserRequest;
import com.seldedex.android.request.LoginRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The alerts list pages the user's alerts from the server into rows with their sentences. */
@RunWith(StartRunner.class)
public class AlertListTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Looks only at rows the ListView has laid out, not at the whole adapter, and needs an exact
     * match on the R.id.text view; rows without that view are skipped.
     */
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
        MidasUser ann = logIn("ann");
        MidasUser bob = logIn("bob");
        ok(new FollowUserRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ann.getTimestamp(), ann.getId()));
        // bob logged in last, so ann signs in again, and the test waits until the current user's
        // display name is ann before opening her alerts.
        ok(new LoginRequest("ann@example.com", "secret1"));
        waitFor(() -> "ann".equals(MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName()));

        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> showsRow(list, "@bob 关注了我！"));

        // A refresh while a refresh is loading drops the first answer, so the alert is not listed twice.
        final PagedEndlessAdapter alerts = (PagedEndlessAdapter) list.getAdapter();
        alerts.refresh();
        alerts.refresh();
        waitFor(() -> !alerts.isLoading());
        // After loading ends, fifty more ticks give a late answer from the first refresh time to
        // arrive, so a duplicate row would show before the count is read.
        for (int i = 0; i < 50; i++) {
            tick();
        }
        // The count comes from the inner adapter, which holds the loaded alerts.
        assertEquals(1, alerts.getAdapter().getCount());
    }
}
