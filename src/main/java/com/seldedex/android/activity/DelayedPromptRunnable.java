/*
 * Runnable that, when run, shows the main activity's help mask with the flags true, true, false.
 */
package com.seldedex.android.activity;

class DelayedPromptRunnable implements Runnable {
    final MainActivity activity;

    DelayedPromptRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showHelpMask(true, true, false);
    }
}
