/*
 * Runs ProfileFragment inside FragmentActivity under Robolectric, with AppSession supplying the
 * logged-in users and the requests. annSeenByBob does its setup in a fixed order: first it acts as
 * ann, adding a product to a collection and setting a website, and only then logs in bob and opens
 * ann's profile. Every test waits on isCountsGot before it reads the header, because the counts
 * fill in only after the main looper has run. The tests cover the header counts, the collections
 * tab's create row and the website long-press dialog.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UpdateUserInfoRequest;
import com.seldedex.android.request.UserCollectionsRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Every test class in these files uses StartRunner.
 */
@RunWith(StartRunner.class)
public class ProfileFragmentTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh AppSession.
     */
    @Rule
    public final AppSession session = new AppSession();

    /** Bob opens ann's profile; ann has posted a product and named a website. */
    private ProfileFragment annSeenByBob() throws Exception {
        MidasUser ann = logIn("ann");
        // This single product is why the header's product count reads "1" later.
        postShopProduct(ann, collection(ann, "bags"));
        // The last argument sets the website that the dialog test expects to find on the
        // clipboard.
        ok(new UpdateUserInfoRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), "ann", 2, null, null,
                "http://ann.example/"));
        logIn("bob");
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // when it returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                FragmentActivity.createIntent(RuntimeEnvironment.getApplication(), ann)).setup().get();
        ProfileFragment profile = (ProfileFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Until this flag turns true, the header's count views have not been filled.
        waitFor(() -> profile.isCountsGot);
        return profile;
    }

    @Test
    public void showsAnotherUsersProfileWithTheirCounts() throws Exception {
        ProfileFragment profile = annSeenByBob();
        // The header shows the display name with an "@" in front.
        assertEquals("@ann", ((TextView) profile.headerView.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) profile.headerView.findViewById(R.id.product_count)).getText().toString());
    }

    @Test
    public void ownCollectionsKeepTheCreateRowThatMakesACollection() throws Exception {
        // Here ann opens her own profile, which is the case that keeps the create row.
        MidasUser ann = logIn("ann");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                FragmentActivity.createIntent(RuntimeEnvironment.getApplication(), ann)).setup().get();
        ProfileFragment profile = (ProfileFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> profile.isCountsGot);
        profile.headerView.findViewById(R.id.collections_tab).performClick();
        // Clicking the tab starts a load, so the adapter is polled until rows arrive.
        waitFor(() -> profile.collectionAdapter.hasCollections());
        assertTrue(profile.collectionAdapter.showsCreateRow());

        // Passing a null convertView makes the adapter build a new row 0, which holds the create
        // row's name field.
        EditText name = (EditText) profile.collectionAdapter.getView(0, null, profile.collectionList).findViewById(R.id.new_collection_name);
        name.setText("hats");
        // Masking the field's imeOptions gives the same action the keyboard would send.
        name.onEditorAction(name.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitFor(() -> HomeScreensTest.shows(profile.collectionList, "hats"));
        // The server is asked for ann's collections directly, so the test proves the collection
        // was really created and not just added to the list.
        assertTrue(MCollection.fromItemDataArray(ok(UserCollectionsRequest.forUsers(ann, ann)).getUserCollections().getData()
                .getCollections()).stream().anyMatch(c -> "hats".equals(c.getName())));
    }

    @Test
    public void theWebsiteDialogCopiesTheLinkOrOpensIt() throws Exception {
        ProfileFragment profile = annSeenByBob();
        // The long-press dialog is part of the fragment's own view, which is why its buttons are
        // looked up through getView().
        profile.headerView.findViewById(R.id.website).performLongClick();
        Button copy = (Button) profile.getView().findViewById(R.id.btn_dialog_green);
        assertEquals(profile.getString(R.string.copy_link), copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://ann.example/", clipboard.getText().toString());

        // Long-pressed again to get the dialog for the second choice, the blue button.
        profile.headerView.findViewById(R.id.website).performLongClick();
        profile.getView().findViewById(R.id.btn_dialog_blue).performClick();
        // Robolectric records started intents, so the test can check the link went to
        // BrowseProductActivity.
        assertEquals(BrowseProductActivity.class.getName(),
                shadowOf(profile.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
