/*
 * Runnable that opens LandingActivity from the application rather than from an activity.
 */
package com.seldedex.android;

import android.content.Intent;

import com.seldedex.android.activity.LandingActivity;

/**
 * Internal class only.
 */
class LandingLauncher implements Runnable {

    final MidasApp app;

    LandingLauncher (MidasApp app) {
        this.app = app;
    }

    @Override
    public void run (){
        Intent intent = new Intent(app, LandingActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
