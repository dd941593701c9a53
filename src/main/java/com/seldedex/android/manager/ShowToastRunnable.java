/*
 * Shows a long or short toast with the given message using the application context. UserManager
 * posts it to a Handler on the main looper.
 */
package com.seldedex.android.manager;

import android.widget.Toast;

import com.seldedex.android.MidasApp;

class ShowToastRunnable implements Runnable {
    final UserManager owner;
    final String errorMessage;
    final boolean isLong;

    ShowToastRunnable(UserManager owner, String errorMessage, boolean isLong){
        this.owner = owner;
        this.errorMessage = errorMessage;
        this.isLong = isLong;
    }

    @Override
    public void run() {
        Toast.makeText(MidasApp.getInstance(), errorMessage,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
