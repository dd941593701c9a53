package com.seldedex.android.util.codescan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Pauses the inactivity countdown while the phone is plugged in, and restarts it when it is not.
 */
final class PowerStatusReceiver extends BroadcastReceiver {

    private final InactivityTimer timer;

    PowerStatusReceiver(InactivityTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
                timer.cancelTask();
            } else {
                timer.resetTimer();
            }
        }
    }
}
