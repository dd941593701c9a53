/*
 * Runs the shared dialog's action button: type 0 opens the user's personal website in
 * BrowseProductActivity and type 3 copies the user's introduction to the clipboard.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class ProductActionClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    ProductActionClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Each branch closes the dialog of the type it handled; any other dialog type leaves the
        // click without effect.
        if (fragment.dialogType == 0) {

            BrowseProductActivity.start(fragment.getActivity(), fragment.user.getPersonalWebSiteUrl(), false);
            fragment.showDialog(false, fragment.dialogType);
        } else if (fragment.dialogType == 3) {
            ClipboardManager clipboardManager = (ClipboardManager)
                    fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(fragment.user.getIntroduction());

            fragment.showDialog(false, fragment.dialogType);
        }
    }
}
