/*
 * Drives a pull-to-refresh attacher on a laid-out ListView with synthetic drags. Whether a drag
 * starts a refresh depends on its length against PULL_DP and on an edge checker that the test
 * toggles through gateOpen. The started list counts the refresh starts: a drag during a refresh
 * adds none, and one after setRefreshComplete adds one.
 */
package com.seldedex.android.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldedex.android.ui.scroll.ScrollEdgeChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshAttacherTest {

    /**
     * Filled by the refresh listener (started::add), so its size is the number of refreshes begun.
     */
    private final List<View> started = new ArrayList<>();
    /**
     * Every isAtEdge query returns this value, so setting it false makes the attacher see the list
     * as away from its edge.
     */
    private boolean gateOpen = true;

    /**
     * Sends a down, move and up at x 50, 50 ms apart, so the pull distance is toY minus fromY.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void aLongEnoughPullAtTheTopStartsOneRefreshWhenTheGateAllows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        PullToRefreshAttacher pullToRefresh = PullToRefreshAttacher.create(activity);
        pullToRefresh.attach(list, new ScrollEdgeChecker() {
            @Override
            public boolean isAtEdge(View view, float x, float y) {
                return gateOpen;
            }
        }, started::add);

        // Half of PULL_DP is too short a pull, so nothing starts even with the gate open.
        drag(list, 10, 10 + PullToRefreshAttacher.PULL_DP / 2);
        assertTrue(started.isEmpty());

        gateOpen = false;
        // A long enough pull still starts nothing while the checker answers false.
        drag(list, 10, 10 + PullToRefreshAttacher.PULL_DP * 2);
        assertTrue(started.isEmpty());

        gateOpen = true;
        drag(list, 10, 10 + PullToRefreshAttacher.PULL_DP * 2);
        assertEquals(1, started.size());
        assertTrue(pullToRefresh.isRefreshing());

        // A pull while isRefreshing is true leaves the count at one.
        drag(list, 10, 10 + PullToRefreshAttacher.PULL_DP * 2);
        assertEquals(1, started.size());

        pullToRefresh.setRefreshComplete();
        assertFalse(pullToRefresh.isRefreshing());
        drag(list, 10, 10 + PullToRefreshAttacher.PULL_DP * 2);
        assertEquals(2, started.size());
    }
}
