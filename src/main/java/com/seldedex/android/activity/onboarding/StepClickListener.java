/*
 * Next-button handler for the onboarding flipper. Before the last step it advances one child and
 * relabels the button when the new child is the last one. On the last step it records onboarding
 * as seen, launches MainActivity with the scan-code flag and finishes the activity.
 */
package com.seldedex.android.activity.onboarding;

import android.view.View;

import com.seldedex.android.activity.MainActivity;

class StepClickListener implements View.OnClickListener {

    final OnBoardingActivity activity;

    StepClickListener(OnBoardingActivity host) {
        this.activity = host;
    }

    boolean isLastStep(int index) {
        // Example: with 3 children, index 2 and above count as last, so a click on index 1 moves
        // to 2 and changes the label.
        return index >= (activity.stepFlipper.getChildCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int nextStep = activity.stepFlipper.getDisplayedChild();

        if (isLastStep(nextStep)) {
            activity.appPreferences.setSeenOnboarding(true);
            MainActivity.launch(activity, false, activity.isScanCodeAction());
            activity.finish();
        } else {
            nextStep += 1;
            if (isLastStep(nextStep)) {
                // change button text
                activity.nextButton.setText("DONE!");
            }
            activity.stepFlipper.showNext();
        }

    }
}
