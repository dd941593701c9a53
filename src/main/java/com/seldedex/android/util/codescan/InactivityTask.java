/*
 * Background task that sleeps five minutes (1000 * 60 * 5 = 300,000 ms) and then finishes the
 * timer's activity; an interruption, as from cancel(true) in InactivityTimer, ends the wait
 * without finishing it.
 */
package com.seldedex.android.util.codescan;

import android.os.AsyncTask;
import android.util.Log;

final class InactivityTask extends AsyncTask<Object, Object, Object> {
    final InactivityTimer timer;

    InactivityTask(InactivityTimer timer) {
        this.timer = timer;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            Thread.sleep(1000 * 60 * 5); // 5 minutes
            Log.i(InactivityTimer.TAG, "Finishing activity due to inactivity");
            timer.activity.finish();
        } catch (InterruptedException e) {
            // continue without killing
        }
        return null;
    }
}
