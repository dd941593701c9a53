/*
 * Tests the product page and the browser screen against the stub server. setUp posts one shop
 * product as ann and then switches to bob, so each page is viewed by someone other than its
 * poster. open() starts the page from a bare entry, as feeds do, and waits for the full reload.
 * The tests then exercise saving, commenting, swiping through the trending feed and reporting.
 * Reports are read back from the stub server's private state by reflection. The last test checks
 * that the bottom bar buttons fit on narrow screens.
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

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.manager.TrendingProductList;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.GetCommentsRequest;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.stub.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(StartRunner.class)
public class ProductActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /**
     * Set in setUp and shared by the tests that open the page with open().
     */
    private Product posted;

    @Before
    public void setUp() throws Exception {
        MidasUser ann = logIn("ann");
        // The product goes into ann's "bags" collection.
        posted = postShopProduct(ann, collection(ann, "bags"));
        // Switching to bob means the save and report controls are those shown to a non-owner.
        logIn("bob");
    }

    /** Opened from a list entry that holds only the post's ids and its poster, as feeds do. */
    private ProductActivity open() throws Exception {
        return open(posted);
    }

    private ProductActivity open(Product post) throws Exception {
        // Only the id, provider id and poster are set, and every other field is null or zero, so
        // the page has to fetch the rest from the server.
        Product entry = new Product(post.getIdText(), post.getProviderId(), null, 0, 0, 0L, null, null, null,
                post.getUser(), null, null);
        // The page is created with index -1 and false for the last argument of createIntent.
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(RuntimeEnvironment.getApplication(), entry, -1, false)).setup().get();
        // reloadedFlag alone is not enough; the product name view must also be present before the
        // tests read it.
        waitFor(() -> screen.reloadedFlag && screen.findViewById(R.id.product_name) != null);
        return screen;
    }

    @Test
    public void showsTheProductLoadedFromTheServer() throws Exception {
        ProductActivity screen = open();
        // The name matches the stub server's item, not the bare entry, which had no name.
        assertEquals("Canvas tote bag", ((TextView) screen.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void theProductIsSavedIntoTheCollectionPickedOnTheSaveScreen() throws Exception {
        ProductActivity screen = open();
        // The save button is visible to bob, who did not post the product.
        assertEquals(View.VISIBLE, screen.saveButton.getVisibility());
        screen.saveButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SaveProductActivity.class.getName(), pick.getComponent().getClassName());

        // The collection belongs to the current user, bob, because the save is made as that user.
        MCollection mine = collection(screen.getMainUserManager().getCurrentUser(), "mine");
        // The save screen's result carries the chosen collection under "extraCollection".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extraCollection", mine));
        // The button turns selected only after the save request completes.
        waitFor(() -> screen.saveButton.isSelected());
        assertEquals(screen.getString(R.string.product_save_saved), screen.saveButton.getText().toString());
    }

    @Test
    public void aCommentIsPostedFromTheCommentBox() throws Exception {
        ProductActivity screen = open();
        screen.commentEditBox.setText("nice bag");
        // Simulates the keyboard's done key. The field is cleared once the comment has been sent,
        // so the wait below waits for the post.
        screen.commentEditBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> screen.commentEditBox.getText().length() == 0);

        MidasUser bob = screen.getMainUserManager().getCurrentUser();
        // The comments are read back from the server as bob, and the first one must be the text
        // just posted.
        assertEquals("nice bag", ok(new GetCommentsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(),
                posted.getProviderId(), posted.getIdText(), 0, 0, null)).getResponse().getData().getComments()[0].getContent());
    }

    @Test
    public void aSwipeToTheLeftShowsTheNextProductOfTheFeed() throws Exception {
        MidasUser cat = logIn("cat");
        MCollection hats = collection(cat, "hats");
        // cat saves items 10002 and 10003, which together with posted gives the trending feed at
        // least three products.
        for (String item : new String[] {"10002", "10003"}) {
            ok(new PostFavoriteRequest(cat.getProfileUrl(), cat.getTimestamp(), cat.getId(), hats.getIdText(), 1,
                    item, null, null, 0f, null, null, null, hats.getTimestamp(), null, null));
        }
        TrendingProductList feed = MidasApp.getInstance().trendingProductList;
        // loadNext(null) starts the load, and the wait that follows lets the feed fill.
        feed.loadNext(null);
        waitFor(() -> feed.getCount() >= 3);
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(RuntimeEnvironment.getApplication(), feed.getProduct(0), 0, false)).setup().get();
        long now = SystemClock.uptimeMillis();
        // A 280 px swipe to the left, from x = 300 to x = 20 over 40 ms, with y fixed at 300.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 160, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 20, 300, 0));
        assertEquals(feed.getProduct(1).getIdText(), screen.product.getIdText());
    }

    /** The reports the stand-in server stored, as their form fields. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> reports() throws Exception {
        // The static field api is read with get(null). Its feedback field holds one map of form
        // fields for each report the stub server received.
        Field api = StubServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Field feedback = api.getType().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<Map<String, String>>) feedback.get(api.get(null));
    }

    @Test
    public void aReportButtonReportsTheProductAndThanksTheUser() throws Exception {
        ProductActivity screen = open();
        screen.findViewById(R.id.report_incorrect_price).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("举报已收到，谢谢！", ShadowToast.getTextOfLatestToast());
        // The report_incorrect_price button is expected to send fbt "2" and the product's id under
        // "ieid".
        assertEquals("2", reports().get(0).get("fbt"));
        assertEquals(posted.getIdText(), reports().get(0).get("ieid"));
    }

    @Test
    public void aShowIsReportedByItsIdsAndItsPoster() throws Exception {
        MidasUser cat = logIn("cat");
        MCollection shows = collection(cat, "shows");
        Product show = new Product();
        // cat posts a show with type 5 and one media item. updateFromFavorite turns the server's
        // reply into the Product that open() uses.
        show.updateFromFavorite(ok(new PostFavoriteRequest(cat.getProfileUrl(), cat.getTimestamp(), cat.getId(), shows.getIdText(), 5,
                null, null, "my show", 0f, null, "my show", null, shows.getTimestamp(), "a show",
                "[{\"MediaItemOriginalUrl\":\"o.jpg\"}]")).getParameters().getData());
        // dan opens the show, so the report comes from someone other than its poster.
        logIn("dan");
        ProductActivity screen = open(show);
        Button report = (Button) screen.findViewById(R.id.report_abuse_product);
        // The report button says report_show for a show, not the product wording.
        assertEquals(screen.getString(R.string.report_show), report.getText().toString());
        report.performClick();
        waitFor(() -> !reports().isEmpty());
        // For a show, fbt is "6", and the show is named by its id under "cid" and its poster under
        // "cuid".
        assertEquals("6", reports().get(0).get("fbt"));
        assertEquals(show.getIdText(), reports().get(0).get("cid"));
        assertEquals(String.valueOf(show.getUser().getId()), reports().get(0).get("cuid"));
    }

    /** Each button of the product page's bar and of the browser's bar shows whole on 320 and 360 dp wide screens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBottomBarsFitNarrowScreens() throws Exception {
        for (String width : new String[] {"w320dp", "w360dp"}) {
            // At mdpi one dp is one px, so the screens are 320 and 360 px wide. setQualifiers
            // affects only activities created after this call.
            RuntimeEnvironment.setQualifiers(width + "-mdpi");
            // The bar is taken as the parent of the share button.
            assertFits((ViewGroup) open().findViewById(R.id.share).getParent());
            BrowseProductActivity browse = Robolectric.buildActivity(BrowseProductActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    BrowseProductActivity.class).putExtra("extra_product_url", System.getProperty(StubServer.PROPERTY) + "/shop/item.htm?id=10001")).setup().get();
            // The button is forced visible so that it is part of the width check.
            browse.findViewById(R.id.button).setVisibility(View.VISIBLE);
            View screen = browse.getWindow().getDecorView();
            // After the visibility change the window is measured and laid out again at its current
            // size. Otherwise the child widths and positions would still be the old ones.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            assertFits((ViewGroup) browse.findViewById(R.id.btn_scan_code).getParent());
        }
    }

    /** Every shown button of the bar, or of a group in it, has its text on one line, within the screen. */
    private static void assertFits(ViewGroup bar) {
        // Recurses into every nested group whatever its visibility. Only buttons that are VISIBLE
        // are checked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ViewGroup) {
                assertFits((ViewGroup) child);
            } else if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
                int[] at = new int[2];
                child.getLocationInWindow(at);
                String text = ((Button) child).getText().toString();
                // A line count above one means the label wrapped because the button is too narrow.
                assertEquals(text, 1, ((Button) child).getLineCount());
                // The width must be positive and the button's right edge must fall within the root
                // view's width. For example, a button at x = 250 that is 80 px wide fails on a 320
                // px screen, because 330 > 320.
                assertTrue(text, child.getWidth() > 0 && at[0] + child.getWidth() <= child.getRootView().getWidth());
            }
        }
    }
}
