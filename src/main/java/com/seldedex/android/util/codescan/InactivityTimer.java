/*
 * Keeps one pending InactivityTask that finishes the activity after five idle minutes.
 * Construction and register each cancel any earlier task and start a fresh one, so calling them
 * restarts the countdown; unregister and stop cancel it. register and unregister also add and
 * remove a battery-change receiver, guarded by the registered flag so that a repeated call only
 * logs a warning. task and registered change only inside methods synchronized on this instance.
 */
package com.seldedex.android.util.codescan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

/**
 * Finishes an activity after a period of inactivity.
 */
final class InactivityTimer {

    static final String TAG = InactivityTimer.class.getSimpleName();

    private final BroadcastReceiver receiver;
    final Activity activity;
    private boolean registered;
    private AsyncTask<?, ?, ?> task;

    InactivityTimer(Activity activity) {
        this.activity = activity;
        this.receiver = new PowerStatusReceiver(this);
        registered = false;
        resetTimer();
    }

    final synchronized void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    synchronized void resetTimer() {
        cancelTask();
        task = new InactivityTask(this);
        // The thread pool executor keeps the task from waiting behind other AsyncTasks on the
        // default serial executor; executeOnExecutor needs Honeycomb, hence the TargetApi
        // annotation.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public synchronized void unregister() {
        cancelTask();
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        } else {
            Log.w(TAG, "PowerStatusReceiver was never registered?");
        }
    }

    public synchronized void register() {
        if (registered) {
            Log.w(TAG, "PowerStatusReceiver was already registered?");
        } else {
            activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
        resetTimer();
    }

    void stop() {
        cancelTask();
    }

}
