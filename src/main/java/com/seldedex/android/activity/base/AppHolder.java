package com.seldedex.android.activity.base;

import com.seldedex.android.MidasApp;

/**
 * A screen that hands out the app and shows the default error message.
 */
public interface AppHolder {
    MidasApp getApp();

    void showDefaultMessage();
}
