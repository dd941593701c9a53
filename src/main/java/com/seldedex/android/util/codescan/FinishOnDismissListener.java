package com.seldedex.android.util.codescan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Implements the mechanism for finishing an Activity when a dialog it's hosting onCancel() or onClick() is called.
 */
public final class FinishOnDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activity;

    public FinishOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    private void finishActivity() {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        finishActivity();
    }

    /**
     * Any button index finishes the activity, the same as a cancel.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        finishActivity();
    }
}
