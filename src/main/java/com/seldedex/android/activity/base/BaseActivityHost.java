/*
 * Declares what a hosted fragment needs from its activity: the app object, the request manager
 * that runs tasks, and ways to show confirm dialogs, messages, long toasts, title and buttons, and
 * a progress indicator.
 */
package com.seldedex.android.activity.base;

import android.content.DialogInterface;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.MidasApp;

/**
 * What a BaseFragment asks of the activity hosting it.
 */
public interface BaseActivityHost {
    MidasApp getApp();

    RequestManager getRequestManager();

    void showConfirmDialog(int title, int messageResource, DialogInterface.OnClickListener listener);

    void showMessage(CharSequence message);

    void showLongToast(CharSequence text);

    void setTitleAndButtons(String title, boolean showBack, boolean showAction);

    void showProgress(int resource, boolean cancelable);

    void dismissProgress();
}
