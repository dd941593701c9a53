/*
 * In dialog type 0, copies the profile user's personal website URL to the clipboard and closes
 * that dialog; other dialog types do nothing.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyTextClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    CopyTextClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Guarding on dialogType keeps the button inert when the shared dialog is showing another
        // type.
        if (fragment.dialogType == 0) {
            ClipboardManager clipboardManager = (ClipboardManager)
                    fragment
                            .getActivity().getSystemService(
                            Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(fragment.user.getPersonalWebSiteUrl());

            fragment.showDialog(false, fragment.dialogType);
        }
    }
}
