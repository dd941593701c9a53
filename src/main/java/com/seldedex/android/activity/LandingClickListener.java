/*
 * Click handler for the landing screen's two buttons. It starts sign-in with code 4 for the
 * sign-in button and 5 for the join button; clicks from any other view id do nothing.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.R;

class LandingClickListener implements View.OnClickListener {
    final LandingActivity activity;

    LandingClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in:
                SignInActivity.startSignIn(activity, 4);
                break;
            case R.id.join:
                SignInActivity.startSignIn(activity, 5);
                break;
        }
    }
}
