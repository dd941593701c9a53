/*
 * Every test logs a user in, creates a collection, starts SaveProductActivity, answers the
 * collection picker through pick and then taps save. Built with no extras, the activity only hands
 * the picked collection back. Built from the intent that start() or launch() sends, it posts a
 * shared product or a show, and when it is finishing it has opened ProductActivity. Those intents
 * are first captured from a plain Activity acting as the caller, so the extras are exactly the
 * ones real callers pass.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.seldedex.R;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MediaInfo;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.ProductShareData;
import com.seldedex.android.model.TagInView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The save page: a collection picked through SelectCollectionActivity is returned, or a shared shop product or a new show is posted into it. */
@RunWith(StartRunner.class)
public class SaveProductActivityTest {

    /**
     * A fresh session per test, since JUnit makes a new instance for each test method.
     */
    @Rule
    public final AppSession session = new AppSession();

    /** Taps the collection row and answers the selection screen it opens with this collection. */
    private static void pick(SaveProductActivity activity, MCollection collection) {
        activity.findViewById(R.id.save_collection).performClick();
        // This takes the intent the tap just started, so the next line can check that it was the
        // picker.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCollectionActivity.class.getName(), sent.intent.getComponent().getClassName());
        // receiveResult finds the request code the activity used with that intent, so
        // onActivityResult receives its own code together with the chosen collection.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra(SelectCollectionActivity.EXTRA_COLLECTION_SELECTED, collection));
    }

    @Test
    public void withoutAPostThePickedCollectionGoesBack() throws Exception {
        MCollection shoes = collection(logIn("ann"), "shoes");
        // With no extras in the intent there is nothing to post, so saving can only return the
        // collection.
        SaveProductActivity activity = Robolectric.buildActivity(SaveProductActivity.class).setup().get();
        pick(activity, shoes);
        activity.findViewById(R.id.save_button).performClick();

        // Finishing happens synchronously on the click, so no waitFor is needed here.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned collection comes back under the key "extraCollection".
        MCollection back = shadowOf(activity).getResultIntent().getParcelableExtra("extraCollection");
        assertEquals("shoes", back.getName());
    }

    @Test
    public void aSharedProductIsPostedWithTheEditedTitleAndOpened() throws Exception {
        MCollection bags = collection(logIn("bob"), "bags");
        // A bare Activity acts as the caller, so start() has somewhere to record the intent it
        // sends.
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        SaveProductActivity.start(browser, 0, new ProductShareData("1", "10001", "Canvas tote bag", "59.00",
                new ArrayList<String>(), "CNY"));
        // The activity under test is built from the intent start() produced, which keeps its
        // extras.
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        final SaveProductActivity activity = Robolectric.buildActivity(SaveProductActivity.class, intent).setup().get();
        pick(activity, bags);
        ((EditText) activity.findViewById(R.id.save_title)).setText("my tote");
        activity.findViewById(R.id.save_button).performClick();

        // The post runs off the click, so the looper is run until the activity finishes.
        waitFor(activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        // The product handed to ProductActivity carries the edited title, not the shared one.
        assertEquals("my tote", ((Product) opened.getParcelableExtra("extraProduct")).getTitle());
    }

    @Test
    public void aNewShowIsPostedWithItsPhoto() throws Exception {
        MCollection looks = collection(logIn("cat"), "looks");
        ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
        media.add(new MediaInfo("http://127.0.0.1/files/look.jpg", 1, 200, 200, null, null, 5, new TagInView[0]));
        Activity tagger = Robolectric.buildActivity(Activity.class).setup().get();
        // The show is launched with one photo and an empty product list.
        SaveProductActivity.launch(tagger, 100, media, new ArrayList<Product>());
        Intent intent = shadowOf(tagger).getNextStartedActivityForResult().intent;
        final SaveProductActivity activity = Robolectric.buildActivity(SaveProductActivity.class, intent).setup().get();
        pick(activity, looks);
        ((EditText) activity.findViewById(R.id.save_title)).setText("my look");
        activity.findViewById(R.id.save_button).performClick();

        waitFor(activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // For a show, only the screen that opens is checked.
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
    }
}
