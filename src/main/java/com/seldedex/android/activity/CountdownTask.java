/*
 * Timer tick that drives two independent counters on PhotoTagActivity, firing a UI-thread task
 * each time one of them reaches zero.
 */
package com.seldedex.android.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final PhotoTagActivity activity;

    CountdownTask(final PhotoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counters only move while non-negative, so 3 becomes 2, 1, 0 (firing), then rests at -1
        // until reset; work is handed to runOnUiThread because the timer thread cannot touch
        // views.
        if (activity.countdown >= 0) {
            --activity.countdown;
        }
        if (activity.countdown == 0) {
            activity.runOnUiThread(new CountdownFirstExpiredTask(this));
        }

        if (activity.pendingIndex >= 0) {
            --activity.pendingIndex;
        }
        if (activity.pendingIndex == 0) {
            activity.runOnUiThread(new CountdownSecondExpiredTask(this));
        }
    }
}
