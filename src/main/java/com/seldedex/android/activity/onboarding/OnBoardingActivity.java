/*
 * Onboarding screen that steps through the children of a ViewFlipper; its button uses
 * StepClickListener, which opens the main screen after the last step. launch() adds the scan-code
 * and splash extras only when they are true, so an absent extra reads as false. On creation the
 * flipper jumps to a step index stored in shared preferences under "onboarding_step", if there is
 * one. A beta notice dialog appears on the first resume in the process and is dismissed on pause.
 */
package com.seldedex.android.activity.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Static, so it lives as long as the process: the beta dialog shows once per process, even
     * across new instances of this activity.
     */
    private static boolean showBetaOnResume = true;

    ViewFlipper stepFlipper;
    Button nextButton;
    private Dialog betaDialog;

    public static void launch(Context context, boolean showSplash, boolean scanCode) {
        Intent homePage = new Intent(context, OnBoardingActivity.class);
        if (scanCode)
            homePage.putExtra("extra_scan_code", scanCode);
        if (showSplash)
            homePage.putExtra("extra_show_splash", showSplash);
        context.startActivity(homePage);
    }

    /**
     * Started from the scan-code shortcut: the main screen opens its scanner at the end.
     */
    boolean isScanCodeAction() {
        return getIntent().getBooleanExtra("extra_scan_code", false);
    }

    /**
     * Sets the base-activity flags for this screen: noTitle true, animateTransitions false, and
     * back press disabled.
     */
    public OnBoardingActivity() {
        noTitle = true;
        animateTransitions = false;
        setBackPressEnabled(false);
    }

    private Dialog getBetaDialog() {
        // Built lazily on first use and reused afterwards.
        if (betaDialog == null) {
            betaDialog = AndroidUtils.createDefaultAlertDialogBuilder(this)
                    .setTitle(R.string.beta_title)
                    .setMessage(R.string.beta_content)
                    .setNeutralButton("好的", null)
                    .create();
        }
        return betaDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        stepFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        final int lastIndex;
        // -1 means no step was saved; otherwise the flipper starts at the saved index.
        if ((lastIndex = getSharedPrefs().
                getInt("onboarding_step", -1)) != -1) {
            stepFlipper.setDisplayedChild(lastIndex);
        }

        nextButton = (Button) findViewById(R.id.button);
        nextButton.setOnClickListener(new StepClickListener(this));
    }

    @Override
    protected void onPause() {
        // Dismissed before pausing so the dialog does not outlive the visible activity.
        if (betaDialog != null && betaDialog.isShowing())
            betaDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before showing, so later resumes skip the dialog; a finishing
        // activity never shows it.
        if (showBetaOnResume && !isFinishing()) {
            showBetaOnResume = false;
            getBetaDialog().show();
        }
    }
}
