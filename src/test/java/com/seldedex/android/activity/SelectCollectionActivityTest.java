/*
 * start builds SelectCollectionActivity with extra_read_only set to the given value. position
 * scans android.R.id.list for the MCollection with a given name. The read-only test taps an
 * existing collection and expects it back in the finishing result. The other test types a name
 * into the create row and waits for it to show up in the list.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.CreateCollectionTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;

/** Picking one of the user's collections, and making a new one from the create row. */
@RunWith(StartRunner.class)
public class SelectCollectionActivityTest {

    /**
     * A fresh session per test, since JUnit makes a new instance for each test method.
     */
    @Rule
    public final AppSession session = new AppSession();

    /**
     * The create-row test passes false; the picking test passes true.
     */
    private SelectCollectionActivity start(boolean readOnly) {
        return Robolectric.buildActivity(SelectCollectionActivity.class,
                new Intent().putExtra("extra_read_only", readOnly)).setup().get();
    }

    /** The list position of the named collection, or -1. */
    private static int position(SelectCollectionActivity activity, String name) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof MCollection && name.equals(((MCollection) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tappingACollectionReturnsIt() throws Exception {
        MidasUser ann = logIn("ann");
        // The collection exists on the server before the screen opens, so the first load includes
        // it.
        ok(CreateCollectionTask.fromUser(ann, "shoes"));
        SelectCollectionActivity activity = start(true);
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> position(activity, "shoes") >= 0);

        // The position is looked up again after the wait, and the click is sent with a null view
        // and id 0.
        list.performItemClick(null, position(activity, "shoes"), 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MCollection picked = shadowOf(activity).getResultIntent()
                .getParcelableExtra(SelectCollectionActivity.EXTRA_COLLECTION_SELECTED);
        assertEquals("shoes", picked.getName());
    }

    @Test
    public void theCreateRowMakesACollection() throws Exception {
        logIn("bob");
        SelectCollectionActivity activity = start(false);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The create row is only there when the screen is not read-only, so both conditions are
        // waited for.
        waitFor(() -> activity.collectionAdapter.hasCollections() && activity.collectionAdapter.showsCreateRow());
        // A ListView has no child views until it is measured and laid out; without these two calls
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // The first child is the create row, which holds the name field.
        EditText name = (EditText) list.getChildAt(0).findViewById(R.id.new_collection_name);
        name.setText("hats");
        // The action the layout's keyboard sends.
        name.onEditorAction(name.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // The new collection counts as made once it appears as an MCollection row in the list.
        waitFor(() -> position(activity, "hats") >= 0);
    }
}
