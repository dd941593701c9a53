package com.seldedex.android.activity.onboarding;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A signed-in user's first start: the steps, the users to follow loaded from the server, and Next
 * on the last step opens the main screen for good.
 */
@RunWith(StartRunner.class)
public class OnBoardingActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void theLastStepMarksOnboardingSeenAndOpensTheMainScreen() throws Exception {
        logIn("popular");
        logIn("newcomer");
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        FollowableListFragment users = (FollowableListFragment) onboarding.getSupportFragmentManager()
                .findFragmentById(R.id.onboarding_follow_users);

        for (int step = 1; step < onboarding.stepFlipper.getChildCount(); step++) {
            onboarding.nextButton.performClick();
            assertEquals(step, onboarding.stepFlipper.getDisplayedChild());
        }
        // The last step lists the users to follow, loaded as it comes into view.
        waitFor(() -> users.adapter.hasItems());
        assertFalse(onboarding.appPreferences.getSeenOnboarding(false));
        onboarding.nextButton.performClick();
        assertTrue(onboarding.appPreferences.getSeenOnboarding(false));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
