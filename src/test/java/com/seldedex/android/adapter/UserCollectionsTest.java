/*
 * Loads all of ann's collections as bob sees them, through CollectionListAdapter.createCollection
 * with a callback that records the size of each page. The footer going away marks the end of
 * paging; after that the page sizes and the adapter's total are checked.
 */
package com.seldedex.android.adapter;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MidasUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Another user's collections, as their profile lists them: every page is asked for, until the server sends no cursor. */
@RunWith(StartRunner.class)
public class UserCollectionsTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void allPagesOfTheUsersCollectionsAreLoaded() throws Exception {
        MidasUser ann = logIn("ann");
        for (int i = 0; i < 20; i++) { // beside the one every user starts with: two pages
            collection(ann, "c" + i);
        }
        MidasUser bob = logIn("bob");
        CollectionListAdapter adapter = new CollectionListAdapter(MidasApp.getInstance(), null, false, R.layout.item_list_collection);
        List<Integer> pages = new ArrayList<>();
        // The callback gets the pages in order, so the recorded sizes show the split: 21
        // collections come as a page of 20, then a page of 1.
        adapter.createCollection(bob, ann, MidasApp.getInstance().getCommandExecutor(), (page, a) -> pages.add(page.size()));
        // The wait ends when the adapter stops showing its footer, which here follows the second
        // page.
        waitFor(() -> !adapter.isShowFooter());

        assertEquals(Arrays.asList(20, 1), pages);
        assertEquals(21, adapter.getCount());
    }
}
