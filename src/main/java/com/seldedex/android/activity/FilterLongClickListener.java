/*
 * A long press opens dialog type 3 and returns true, so the event is consumed and no click
 * follows.
 */
package com.seldedex.android.activity;

import android.view.View;

class FilterLongClickListener implements View.OnLongClickListener {

    final ProfileFragment fragment;

    FilterLongClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.showDialog(true, 3);
        return true;
    }

}
