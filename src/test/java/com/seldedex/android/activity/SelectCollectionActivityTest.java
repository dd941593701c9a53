package com.seldedex.android.activity;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking one of the user's collections, and making a new one from the create row. */
@RunWith(RobolectricTestRunner.class)
public class SelectCollectionActivityTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer();
    }

    private SelectCollectionActivity start(boolean readOnly) {
        return Robolectric.buildActivity(SelectCollectionActivity.class,
                new Intent().putExtra("extra_read_only", readOnly)).setup().get();
    }

    @Test
    public void tappingACollectionReturnsIt() throws Exception {
        MidasUser ann = ScreenTestSupport.signUp("ann");
        ScreenTestSupport.createCollection(ann, "shoes");
        SelectCollectionActivity activity = start(true);
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        ScreenTestSupport.await(() -> activity.collectionAdapter.getCollectionCount() == 1);

        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MCollection picked = shadowOf(activity).getResultIntent()
                .getParcelableExtra(SelectCollectionActivity.EXTRA_COLLECTION_SELECTED);
        assertEquals("shoes", picked.getName());
    }

    @Test
    public void theCreateRowMakesACollection() throws Exception {
        ScreenTestSupport.signUp("bob");
        SelectCollectionActivity activity = start(false);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        ScreenTestSupport.await(() -> activity.collectionAdapter.showsCreateRow());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        EditText name = (EditText) list.getChildAt(0).findViewById(R.id.new_collection_name);
        name.setText("hats");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ScreenTestSupport.await(() -> activity.collectionAdapter.getCollectionCount() == 1);
        assertEquals("hats", ((MCollection) activity.collectionAdapter.getItem(1)).getName());
    }
}
