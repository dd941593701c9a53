/*
 * Logs users in, builds SearchActivity either from the intent launchPeopleSearch sends or from a
 * hand-made intent with the same extras, and runs the main looper with waitFor or tick until
 * results arrive. The people list has a header that holds the result count and the tab buttons, so
 * a list with one user has a count of 2. The first test covers matching, reload and switching
 * tabs. The second checks that recreating the screen does not add a second copy of its rows.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.tick;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.model.MidasUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;

/** People search against the stand-in server: counts in the header, rows in the people tab, reload, tab switching. */
@RunWith(StartRunner.class)
public class SearchActivityTest {

    /**
     * A fresh session per test, since JUnit makes a new instance for each test method.
     */
    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void peopleSearchShowsTheMatchingUsers() throws Exception {
        logIn("bob");
        // Logging in two users lets the query prove it leaves one out: only bob matches.
        logIn("ann");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The query is a partial name with spaces around it, and it still finds bob.
        SearchActivity.launchPeopleSearch(caller, "  bo ");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        final SearchActivity activity = controller.get();

        final ListView people = (ListView) activity.findViewById(R.id.people_list);
        // The count view lives in the list's header, so it is looked up through the list.
        final TextView count = (TextView) people.findViewById(R.id.people_count);
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, people.getVisibility());
        // The shared header, then bob.
        assertEquals(2, people.getCount());
        // Row 0 is the header, so position 1 is the first user.
        assertEquals("bob", ((MidasUser) people.getItemAtPosition(1)).getDisplayName());

        // The reload button shows once results are in; it spins while the active tab reloads.
        final ImageView reload = (ImageView) activity.findViewById(R.id.search_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        // Right after the click the spinner is running, which shows the reload has started.
        assertTrue(((Animatable) reload.getDrawable()).isRunning());
        // Still 2 rows after the reload means the new rows replaced the old ones instead of being
        // added to them.
        waitFor(() -> !((Animatable) reload.getDrawable()).isRunning() && people.getCount() == 2);

        // The products tab sits in the people list's header.
        people.findViewById(R.id.products_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_list).getVisibility());
        assertEquals(View.GONE, people.getVisibility());
    }

    @Test
    public void aRecreatedScreenKeepsItsRowsOnce() throws Exception {
        logIn("bob");
        // These are the same two extras a launch would set, with the people tab chosen as the
        // default.
        Intent intent = new Intent().putExtra("extra_query", "bob").putExtra("extra_default_tab", R.id.people_tab);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // Count 2 is the header plus bob.
        waitFor(() -> ((ListView) controller.get().findViewById(R.id.people_list)).getCount() == 2);

        // recreate() destroys the activity and builds a new one, so the list has to be looked up
        // again on the new instance.
        controller.recreate();
        ListView people = (ListView) controller.get().findViewById(R.id.people_list);
        // Time for a page request, had the restore sent one.
        for (int i = 0; i < 50; i++) {
            tick();
        }
        // The restored screen still holds the header and one bob row, with no duplicate.
        assertEquals(2, people.getCount());
        assertEquals("bob", ((MidasUser) people.getItemAtPosition(1)).getDisplayName());
    }
}
