/*
 * Focus listener that turns the host's keyboard adjust on while the view has focus and off when it
 * loses focus. Hosts that are not a BaseActivity are left alone.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.activity.base.BaseActivity;

class FocusChangeHandler implements View.OnFocusChangeListener {
    final TrendingFragment fragment;

    FocusChangeHandler(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (fragment.getActivity() instanceof BaseActivity) {
            if (hasFocus) {
                ((BaseActivity) fragment.getActivity()).enableKeyboardAdjust();
            } else {
                ((BaseActivity) fragment.getActivity()).disableKeyboardAdjust();
            }
        }
    }
}
