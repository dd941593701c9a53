/*
 * Entry screen for signed-out users and router for signed-in ones. With no user it shows join and
 * sign-in buttons. Once a user exists, navigate sends them to onboarding, the splash, the main
 * screen or a code scan, and closes this screen unless it waits on the scan. A static flag keeps
 * launch from stacking several landings, and onActivityResult routes the outcome of sign-in and
 * scanning.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.activity.onboarding.OnBoardingActivity;
import com.seldedex.android.manager.AppPreferences;
import com.seldedex.android.util.codescan.CaptureActivity;

/**
 * LandingActivity is the first activity showing
 * when the user is not logged in
 */
public class LandingActivity extends BaseActivity {

    /**
     * Set by launch and cleared in onDestroy; while it is true, further launch calls do nothing.
     * launchAfterSignOut and launchRefresh neither check nor set it.
     */
    public static boolean launching = false;

    private ViewGroup joinButton;
    private ViewGroup signInButton;
    /**
     * From the "refresh_token" extra. Such a landing does not navigate on creation and closes
     * after an OK result with a user present.
     */
    private boolean refreshToken;

    public LandingActivity() {
        noTitle = true;
        finishOnExpired = false;
        eventBusEnabled = false;
        networkRequired = false;
        animateTransitions = false;
        setDialogCancelable(false);
    }

    public static void launch(Context context) {
        if (!launching) {
            launching = true;
            final Intent intent = new Intent(context, LandingActivity.class);
            context.startActivity(intent);
        }
    }

    private void navigate(final boolean showSplash, final boolean refreshSelection) {
        boolean canFinish = true;
        // Onboarding runs unless it has been seen or the app is expired. A refresh on API 11 or
        // later of a non-expired app goes to the scanner and keeps this screen open for the
        // result. A splash without refresh goes to the splash, and every other case goes to the
        // main screen.
        if (isAppExpired() || alertsManager.getSeenOnboarding(refreshSelection)) {
            if (refreshSelection && !isAppExpired() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // the scan result is handled in onActivityResult (request code 3)
                CaptureActivity.start(this, 3, true);
                canFinish = false;
            } else {
                if (showSplash && !refreshSelection) {
                    SplashActivity.start(this, true);
                } else {
                    MainActivity.launch(this, showSplash, refreshSelection);
                }
            }
        } else {
            OnBoardingActivity.launch(this, showSplash, refreshSelection);
        }

        if (canFinish) {
            finish();
        }
    }

    /**
     * The landing after a sign-out, as a fresh start: in a task of its own, without the old user's
     * screens.
     */
    public static void launchAfterSignOut(Context context) {
        final Intent intent = new Intent(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void launchRefresh(Context context) {
        final Intent intent = new Intent(context, LandingActivity.class);
        intent.putExtra("refresh_token", true);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan data reaches the main screen only on RESULT_OK; any other result passes null.
        if (requestCode == 3) {
            MainActivity.startWithScanResult(this, resultCode == RESULT_OK ? data : null);
            finish();
        } else {
            // Other results count only when they are OK and a user now exists; navigation then
            // skips the splash.
            if (resultCode == RESULT_OK && getMainUserManager().getCurrentUser() != null) {
                if (refreshToken) {
                    finish();
                } else {
                    navigate(false, needsRefresh());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshToken = getIntent().getBooleanExtra("refresh_token", false);
        final boolean refreshSelection = needsRefresh();
        // A refresh also sets the review-scan-code preference.
        if (refreshSelection) {
            AppPreferences.setReviewScanCode(true, PreferenceManager.getDefaultSharedPreferences(this));
        }

        if (!getMainUserManager().hasUser()) {
            if (shouldShowSplash()) {
                SplashActivity.start(this, false);
            }

            setContentView(R.layout.activity_landing);
            signInButton = (ViewGroup) findViewById(R.id.sign_in);
            joinButton = (ViewGroup) findViewById(R.id.join);

            joinButton.setOnClickListener(listener);
            signInButton.setOnClickListener(listener);
        } else if (!refreshToken) {
            navigate(shouldShowSplash(), refreshSelection);
        }
    }

    private View.OnClickListener listener = new LandingClickListener(this);

    /**
     * The tutorial of this version (5, as SplashActivity stores it) has not been seen yet.
     */
    private boolean shouldShowSplash() {
        // Any other stored version, including 0, the value passed as the default, shows the
        // splash.
        return tutorialPrefs.getSeenTutorialVersion(0) != 5;
    }

    @Override
    protected void onDestroy() {
        launching = false;
        super.onDestroy();
    }
}
