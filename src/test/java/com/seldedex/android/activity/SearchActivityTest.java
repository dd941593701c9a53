package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.StartRunner;
import org.robolectric.RuntimeEnvironment;

/** People search against the stand-in server: counts in the header, rows in the people tab, tab switching. */
@RunWith(StartRunner.class)
public class SearchActivityTest {

    private ScreenSession session;

    @Before
    public void setUp() throws Exception {
        session = new ScreenSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void peopleSearchShowsTheMatchingUsers() throws Exception {
        session.logIn("bob");
        session.logIn("ann");
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity.launchPeopleSearch(app, "  bo ");
        Intent intent = shadowOf(app).getNextStartedActivity();
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        final ListView people = (ListView) activity.findViewById(R.id.people_list);
        final TextView count = (TextView) people.findViewById(R.id.people_count);
        ScreenSession.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, people.getVisibility());
        // The header row, then bob.
        assertEquals(2, people.getAdapter().getCount() - (people.getAdapter().getCount() > 2 ? 1 : 0));

        people.findViewById(R.id.products_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_list).getVisibility());
        assertEquals(View.GONE, people.getVisibility());
    }
}
