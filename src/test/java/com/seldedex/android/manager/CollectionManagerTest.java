/*
 * Loads ann's collections through the CollectionManager from the object graph, deletes the one
 * titled bags, and then reloads to check that the server dropped it. One callback serves all three
 * calls by writing the result list and the removed collection into fields that the test waits on.
 */
package com.seldedex.android.manager;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The user's collections kept by the app's collection manager: a deleted collection leaves the
 * kept list and the server.
 */
@RunWith(StartRunner.class)
public class CollectionManagerTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Set by each onResult and cleared before the reload, so each wait sees only the answer to its
     * own call.
     */
    private List<MCollection> list;
    /**
     * Non-null once a delete has reported the collection it removed.
     */
    private MCollection deleted;

    @Test
    public void aDeletedCollectionLeavesTheListAndTheServer() throws Exception {
        MidasUser ann = logIn("ann");
        collection(ann, "bags");
        MidasApp app = MidasApp.getInstance();
        CollectionManager collections = app.getObjectGraph().get(CollectionManager.class);
        CollectionCallback callback = new CollectionCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onResult(List<MCollection> result, MCollection added, MCollection gone) {
                list = result;
                deleted = gone;
            }
        };

        collections.loadCollections(app.getCommandExecutor(), callback, true);
        waitFor(() -> list != null);
        // The count is read from this first load instead of being fixed, and both later checks
        // expect exactly one fewer.
        int count = list.size();
        MCollection bags = null;
        // The loop keeps the last collection titled bags; if none matches, bags stays null and the
        // delete gets null.
        for (MCollection c : list) {
            if ("bags".equals(c.getTitle())) bags = c;
        }
        collections.deleteCollection(bags, app.getCommandExecutor(), callback);
        waitFor(() -> deleted != null);
        assertEquals(count - 1, list.size());
        assertFalse(list.contains(bags));

        // Clearing list first means the wait below ends only on the reload's answer, not on the
        // list the delete left behind.
        list = null;
        collections.loadCollections(app.getCommandExecutor(), callback, true);
        waitFor(() -> list != null);
        assertEquals(count - 1, list.size());
    }
}
