/*
 * Drives the app's first and second start through StartApp's launch and idle helpers, which follow
 * each activity the running one starts and move the main looper on while drawing frames. The first
 * launch must end on SplashActivity, whose tutorial pager is paged by taps until the start button
 * on its last page finishes the splash. The second launch runs in the same test, so whatever the
 * first run stored carries into it, and it must land on LandingActivity with both the sign-in and
 * join buttons visible.
 */
package com.seldedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.activity.LandingActivity;
import com.seldedex.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as StartApp runs it: the first run shows the tutorial over the landing screen, taps
 * page through it and its last page dismisses it; a later run shows the landing screen.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunShowsTheTutorialThenTheLandingScreen() throws Exception {
        Activity first = StartApp.launch();
        assertTrue(first instanceof SplashActivity);
        ViewPager pager = (ViewPager) first.findViewById(R.id.tutorialPager);
        // Four taps from page 0 move the pager to pages 1, 2, 3 and 4 in turn; each tap is
        // followed by an idle so the page scroll settles before getCurrentItem is read.
        for (int page = 1; page < 5; page++) {
            tap(pager);
            StartApp.idle(first);
            assertEquals(page, pager.getCurrentItem());
        }
        findByText(pager, first.getString(R.string.tutorial_start_button)).performClick();
        StartApp.idle(first);
        assertTrue(first.isFinishing());

        Activity later = StartApp.launch();
        assertTrue(later instanceof LandingActivity);
        assertEquals(View.VISIBLE, later.findViewById(R.id.sign_in).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.join).getVisibility());
    }

    /**
     * A down and an up at (20, 20), 50 ms apart, make a short tap rather than a drag; both go
     * through dispatchTouchEvent, so the pager's own touch handling decides what the tap does.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the given string, or null when no view matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
