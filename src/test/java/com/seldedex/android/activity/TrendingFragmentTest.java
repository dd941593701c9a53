/*
 * trending() builds MainActivity and takes the TrendingFragment from its trending container. tap
 * lays out the whole window at 480 by 800 and sends a down and up pair to the centre of one item
 * in the topic strip. The tests cover the feed and narrowing it by topic, the search box's
 * keyboard action, and the filter panel. A fresh TrendingFilters().load() is used to read back
 * what the fragment saved.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.CodedText;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.TrendingFilters;
import com.seldedex.android.model.TrendingOption;
import com.seldedex.android.request.PostFavoriteRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The trending tab of the main screen: the feed, its topic strip and its filter panel. */
@RunWith(StartRunner.class)
public class TrendingFragmentTest {

    /**
     * A fresh session per test, since JUnit makes a new instance for each test method.
     */
    @Rule
    public final AppSession session = new AppSession();

    private static TrendingFragment trending() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (TrendingFragment) main.getSupportFragmentManager().findFragmentById(R.id.trending_container);
    }

    /** Lays the screen out and taps the strip's view at this position. */
    private static void tap(TrendingFragment fragment, int position) {
        // The strip's children only get positions once the window is measured and laid out, so
        // getChildAt would otherwise return null.
        View decor = fragment.getActivity().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View item = fragment.topicListView.getChildAt(position);
        // Child bounds are in content coordinates and touches are in view coordinates, so the
        // scroll is subtracted: an item spanning 200 to 300 with a scroll of 50 is tapped at x =
        // 200.
        float x = (item.getLeft() + item.getRight()) / 2f - fragment.topicListView.getScrollX();
        long now = SystemClock.uptimeMillis();
        fragment.topicListView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The up event comes 50 ms after the down, a short tap at the same point.
        fragment.topicListView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void theFeedShowsPostsAndATopicNarrowsIt() throws Exception {
        MidasUser ann = logIn("ann");
        MCollection bags = collection(ann, "bags");
        // Favouriting a product into ann's collection gives the feed at least one post.
        ok(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bags.getIdText(), 1,
                "10001", null, null, 0f, null, null, null, bags.getTimestamp(), null, null));
        final TrendingFragment fragment = trending();
        waitFor(() -> fragment.gridAdapter.hasItems());

        // This keeps the last topic whose text is "Geek", and stays -1 if there is none.
        int geek = -1;
        for (int i = 0; i < fragment.topicListView.getCount(); i++) {
            Object topic = fragment.topicListView.getItemAtPosition(i);
            if (topic instanceof CodedText && "Geek".equals(((CodedText) topic).getText())) {
                geek = i;
            }
        }
        tap(fragment, geek);
        assertEquals(geek, fragment.topicListView.getCheckedItemPosition());
        // Choosing a topic saves it right away, and a fresh TrendingFilters reads it back.
        assertEquals("Geek", new TrendingFilters().load().getTopic());
        waitFor(() -> !fragment.gridAdapter.isLoading());
        // Once the reload is done the feed is empty, because the earlier post does not appear
        // under that topic.
        assertFalse(fragment.gridAdapter.hasItems());
    }

    @Test
    public void theSearchBoxKeyboardActionStartsAProductSearch() throws Exception {
        logIn("cy");
        TrendingFragment fragment = trending();
        EditText box = (EditText) fragment.getView().findViewById(R.id.search_src_text);
        // setup() may already have started other activities, so they are cleared to make the next
        // started one the search.
        shadowOf(fragment.getActivity()).clearNextStartedActivities();
        box.setText("tote");
        // The action the layout's keyboard sends.
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Intent search = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search receives the typed text as its query.
        assertEquals("tote", search.getStringExtra("extra_query"));
    }

    @Test
    public void theFilterPanelSavesOnDoneOnly() throws Exception {
        logIn("bob");
        TrendingFragment fragment = trending();
        View root = fragment.getView();
        // The panel is part of the fragment's own layout and is shown or hidden through its
        // visibility.
        View panel = root.findViewById(R.id.layoutFiltersDialog);

        root.findViewById(R.id.btn_trending_filters_dialog_switch).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        root.findViewById(R.id.btn_display_small_image).performClick();
        root.findViewById(R.id.btn_display_yes).performClick();
        // Done hides the panel and saves both choices.
        root.findViewById(R.id.btnViewSettingsDone).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        TrendingFilters saved = new TrendingFilters().load();
        assertEquals(TrendingOption.LAYOUT_SMALL, saved.layout);
        assertEquals(TrendingOption.PRICE_VISIBLE, saved.price);

        // Reopened, the panel shows what was saved; a tap outside closes it without saving.
        root.findViewById(R.id.btn_trending_filters_dialog_switch).performClick();
        // Reopening the panel shows the saved choice checked.
        assertTrue(((RadioButton) root.findViewById(R.id.btn_display_yes)).isChecked());
        root.findViewById(R.id.btn_display_no).performClick();
        // Tapping the panel itself, outside its options, closes it and drops the change to "no".
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // The saved price setting is still the one that Done stored.
        assertEquals(TrendingOption.PRICE_VISIBLE, new TrendingFilters().load().price);
    }
}
