/*
 * Click listener for a fragment's back button. It asks the fragment's activity to handle back, and
 * finishes that activity instead if onBackPressed throws anything.
 */
package com.seldedex.android.activity.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BackClickListener(BaseFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.getActivity().onBackPressed();
        } catch (Throwable e) {
            fragment.getActivity().finish();
        }
    }
}
