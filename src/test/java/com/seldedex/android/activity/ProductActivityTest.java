package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(StartRunner.class)
public class ProductActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    private Product posted;

    @Before
    public void setUp() throws Exception {
        MidasUser ann = logIn("ann");
        posted = postShopProduct(ann, collection(ann, "bags"));
        logIn("bob");
    }

    /** Opened from a list entry that holds only the post's ids and its poster, as feeds do. */
    private ProductActivity open() throws Exception {
        Product entry = new Product(posted.getIdText(), posted.getProviderId(), null, 0, 0, 0L, null, null, null,
                posted.getUser(), null, null);
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(RuntimeEnvironment.getApplication(), entry, -1, false)).setup().get();
        waitFor(() -> screen.reloadedFlag && screen.findViewById(R.id.product_name) != null);
        return screen;
    }

    @Test
    public void showsTheProductLoadedFromTheServer() throws Exception {
        ProductActivity screen = open();
        assertEquals("Canvas tote bag", ((TextView) screen.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void theProductIsSavedIntoTheCollectionPickedOnTheSaveScreen() throws Exception {
        ProductActivity screen = open();
        assertEquals(View.VISIBLE, screen.saveButton.getVisibility());
        screen.saveButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SaveProductActivity.class.getName(), pick.getComponent().getClassName());

        MCollection mine = collection(screen.getMainUserManager().getCurrentUser(), "mine");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extraCollection", mine));
        waitFor(() -> screen.saveButton.isSelected());
        assertEquals(screen.getString(R.string.product_save_saved), screen.saveButton.getText().toString());
    }

    @Test
    public void aCommentIsPostedFromTheCommentBox() throws Exception {
        ProductActivity screen = open();
        screen.commentEditBox.setText("nice bag");
        screen.commentEditBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> screen.commentEditBox.getText().length() == 0);

        MidasUser bob = screen.getMainUserManager().getCurrentUser();
        assertEquals("nice bag", ok(new GetCommentsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(),
                posted.getProviderId(), posted.getIdText(), 0, 0, null)).getResponse().getData().getComments()[0].getContent());
    }

    @Test
    public void aSwipeToTheLeftShowsTheNextProductOfTheFeed() throws Exception {
        MidasUser cat = logIn("cat");
        MCollection hats = collection(cat, "hats");
        for (String item : new String[] {"10002", "10003"}) {
            ok(new PostFavoriteRequest(cat.getProfileUrl(), cat.getTimestamp(), cat.getId(), hats.getIdText(), 1,
                    item, null, null, 0f, null, null, null, hats.getTimestamp(), null, null));
        }
        TrendingProductList feed = MidasApp.getInstance().feedManager;
        feed.loadNext(null);
        waitFor(() -> feed.getCount() >= 3);
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(RuntimeEnvironment.getApplication(), feed.getProduct(0), 0, false)).setup().get();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 160, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 20, 300, 0));
        assertEquals(feed.getProduct(1).getIdText(), screen.product.getIdText());
    }
}
