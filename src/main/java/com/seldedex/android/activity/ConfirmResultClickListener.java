/*
 * Click handler that ends the photo source screen with RESULT_OK and an empty Intent.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmResultClickListener implements View.OnClickListener {

    final PhotoSourceActivity activity;

    ConfirmResultClickListener(final PhotoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setResult has to come before finish, or the caller would not receive the OK result.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
